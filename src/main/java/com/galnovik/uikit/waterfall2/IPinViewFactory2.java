/*
 * Abstracts how pin views are obtained; callers get each from GetNewPin.
 */
package com.galnovik.uikit.waterfall2;

import android.view.View;

public interface IPinViewFactory2 {
	View GetNewPin();
}
