/*
 * Extends Gallery so that, when the selected page is a ScalebleImageView, it can be pinch-zoomed,
 * toggled by double tap between minimum and maximum zoom, and panned before the gallery itself
 * scrolls. Each touch goes first to a GestureDetector for double taps and to a listener that
 * handles pinches. onScroll then decides between panning the image and scrolling the gallery, and
 * records a pending DPAD key once a drag is long enough. On ACTION_UP that key turns the page, and
 * an enlarged image is animated back against the edges. Page changes are found by polling the
 * selected view's tag and are forwarded to the CircleIndicator.
 */
package com.galnovik.toolkit.uikit.picgallery.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.WindowManager;
import android.widget.Gallery;

public class PicGallery extends Gallery {

	public PicGallery(Context context) {
		super(context);
		Init();
	}

	public PicGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init();
	}

	public PicGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}

	CircleIndicator mCircleIndicator;

	public void SetCircleIndicator(CircleIndicator circleIndicator) {
		mCircleIndicator = circleIndicator;
	}

	/**
	 * Only the new position is used; the indicator does the clamping.
	 */
	private void OnPositionChanged(int oldposition, int newposition) {
		if (mCircleIndicator != null)
			mCircleIndicator.setCurrentItem(newposition);
	}

	private Runnable checkPositionChangeRunnable = new Runnable() {
		@Override
		public void run() {
			checkPositionChanged();
		}
	};

	/**
	 * Fires only when the selected view's tag differs from the cached value, so repeated polls
	 * from the delayed runnable and ACTION_UP are harmless.
	 */
	private void checkPositionChanged() {
		int oldPosition = currentposition;
		currentposition = getCurrentPosition();
		if (oldPosition != currentposition) {
			OnPositionChanged(oldPosition, currentposition);
		}
	}

	public static final int KEY_INVALID = -1;
	/**
	 * getCurrentPosition also returns -1 when nothing is selected, so an empty gallery never
	 * reports a change.
	 */
	private int currentposition = KEY_INVALID;

	@Override
	@ViewDebug.CapturedViewProperty
	public int getSelectedItemPosition() {
		return super.getSelectedItemPosition();
	}

	/**
	 * Expects every page view to carry its adapter position as an Integer tag.
	 */
	private int getCurrentPosition() {
		View v = getSelectedView();
		return (v == null) ? -1 : (Integer) v.getTag();
	}

	private void Init() {
		setVerticalFadingEdgeEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setDetector(new GestureDetector(this.getContext(), new DoubleTopScaleGesture()));
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE); 
		// Starting size only; onSizeChanged replaces both values with the gallery's own size.
		SCREEN_W = windowManager.getDefaultDisplay().getWidth();
		SCREEN_H = windowManager.getDefaultDisplay().getHeight();
		this.setOnTouchListener(new OnTouchListener() {
			float baseValue;
			float originalScale;
			// Pinch zoom works like this: ACTION_DOWN records the current scale, the first
			// two-finger move stores the finger distance, and each later move zooms by the
			// distance ratio. For example, a 200 px base, 300 px now and scale 1.5 give 2.25.
			// Returning false lets the Gallery still see the event.
			public boolean onTouch(View v, MotionEvent event) {
				View view = getSelectedView();
				if (view instanceof ScalebleImageView){
					imageView =(ScalebleImageView)view;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						baseValue = 0;
						originalScale = imageView.getScale();
					}
					// two-finger pinch: scale relative to the distance at the first move
					if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2) {
						float x = event.getX(0) - event.getX(1);
						float y = event.getY(0) - event.getY(1);
						float value = (float) Math.sqrt(x * x + y * y);
						if (baseValue == 0) {
							baseValue = value;
						}else {
							float scale = value / baseValue;
							// The zoom centre is getX(1)+x, which equals pointer 0's position.
							imageView.zoomTo(originalScale * scale, event.getX(1) + x , event.getY(1) +y);
						}
					}
				}
				return false;
			}
		});
	}
	int SCREEN_W;
	int SCREEN_H;
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		SCREEN_W  = w;
		SCREEN_H = h;
	}
	private ScalebleImageView imageView;

	public void setDetector(GestureDetector dectector) {
		detector = dectector;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// The selection can settle after the drag ends, so earlier pending polls are cancelled and
		// three new ones are queued at 100, 300 and 1000 ms.
		checkPositionChanged();
		removeCallbacks(checkPositionChangeRunnable);
		postDelayed(checkPositionChangeRunnable, 100);
		postDelayed(checkPositionChangeRunnable, 300);
		postDelayed(checkPositionChangeRunnable, 1000);
		Log.d("test","onscroll");
		View view = getSelectedView();
		if (view instanceof ScalebleImageView) {
			
			float xdistance = calXdistance(e1, e2);
			// A drag longer than a quarter of the width queues a DPAD key unless the image pans;
			// the key is sent on
			// ACTION_UP. At 1080 px wide that is 270 px. A finger moving right gives DPAD_LEFT.
			float min_distance = SCREEN_W / 4.0f;
			if (isScrollingLeft(e1, e2) && xdistance > min_distance) {
				kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
			} else if (!isScrollingLeft(e1, e2) && xdistance > min_distance) {
				kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
			}
			
			imageView = (ScalebleImageView) view;
			Matrix m = imageView.getImageMatrix();
			// This fills the shared v array, whose translation entries give the image's left edge.
			m.getValues(v);
			float w = imageView.getScale() * imageView.getImageWidth();
			float h = imageView.getScale() * imageView.getImageHeight();
			// An image that fits inside the gallery in both directions never pans; the drag
			// scrolls the gallery.
			boolean small = ((int) w <= SCREEN_W && (int) h <= SCREEN_H);
			if (!small) {
				float xStart = v[Matrix.MTRANS_X];
				float xEnd = xStart + w;

				Rect r = new Rect();
				imageView.getGlobalVisibleRect(r);
				// A positive distanceX means the finger moves left. The image pans while its right
				// edge has not entered the view: at w=2000 and xStart=-500, xEnd=1500 is past
				// 1080, so it pans. Panning clears the queued key, so the page does not turn.
				if (distanceX > 0) {
					if (r.left <= 0 && !(xEnd < SCREEN_W)) {
						imageView.postTranslate(-distanceX, -distanceY);
						kEvent = KEY_INVALID;
					} else {
						super.onScroll(e1, e2, distanceX, distanceY);
					}
				} else if (distanceX < 0) {
					if (r.right >= SCREEN_W && !(xStart > 0)) {
						imageView.postTranslate(-distanceX, -distanceY);
						kEvent = KEY_INVALID;
					} else {
						super.onScroll(e1, e2, distanceX, distanceY);
					}
				}
			} else {
				super.onScroll(e1, e2, distanceX, distanceY);
			}
		}else{
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		// Always returns false, whether the image panned or the gallery scrolled.
		return false;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}
	
	private float calXdistance(MotionEvent e1, MotionEvent e2) {
		return Math.abs(e2.getX() - e1.getX());
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings are ignored without calling super, so page turns come only from the queued DPAD
		// key.
		return false;
	}

	/**
	 * Written by onScroll and consumed and reset on ACTION_UP.
	 */
	int kEvent = KEY_INVALID;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (detector != null)
			detector.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:{
				View view = getSelectedView();
				if (view instanceof ScalebleImageView){
					checkPositionChanged();
					
					if(kEvent!=KEY_INVALID){
						// A null KeyEvent is passed; Gallery moves one page for the DPAD code.
						onKeyDown(kEvent, null);
						kEvent = KEY_INVALID;
					}
					imageView = (ScalebleImageView) view;
					float imgW = imageView.getScale() * imageView.getImageWidth();
					float imgH = imageView.getScale() * imageView.getImageHeight();
					boolean small = ((int) imgW <= SCREEN_W && (int) imgH <= SCREEN_H);
					if (!small) {
						// snap the enlarged image back so no gap shows at the screen edges
						float[] v = new float[9];
						Matrix m = imageView.getImageMatrix();
						m.getValues(v);
						
						float yStart = v[Matrix.MTRANS_Y];
						float yEnd = yStart + imgH;
						// Closes a gap at the bottom. With a height of 1920, imgH 2400 and yStart
						// -600, yEnd is 1800, so the image slides down 120 px over 200 ms. The
						// next check closes a gap at the top.
						if(yStart < 0 && yEnd < SCREEN_H){
							float y = SCREEN_H-yEnd;
							imageView.postTranslateDur(y, 200);
							
						}
						if(yStart > 0 && yEnd > SCREEN_H){
							float y = -yStart;
							imageView.postTranslateDur(y, 200);
						}
					
						float xStart = v[Matrix.MTRANS_X];
						float xEnd = xStart + imgW;
						// Same snap horizontally, shifting by the gap at the right edge or by
						// -xStart at the left.
						if(xStart < 0 && xEnd < SCREEN_W){
							float y = SCREEN_W-xEnd;
							imageView.postTranslateXDur(y, 200);
							
						}
						if(xStart > 0 && xEnd > SCREEN_W){
							float y = -xStart;
							imageView.postTranslateXDur(y, 200);
						}
					}
				}
				break;
			}
		default:
				break;
		}
		return super.onTouchEvent(event);
	}
	
	private GestureDetector detector;
	float[] v = new float[9];
	/**
	 * A double tap on an image above its minimum zoom returns it to the minimum; otherwise it
	 * jumps to the maximum. Single taps are consumed without effect.
	 */
	private class DoubleTopScaleGesture extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			
			View view = getSelectedView();
			if(view instanceof ScalebleImageView){
				ScalebleImageView imageView = (ScalebleImageView)view;
				if (imageView.getScale() > imageView.getMiniZoom()) {
					imageView.zoomTo(imageView.getMiniZoom());
				} else {
					imageView.zoomTo(imageView.getMaxZoom());
				}
			}
			return true;
		}
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return true;
		}
	}

}
