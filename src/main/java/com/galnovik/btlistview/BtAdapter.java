/*
 * Adds to BaseAdapter only the ClearData method that every subclass must supply.
 */
package com.galnovik.btlistview;

import android.widget.BaseAdapter;

/**
 * Adapter of a BtListView. ClearData empties it before the list reloads from page 1.
 */
public abstract class BtAdapter extends BaseAdapter
{
	public abstract void ClearData();
}
