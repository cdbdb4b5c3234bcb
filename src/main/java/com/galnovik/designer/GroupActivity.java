/*
 * Declares an empty class with no superclass and no members.
 */
package com.galnovik.designer;

public class GroupActivity {
}
