/*
 * Declares a BaseActivity subclass with no behavior of its own.
 */
package com.galnovik.designer;

public class DrawingRemarkShowActivity  extends BaseActivity
{
}
