/*
 * Lays out pin views in equal-width columns, putting each new item in the column that is currently
 * shortest, and keeps only the views near the visible region attached. Init must run first because
 * it computes the column width and allocates the per-column lists, row counters and heights that
 * AddView, OnScroll and ClearPins all share. AddView records a Pin with its position and appends
 * it to a column list, so each list stays in top-to-bottom order. OnScroll detaches views whose
 * pins fall outside a widened window and returns them to a reuse queue. It then re-attaches views
 * for pins inside that window, taking them from the queue before asking the factory.
 */
package com.galnovik.uikit.waterfall;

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

public class WaterfallView extends ViewGroup {
	private static final String TAG = "WaterfallView";
	
	private int SPACE = 4;
	private int column_count=2;
	/**
	 * Last row number given out per column. It starts at -1 so the first pin in a column gets row
	 * 0.
	 */
	private int[] maxIndex;
	/**
	 * Running bottom edge of each column, spacing included. It chooses the target column for new
	 * pins and gives the measured height.
	 */
	private int[] column_height;
	private Activity context;
	/**
	 * One pin list per column in insertion order, which is also increasing y, so a binary search
	 * over a list works.
	 */
	private ArrayList<ArrayList<Pin>> lineViews;
	IPinViewFactory mPinViewFactory;
	ReuseQueue<View> mCacheList;
	private int item_width;
	
	public int GetItemWidth(){
		return item_width;
	}
	
	public void setmPinViewFactory(IPinViewFactory mPinViewFactory) {
		this.mPinViewFactory = mPinViewFactory;
	}

	public WaterfallView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void Init(Activity cu){
		context=cu;
		SPACE = 4;
		Display display = context.getWindowManager().getDefaultDisplay();
		// Width shared by all columns after the gaps between them are removed; a 1080-pixel
		// display with two columns and spacing 4 gives (1080 - 4) / 2 = 538.
		item_width = (display.getWidth() - (column_count-1)* SPACE)/column_count;
		mCacheList=new ReuseQueue<View>(25);
		maxIndex=new int[column_count];
		column_height=new int[column_count];
		lineViews=new ArrayList<ArrayList<Pin>>();
		for (int i = 0; i < column_count; i++) {
			lineViews.add(new ArrayList<Pin>());
			maxIndex[i]=-1;
			column_height[i]=0;
		}
	}

	/**
	 * context<br/> cu_style 显示内容方式
	 * 
	 * @param cu_style 显示内容方式
	 * 
	 */
	public void Init(Activity cu, FlowStyle cu_style) {
		Init(cu);
		cuStyle = cu_style;
	}

	private FlowStyle cuStyle = FlowStyle.PLANT;

	public enum FlowStyle {
		PLANT, SHOW, MYMODEL, DRAWING;
	}
	
