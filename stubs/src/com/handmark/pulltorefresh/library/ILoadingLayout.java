/*
 * A small replacement of the Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * written for this app: only the members the app calls.
 */
package com.handmark.pulltorefresh.library;

/**
 * The texts of a loading row (the row shown while a list is pulled or refreshing).
 */
public interface ILoadingLayout {

	/**
	 * Sets the second line of the loading row, e.g. the time of the last refresh.
	 */
	public void setLastUpdatedLabel(CharSequence label);
}
