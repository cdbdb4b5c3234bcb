/*
 * Declares a callback notified with an integer when the view changes.
 */
package com.galnovik.uikit;

public interface OnViewChangeListener {
	void onViewChange(int i);
}
