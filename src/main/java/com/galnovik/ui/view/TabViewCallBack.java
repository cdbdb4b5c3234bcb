/*
 * Declares viewLoad, the method name MainTabbar calls on a tab view when it is selected.
 */
package com.galnovik.ui.view;

public interface TabViewCallBack {
	void viewLoad();
}
