/*
 * Lays out item views in a two-column waterfall and recycles those views as the visible window
 * moves. Init or Init2 must run before AddView or OnScroll, because they set the item width from
 * the display width, create the view cache and build the per-column lists and heights. AddView
 * puts each item into the shortest column, records its size and position in a Pin2 and attaches a
 * view. OnScroll detaches the views of pins outside a widened range into the cache and attaches
 * views to pins inside it. onMeasure reports the tallest column as the height.
 */
package com.galnovik.uikit.waterfall2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.galnovik.algorithm.ReuseQueue;
import com.galnovik.model.WaterFallItem;
import com.galnovik.tools.Util;

import java.util.ArrayList;

public class WaterfallView2 extends ViewGroup {
	
	IPinViewFactory2 mPinViewFactory;
	ReuseQueue<View> mCacheList;
	private static final String TAG = "WaterfallView2";
	/**
	 * Per column, the row index of the last added pin; -1 means the column is empty.
	 */
	private int[] maxIndex;
	/**
	 * Running bottom of each column in pixels; it picks the column for the next item and sets the
	 * measured height.
	 */
	private int[] column_height;
	/**
	 * Pins of each column in insertion order, so y grows with the index, which the binary search
	 * in SearchInScreen depends on.
	 */
	private ArrayList<ArrayList<Pin2>> lineViews;
	private int item_width;
	/**
	 * Gap in pixels between columns and between stacked items.
	 */
	private int SPACE=4;
	private Activity context;
	private int column_count=2;
	
	public int GetItemWidth()
	{
		return item_width;	
	}

	public WaterfallView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public void setmPinViewFactory(IPinViewFactory2 mPinViewFactory) {
		this.mPinViewFactory = mPinViewFactory;
	}

	
	public void Init2(Activity context)
	{
		this.context=context;
		SPACE=4;
		
	    Display display = this.context.getWindowManager().getDefaultDisplay(); 
	    
	    // For example, a 1080-pixel-wide display with two columns and a gap of 4 gives (1080 - 4)
	    // / 2 = 538.
	    item_width = (display.getWidth()-(column_count-1)*SPACE)/column_count;
	    
		int cache_size=25;
		// Detached views are kept here so GetNewView can reuse them before asking the factory.
		mCacheList=new ReuseQueue<View>(cache_size);
		
		// init all
		maxIndex=new int[column_count];
		column_height=new int[column_count];
		lineViews=new ArrayList<ArrayList<Pin2>>();
		for( int i=0;i<column_count;i++)
		{
			lineViews.add(new ArrayList<Pin2>());
			maxIndex[i]=-1;
			column_height[i]=0;
		}
	}
	
	
	public enum FlowStyle2
	{
		PLANT,
		SHOW,
		MYMODEL,
		DRAWING,
	}
	private FlowStyle2 cuStyle=FlowStyle2.PLANT;
	
	public void Init(Activity context,FlowStyle2 style)
	{
		this.Init2(context);
		cuStyle=style;
	}
	
	public void ClearPins() {
		int count = getChildCount();
		// Walks backwards because Virtulization removes the child, which would shift later indices
		// in a forward loop.
		for (int i = count - 1; i >= 0; i--) {
			View v = getChildAt(i);
			IPinView2 pinView = (IPinView2) v;
			Pin2 cuPin = pinView.getPin();
			this.Virtulization(cuPin);
		}

		// reset all the parameters
		for (int col = 0; col < column_count; col++) {
			ArrayList<Pin2> cuViews = lineViews.get(col);
			cuViews.clear();
			maxIndex[col] = -1;
			column_height[col] = 0;
		}
		System.gc();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count=getChildCount();
		for( int i=0;i<count;i++)
		{
			View v=getChildAt(i);
			IPinView2 pinView=(IPinView2)v;
			Pin2 cuPin=pinView.getPin();
			v.measure(cuPin.getW(), cuPin.getH());
			
		}
		
		// The tallest column sets the height, so a scrolling parent can reach the lowest item.
		int maxIndex=GetMaxIndex(column_height);
		int maxH=column_height[maxIndex];
		int widthSize=measureWidth(widthMeasureSpec);
		this.setMeasuredDimension(widthSize, maxH);
	}
	
