/*
 * Single-method factory whose GetNewPin returns a View for a pin.
 */
package com.galnovik.uikit.waterfall;

import android.view.View;

public interface IPinViewFactory {
	View GetNewPin();
}
