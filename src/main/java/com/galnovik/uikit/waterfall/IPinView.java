/*
 * Lifecycle callbacks for a waterfall item view, plus access to its Pin.
 */
package com.galnovik.uikit.waterfall;

public interface IPinView {
	void OnReload(Object privateData);
	
	void OnCreate(Object privateData);
	
	void OnRelease(Object privateData);
	
	Pin getPin();
}