	public void ClearPins(){
		
		int count=getChildCount();
		// Walks the children backwards because each Virtulization call removes a child, which
		// would shift later indices in a forward loop.
		for (int i = count - 1; i >= 0; i--) {
			View v = getChildAt(i);
			IPinView pinView = (IPinView) v;
			Pin cuPin = pinView.getPin();
			Virtulization(cuPin);
		}
		
		// Once every view is detached, the lists and counters are reset so the next AddView starts
		// again at row 0 at the top.
		for (int col = 0; col < column_count; col++) {
			ArrayList<Pin> cuViews=lineViews.get(col);
			cuViews.clear();
			maxIndex[col]=-1;
			column_height[col]=0;
		}
		
		
		System.gc();
		
		
	}
	
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count=getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			IPinView pinView = (IPinView) v;
			Pin cuPin = pinView.getPin();
			v.measure(cuPin.getW(), cuPin.getH());
		}
		
		// height of the view is the height of the tallest column
		int maxH=column_height[GetMaxIndex(column_height)];
		int measuredWidth = measureWidth(widthMeasureSpec); 
		setMeasuredDimension(measuredWidth, maxH); 
	}
	/**
	 * Uses the offered width for both AT_MOST and EXACTLY; only an unspecified mode falls back to
	 * 500 pixels.
	 */
	private int measureWidth(int widthMeasureSpec) { 
		int preferred = 500; 
		int specMode = MeasureSpec.getMode(widthMeasureSpec); 
		int specSize = MeasureSpec.getSize(widthMeasureSpec); 
		int width; 
		if (specMode == MeasureSpec.AT_MOST) { 
		width = specSize;
		} 
		else if (specMode == MeasureSpec.EXACTLY) { 
		width = specSize;
		} else { 
		width = preferred; 
		} 
		return width; 
	} 
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count=getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			IPinView pinView = (IPinView) v;
			Pin cuPin = pinView.getPin();
			cuPin.layout();
		}
	}

	
	/**
	 * Reverses Realization: the view leaves the pin and the layout, OnRelease gets the pin's data,
	 * and the view waits in the reuse queue for another pin.
	 */
	private void Virtulization(Pin cuPin){
		View v=cuPin.removeView();
		removeViewInLayout(v);
		IPinView pinView = (IPinView) v;
		pinView.OnRelease(cuPin.getPrivateData());
	    mCacheList.Put(v);
	}
	
	/**
	 * Binds a queued or factory-made view to the pin and attaches it at child index 0 without a
	 * layout request, then positions it through the pin.
	 */
	private void Realization(Pin cuPin){
		View v=GetNewView();				
		IPinView pinView = (IPinView) v;
		cuPin.setView(v);
		LayoutParams layout = new LayoutParams(cuPin.getW(), cuPin.getH());
		addViewInLayout(v, 0, layout);	
		pinView.OnReload(cuPin.getPrivateData());
		cuPin.layout();
	}	
	
	
	public void OnScroll(int top,int bottom){
		// keep one extra screen above and below the visible area realized
		int Distince=bottom-top;
		// With top 1000 and bottom 1800, the window runs from 200 to 2600.
		ReplaceViewsBetter(top-Distince,bottom+Distince);
	}
	
	private void ReplaceViewsBetter(int top,int bottom){	
		int count=getChildCount();
		// The first pass detaches each attached view whose pin does not cross the window, going
		// backwards because children are removed.
		for (int i = count - 1; i >= 0; i--) {
			View v = getChildAt(i);
			IPinView pinView = (IPinView) v;
			Pin cuPin = pinView.getPin();
			if (cuPin.getPlace(top, bottom) != Pin.PinPlace.Cross) {
				Virtulization(cuPin);	
			}
		}
		
		
		for (int col = 0; col < column_count; col++) {
			ArrayList<Pin> cuViews=lineViews.get(col);
			// Finds some crossing pin, then grows outward from it in both directions; -1 means
			// none was found, and both fills then return at once.
			int index=SearchInScreen(cuViews, top, bottom);
			fillPinUp(cuViews, index, top, bottom);
			fillPinDown(cuViews, index, top, bottom);
		}
		
	}
	/**
	 * Binary search that treats Top as meaning the match lies at a higher index and Bottom as a
	 * lower one. It returns the first crossing index it probes, which is not necessarily the
	 * topmost.
	 */
	private int SearchInScreen(ArrayList<Pin> cuViews, int top, int bottom) {
		if (!(cuViews.size() > 0))
			return -1;
		int left = 0;
		int right = cuViews.size() - 1;
		while (left <= right) {
			int middle = (left + right) / 2;
			Pin cuPin = cuViews.get(middle);
			Pin.PinPlace cuPlace = cuPin.getPlace(top, bottom);
			if (cuPlace == Pin.PinPlace.Top) {
				left = middle + 1;
			} else if (cuPlace == Pin.PinPlace.Bottom) {
				right = middle - 1;
			} else
				return middle;
		}
		return -1;
	}
	
	private void fillPinUp(ArrayList<Pin> cuViews, int index, int top, int bottom) {
			if (index < 0|| index >= cuViews.size())
				return;
			// Stops at the first pin that no longer crosses, relying on the column order. Pins
			// that are already attached are skipped by isVirtual, so both fills visiting the start
			// index does no harm.
			for (int i = index; i>=0; i--) {
				Pin cuPin = cuViews.get(i);
				Pin.PinPlace cuPlace = cuPin.getPlace(top, bottom);
				if (cuPlace == Pin.PinPlace.Cross) {
					if (cuPin.isVirtual()) {
						Realization(cuPin);
					} 
				}
				else return;
			}
	}

	private void fillPinDown(ArrayList<Pin> cuViews, int index, int top, int bottom) {
		    if (index < 0|| index >= cuViews.size())
				return;
			for (int i = index; i<cuViews.size(); i++) {
				Pin cuPin = cuViews.get(i);
				Pin.PinPlace cuPlace = cuPin.getPlace(top, bottom);
				if (cuPlace == Pin.PinPlace.Cross) {
					if (cuPin.isVirtual()) {
						Realization(cuPin);
					}  
				}
				else return;
			}
	}
	
	private void ReplaceViewsNormal(int top, int bottom) {
		for (int col = 0; col < column_count; col++) {
			ArrayList<Pin> cuViews = lineViews.get(col);
			for (int i = 0; i < cuViews.size(); i++) {
				Pin cuPin = cuViews.get(i);
				if (cuPin.getPlace(top, bottom) == Pin.PinPlace.Cross) {
					if (cuPin.isVirtual()) {
						Realization(cuPin);
					} 
				} else if (!cuPin.isVirtual()) {
					Virtulization(cuPin);
				}
			}
		}
		
		
	}
	/**
	 * On ties the lowest index wins, because only a strictly smaller value moves m; heights {120,
	 * 120} choose column 0.
	 */
	private int GetMinIndex(int[] cuArray) {
		int m = 0;
		int length = cuArray.length;
		for (int i = 0; i < length; i++) {
			if (cuArray[i] < cuArray[m])
				m = i;
		}
		return m;
	}

	private int GetMaxIndex(int[] cuArray) {
		int m = 0;
		int length = cuArray.length;
		for (int i = 0; i < length; i++) {
			if (cuArray[i] > cuArray[m])
				m = i;
		}
		return m;
	}
	
	
	private View GetNewView(){
		View v=mCacheList.Get();
		if(v==null) v=mPinViewFactory.GetNewPin();
		return v;
	}
	
	
	public View AddView(Object privateData,int w,int h){		
		// image height scaled to the column width
		int m_h=(int)(item_width*h*1.0/w);
		int m_w=item_width;
	
		// PLANT and MYMODEL add a fixed strip of 50 or 35 dp under the image; SHOW and DRAWING use
		// the image height alone.
		if(cuStyle==FlowStyle.PLANT){
			h=m_h+(int)Util.dip2px(context,50);
		}else if(cuStyle==FlowStyle.SHOW){
			h=m_h;
		}else if(cuStyle==FlowStyle.MYMODEL){
			h=m_h+(int)Util.dip2px(context,35);		
		}else if(cuStyle==FlowStyle.DRAWING){
			h=m_h;
		}
		// privateData must be a WaterFallItem or this cast throws; it receives the scaled image
		// size.
		WaterFallItem data=(WaterFallItem)privateData;
		data.fh=m_h;
		data.fw=item_width;
		
		View v=GetNewView();				
		IPinView pinView = (IPinView) v;
		Pin newPin=new Pin();
		newPin.setW(m_w);
		newPin.setH(h);
		newPin.setView(v);
		newPin.setPrivateData(privateData);
		// new pins go to the shortest column
		int column=GetMinIndex(column_height);
		maxIndex[column]=maxIndex[column]+1;
		newPin.setCol(column);
		newPin.setRow(maxIndex[column]);
		ArrayList<Pin> cuViews=lineViews.get(column);		
		cuViews.add(newPin);
		
		// Column 1 with width 538 and spacing 4 starts at x = 542; y leaves a gap of SPACE above
		// the pin.
		int x=column*(SPACE+item_width);
		int y=column_height[column]+SPACE;
		newPin.setX(x);
		newPin.setY(y);
		// The column grows by the full pin height plus the gap, so the next pin here stacks below
		// this one.
		column_height[column]+=SPACE+h;
		
		
		LayoutParams layout = new LayoutParams(m_w, h);
		// Attaches without requesting layout; the requestLayout call below then triggers measure
		// and layout for the new height.
		addViewInLayout(v, 0, layout);	
		
		newPin.layout();
		requestLayout();
		
		pinView.OnCreate(privateData);
		return v;
	}
	
	
	

}
