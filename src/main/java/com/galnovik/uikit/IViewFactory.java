/*
 * Declares a callback that builds and returns a View for an integer layout id.
 */
package com.galnovik.uikit;

import android.view.View;

public interface IViewFactory {
	View CreateView(int layout);
}
