/*
 * A small replacement of the PinterestLikeAdapterView library (com.me.lib.internal), written for
 * this app: the base of the multi-column list (XListView), with its item click listener.
 */
package com.me.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Adapter;
import android.widget.ScrollView;

/**
 * A scrolling view that shows the items of an adapter of type T. Positions count the list's
 * header rows first, as in ListView.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ScrollView {

	public interface OnItemClickListener {

		/**
		 * parent: this view; view: the item's view; position: its position in the list (header
		 * rows counted); id: the adapter's id of the item.
		 */
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	/**
	 * This stub extends ScrollView; the library's PLA_AdapterView extends ViewGroup, as Android's
	 * AdapterView does.
	 */
	public PLA_AdapterView(Context context) {
		super(context);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/** Calls the item click listener, if any; returns whether there was one. */
	public boolean performItemClick(View view, int position, long id) {
		if (mOnItemClickListener != null) {
			playSoundEffect(SoundEffectConstants.CLICK);
			mOnItemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);
}
