/*
 * Retry hook for LoadingHelper, called when its prompt is tapped in the Error state.
 */
package com.galnovik.ui.view;

public interface LoadingListener{
	void OnRetryClick();
}
