/*
 * Callbacks a waterfall cell receives for item data, plus its Pin2.
 */
package com.galnovik.uikit.waterfall2;

public interface IPinView2 {
	void OnReload(Object privateData);

	void OnRelease(Object privateData);

	void OnCreate(Object privateData);

	Pin2 getPin();
}