	private int measureWidth(int measureSpec) { 
		// Used when the spec mode is UNSPECIFIED.
		int result = 500;
		int specMode = View.MeasureSpec.getMode(measureSpec);
		int specSize = View.MeasureSpec.getSize(measureSpec);
		if(specMode == View.MeasureSpec.AT_MOST){
			result = specSize;
		}else if(specMode == View.MeasureSpec.EXACTLY){
			result = specSize;
		} 
		return result;
 }
	

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			IPinView2 pinView = (IPinView2) v;
			Pin2 cuPin = pinView.getPin();
			// Each pin places its own view from its stored x and y, so the l, t, r and b arguments
			// are not used.
			cuPin.layout();
		}
	}

	/**
	 * Detaches the view from its pin and from this group without requesting layout, lets the view
	 * release its data, then caches it.
	 */
	private void Virtulization(Pin2 cuPin) {
		View v = cuPin.removeView();
		this.removeViewInLayout(v);
		IPinView2 pinView = (IPinView2) v;
		pinView.OnRelease(cuPin.getPrivateData());
		mCacheList.Put(v);
	}

	private void Realization(Pin2 cuPin) {
		View v = GetNewView();

		IPinView2 pinView = (IPinView2) v;
		cuPin.setView(v);
		
		ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(cuPin.getW(),
				cuPin.getH()+200);
		// Inserts at child index 0 without triggering a layout request.
		this.addViewInLayout(v, 0, layout);
		pinView.OnReload(cuPin.getPrivateData());
		cuPin.layout();
	}

	public void OnScroll(int top, int bottom) {
		// Widens the range by one viewport on each side, e.g. top 1000 and bottom 1800 give 200 to
		// 2600, so views are ready before they scroll in.
		int viewHeight = bottom - top;
		ReplaceViewsBetter(top - viewHeight, bottom + viewHeight);
	}

	private void ReplaceViewsBetter(int top, int bottom) {
		// virtualize the views outside the range
		int count = getChildCount();
		for (int i = count - 1; i >= 0; i--) {
			View v = getChildAt(i);
			IPinView2 pinView = (IPinView2) v;
			Pin2 cuPin = pinView.getPin();
			if (cuPin.getPlace(top, bottom) != Pin2.PinPlace.Cross) {
				this.Virtulization(cuPin);// virtualization
			}

		}

		// reload in
		for (int col = 0; col < column_count; col++) {
			ArrayList<Pin2> cuViews = lineViews.get(col);
			// Finds any pin crossing the range; the fill methods then walk outward from it until
			// the first pin that falls outside.
			int indexInScreen = SearchInScreen(cuViews, top, bottom);
			fillPinUp(cuViews, indexInScreen, top, bottom);
			fillPinDown(cuViews, indexInScreen, top, bottom);
		}
	}

	private int SearchInScreen(ArrayList<Pin2> cuViews, int top, int bottom) {
		if (cuViews.size() > 0) {
			int left = 0;
			int right = cuViews.size() - 1;
			while (left <= right) {
				int middle = (left + right) / 2;
				Pin2 cuPin = cuViews.get(middle);
				Pin2.PinPlace cuPlace = cuPin.getPlace(top, bottom);
				// Top moves the search to later pins and Bottom to earlier ones; -1 results when
				// the column is empty or no pin crosses the range.
				if (cuPlace == Pin2.PinPlace.Top) {
					left = middle + 1;
					continue;
				} else if (cuPlace == Pin2.PinPlace.Bottom) {
					right = middle - 1;
					continue;
				} else {
					return middle;
				}
			}
			return -1;
		}
		return -1;
	}

	private void fillPinUp(ArrayList<Pin2> cuViews, int index, int top, int bottom) {
		if (index < 0 || index >= cuViews.size()) {
			return;
		}
		for (int i = index; i >= 0; i--) {
			Pin2 cuPin = cuViews.get(i);
			if (cuPin.getPlace(top, bottom) == Pin2.PinPlace.Cross) {
				// Skips pins that already hold a view, so no pin gets a second view.
				if (cuPin.isVirtual()) {
					this.Realization(cuPin);
				}
			} else {
				return;
			}
		}
	}

	private void fillPinDown(ArrayList<Pin2> cuViews, int index, int top, int bottom) {
		if (index < 0 || index >= cuViews.size()) {
			return;
		}
		for (int i = index; i < cuViews.size(); i++) {
			Pin2 cuPin = cuViews.get(i);
			if (cuPin.getPlace(top, bottom) == Pin2.PinPlace.Cross) {
				if (cuPin.isVirtual()) {
					this.Realization(cuPin);
				}
			} else {
				return;
			}
		}
	}

	/**
	 * Checks every pin of every column linearly instead of starting from a binary search.
	 */
	private void ReplaceViewsNormal(int top, int bottom) {
		for (int col = 0; col < column_count; col++) {
			ArrayList<Pin2> views = lineViews.get(col);
			for (int i = 0; i < views.size(); i++) {
				Pin2 cuPin = views.get(i);
				if (cuPin.getPlace(top, bottom) == Pin2.PinPlace.Cross) {
					if (cuPin.isVirtual()) {
						// reload the view
						Realization(cuPin);
					}
				} else {
					if (!cuPin.isVirtual()) {
						// virtulization
						Virtulization(cuPin);
					}
				}
			}
		}
	}

	private int GetMinIndex(int[] array) {
		// Ties keep the lowest index, so heights {0, 0} give column 0.
		int m = 0;
		int length = array.length;
		for (int i = 0; i < length; i++) {
			if (array[i] < array[m]) {
				m = i;
			}
		}
		return m;
	}

	private int GetMaxIndex(int[] array) {
		int m = 0;
		int length = array.length;
		for (int i = 0; i < length; i++) {
			if (array[i] > array[m]) {
				m = i;
			}
		}
		return m;
	}

	private View GetNewView() {
		View v = mCacheList.Get();
		// Falls back to the factory only when the cache returns null.
		if (v == null) {
			v = mPinViewFactory.GetNewPin();
		}
		return v;
	}

	public View AddView(Object privateData, int w, int h) {
		// Scales the height to the column width and keeps the aspect ratio, e.g. w 400 and h 600
		// with width 538 give 807.
		int resultH=(int)(item_width*h*1.0/w);
		int item_height=h;
		
		// PLANT and MYMODEL add a fixed dip-based strip below the image; SHOW and DRAWING use the
		// scaled image height alone.
		if( cuStyle==FlowStyle2.PLANT)
		{
			item_height=resultH+(int)Util.dip2px(context,50.0F);	
		}else if( cuStyle==FlowStyle2.SHOW)
		{
			item_height=resultH;
		}else if( cuStyle==FlowStyle2.MYMODEL)
		{
			item_height=resultH+(int)Util.dip2px(context,35.0F);
		}
		else if( cuStyle==FlowStyle2.DRAWING)
		{
			item_height=resultH;
		}
		
		// privateData must be a WaterFallItem, which receives the scaled image size.
		WaterFallItem data=(WaterFallItem)privateData;
		data.fh=resultH;
		data.fw=item_width;
		
		View v = GetNewView();
		IPinView2 pinView = (IPinView2) v;
		Pin2 newPin = new Pin2();
		newPin.setW(item_width);
		newPin.setH(item_height);
		newPin.setView(v);
		newPin.setPrivateData(data);

		int minIndex = this.GetMinIndex(column_height);
		// The shortest column takes the item and its row counter advances.
		maxIndex[minIndex]++;

		newPin.setCol(minIndex);
		newPin.setRow(maxIndex[minIndex]);

		ArrayList<Pin2> cuViews = lineViews.get(minIndex);
		cuViews.add(newPin);

		// For example, column 1 with width 538 gives x = 1 * (4 + 538) = 542.
		int x = minIndex * (SPACE + item_width);

		int y = column_height[minIndex]+SPACE;

		System.out.println("y" + y);
		newPin.setX(x);
		newPin.setY(y);

		// The column grows by the gap, the item height and a further 300 pixels.
		column_height[minIndex] += SPACE + item_height+300;

		ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(item_width,
				item_height);
		this.addViewInLayout(v, 0, layout);
		newPin.layout();
		this.requestLayout();

		// Called after the pin is positioned and the view is attached.
		pinView.OnCreate(data);

		return v;
	}

}
