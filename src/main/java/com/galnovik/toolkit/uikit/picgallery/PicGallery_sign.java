/*
 * Shows zoomable image pages in a horizontal Gallery and splits touch input between zooming,
 * panning the current image and switching pages. A touch listener does pinch zoom, a
 * GestureDetector handles double and single taps, onScroll pans an enlarged image until its edge
 * reaches the view border before letting the Gallery scroll, and onTouchEvent on finger lift fires
 * a pending page switch and slides the image back inside the bounds. Page changes come from the
 * selected view's tag and go to an optional CircleIndicator_sign and static
 * PictureViewActivity_sign state.
 */
package com.galnovik.toolkit.uikit.picgallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Gallery;

@SuppressLint("WrongCall")
public class PicGallery_sign extends Gallery{

	public static final int KEY_INVALID = -1;
	private GestureDetector gestureScanner;//手势识别
	private ScalebleImageView_sign imageView;
	CircleIndicator_sign mCircleIndicator;
	int screenWidth,screenHeight;//设备屏幕的宽与高
	private Runnable checkPositionChangeRunnable = new Runnable(){
		public void run() {
			checkPositionChanged();
		}
	};
	/**
	 * -1 until the first check, so the first valid position counts as a change.
	 */
	private int currentposition = -1;
	float [] matrixValues = new float[9];
	/**
	 * Pending page-switch key set in onScroll and sent through onKeyDown on finger lift;
	 * KEY_INVALID means none.
	 */
	int kEvent = -1;
	
	Context context;
	public PicGallery_sign(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init();
	}

	public PicGallery_sign(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		Init();
	}

	public PicGallery_sign(Context context) {
		super(context);
		Init();
	}

	public void SetCircleIndicator(CircleIndicator_sign circleIndicator) {
		this.mCircleIndicator = circleIndicator;
	}
	
	private void OnPositionChanged(int oldposition, int newposition) {
		if (mCircleIndicator != null){
			PictureViewActivity_sign.num_current=newposition;//当前显示的图片，点个数记录
			mCircleIndicator.setCurrentItem(newposition);
		}
	}
	
	//检查拖动
	private void checkPositionChanged(){
		int oldPosition = currentposition;
		currentposition = getCurrentPosition();
		if (oldPosition != currentposition){
			OnPositionChanged(oldPosition,currentposition);
		}
	}
	
	/**
	 * Each page view must carry its Integer position as its tag; a missing tag throws
	 * NullPointerException and another type ClassCastException.
	 */
	private int getCurrentPosition() {
		View v = getSelectedView();
		if (v == null) {
			return KEY_INVALID;
		} else {
			return ((Integer) v.getTag()).intValue();
		}
	}
	

	public void Init()
	{
		setVerticalFadingEdgeEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setDetector(new GestureDetector(getContext(), new DoubleTopScaleGesture()));
		WindowManager windowManager =(WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
		// Display size to start with; onSizeChanged replaces it with the view's own size, which
		// the bounds checks use.
		screenWidth=windowManager.getDefaultDisplay().getWidth();
		screenHeight=windowManager.getDefaultDisplay().getHeight();
		setOnTouchListener(new OnTouchListener() {
			float baseValue;
			float originalScale;
			public boolean onTouch(View v, MotionEvent event) {
				// Pinch zoom is off while PictureViewActivity_sign.isOK is set; returning false
				// lets the Gallery's own touch handling still run.
				if(!PictureViewActivity_sign.isOK)
				{
				View view = getSelectedView();
				Log.e("onTouch1", "onTouch1");
				if (view instanceof ScalebleImageView_sign) {
					imageView=((ScalebleImageView_sign) view);
				Log.e("onTouch2", "onTouch2");
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Log.e("onTouch3", "onTouch3");
							baseValue = 0;
							originalScale = imageView.getScale();
						}
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							Log.e("onTouch4", "onTouch4");
							if (event.getPointerCount() == 2) {
								Log.e("onTouch5", "onTouch5");
							float x = event.getX(0) - event.getX(1);
							float y = event.getY(0) - event.getY(1);
							float value = (float) Math.sqrt(x * x + y * y);// 计算两点的距离-两点式
							if (baseValue == 0) {
								baseValue = value;
							} else {
								// Fingers 200 px apart at the first two-finger move and 300 px
								// later give 1.5, so the image zooms to 1.5 times its scale at
								// finger down.
								float scale = value / baseValue;// 当前两点间的距离除以手指落下时两点间的距离就是需要缩放的比例
								imageView.isOK=true;
								// The pivot is getX(1)+getX(0)-getX(1), which is the first
								// pointer's position; likewise for y.
								imageView.zoomTo(originalScale*scale,event.getX(1)+x,event.getY(1)+y);// 对图片进行缩放
							}
						}
					}
				}
				}
				return false;
			}
		});
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Log.e("onTouch6", "onTouch6");
		screenWidth=w;
		screenHeight=h;
	}
	
	public final void the_init(){
		
		View view = getSelectedView();
		if (view instanceof ScalebleImageView_sign) {
		ScalebleImageView_sign imageView=(ScalebleImageView_sign) view;
		imageView.zoomTo(imageView.getMiniZoom());
		imageView.invalidate();
		}
	}
	
	public void setDetector(GestureDetector dectector) {
		gestureScanner = dectector;
	}
	
	//拖动监听
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// The selection can still change while the scroll animation runs, so pending checks are
		// cleared and new ones queued at 100, 300 and 1000 ms.
		checkPositionChanged();
		removeCallbacks(checkPositionChangeRunnable);
		postDelayed(checkPositionChangeRunnable, 100);
		postDelayed(checkPositionChangeRunnable, 300);
		postDelayed(checkPositionChangeRunnable, 1000);
		View view = getSelectedView();
		if(view instanceof ScalebleImageView_sign){
			float xdistance = calXdistance(e1,e2);
			float min_distance = screenWidth/4f;
			
			// A drag longer than a quarter of the width marks a page switch: with a 1080 px view
			// the threshold is 270, so moving from x 100 to 400 sets KEYCODE_DPAD_LEFT; the
			// opposite direction sets KEYCODE_DPAD_RIGHT.
			if(isScrollingLeft(e1, e2) && xdistance > min_distance){
				kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
			}
			else if(!isScrollingLeft(e1, e2) && xdistance > min_distance){
				kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
			}
			imageView = (ScalebleImageView_sign)view;
			
			Matrix m = imageView.getImageMatrix();
			m.getValues(matrixValues);

			float width = imageView.getImageWidth()*imageView.getScale();//width为当前图片真实宽
			float height = imageView.getImageHeight()*imageView.getScale();//height为当前图片真实高
			// Only an image larger than the view in either direction can pan; otherwise the scroll
			// goes straight to the Gallery.
			if((int)width > screenWidth || (int)height > screenHeight){
				float left = matrixValues[Matrix.MTRANS_X];//left为ImageView 真实的 left 坐标。并非相对于屏幕
				float top = matrixValues[Matrix.MTRANS_Y];//top为ImageView 真实的 top 坐标。并非相对于屏幕
				float bottom = top + height;
				float right = left + width;
				
				Rect r = new Rect();
				imageView.getGlobalVisibleRect(r);
				
				//图片滑动的左右边到达屏幕边界，触发父层Gallery滑动事件
				if(distanceX > 0){
					// Positive distanceX means the finger moves left; if the page view's visible
					// rect starts right of the left edge or the image's right edge is inside the
					// view, the Gallery scrolls, otherwise the image pans and the pending switch
					// is cancelled.
					if(r.left > 0 || (right < screenWidth)){
						super.onScroll(e1, e2, distanceX, distanceY);
					}
					else
					{
						imageView.postTranslate(-distanceX, -distanceY);
						kEvent = KEY_INVALID;
					}
				}else if(distanceX < 0){
					
					// Mirror case for rightward movement, using the visible rect's right and the
					// image's left edge.
					if(r.right < screenWidth || (left > 0)){
						super.onScroll(e1, e2, distanceX, distanceY);
					}
					else
					{
						imageView.postTranslate(-distanceX, -distanceY);
						kEvent = KEY_INVALID;
					}
				}
			}
				else {
					super.onScroll(e1, e2, distanceX, distanceY);
				}
				
			
				
			}
		else
		{
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		return false;
	}
	
	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	private float calXdistance(MotionEvent e1, MotionEvent e2) {
		return Math.abs(e2.getX() - e1.getX());
	}
	
	//屏蔽Gallery的惯性滑动
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Not calling super keeps the Gallery from flinging, so a swipe changes pages only through
		// the key sent on lift.
		return false;
	}
	
	//手指点击移动事件，用来处理超出边界回弹等。
	public boolean onTouchEvent(MotionEvent ev) {

		// The detector sees every event first for taps; the Gallery's own handling runs last for
		// every action.
		if (gestureScanner != null) {
			gestureScanner.onTouchEvent(ev);
		}
		
		switch(ev.getAction()){
		
		case MotionEvent.ACTION_UP:
		
			View view = getSelectedView();
			//检查拖动后，图片是否在正确的位置。
			if (view instanceof ScalebleImageView_sign) 
			{
				checkPositionChanged();
					
				if(kEvent!=-1)
				{
					onKeyDown(kEvent, null);
					kEvent = KEY_INVALID;
				}
				imageView = (ScalebleImageView_sign)view;
				float width = imageView.getImageWidth()*imageView.getScale();
				float height = imageView.getImageHeight()*imageView.getScale();
				if((int)width > screenWidth || (int)height > screenHeight){
					float[] v = new float[9];
					Matrix m =imageView.getImageMatrix();
					m.getValues(v);
					
					float top  =v[ Matrix.MTRANS_Y];
					float bottom = top + height;
					//图片恢复原位
					if(top < 0 && bottom < screenHeight){
						imageView.postTranslateDur(screenHeight - bottom, 200);
					}
					if(top > 0 && bottom > screenHeight){
						imageView.postTranslateDur(-top, 200);
					}
					
					float left = v[Matrix.MTRANS_X];
					float right =left + width;
					
					// Horizontally the same: a gap on the right moves the image right, a gap on
					// the left moves it left.
					if(left < 0 && right < screenWidth){
						imageView.postTranslateXDur(screenWidth - right,200);
					}
					
					if(left > 0 && right > screenWidth){
						imageView.postTranslateXDur(-left , 200);
					}
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	private class DoubleTopScaleGesture extends GestureDetector.SimpleOnGestureListener{
		public boolean onDoubleTap(android.view.MotionEvent e) {
		if(!PictureViewActivity_sign.isOK)
		{
			View view = getSelectedView();
			Log.e("双击的监听", "1");
			if(view instanceof ScalebleImageView_sign){
				ScalebleImageView_sign imageView =(ScalebleImageView_sign)view;
				float scale = imageView.getScale();
				// Any zoom above minimum returns to minimum, otherwise it jumps to maximum.
				if(scale > imageView.getMiniZoom()){
					imageView.zoomTo(imageView.getMiniZoom());
				}
				else
				{
					imageView.zoomTo(imageView.getMaxZoom());
				}
			}
		}
			return true;
		}

		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Flips the static num flag and passes the new visibility to
			// PictureViewActivity_sign.isvisibility; imageView may still be null before any touch,
			// and the catch discards that exception.
			if(PictureViewActivity_sign.num == false)
			{
				PictureViewActivity_sign.isvisibility(false);
				PictureViewActivity_sign.num = true;
				try{
				imageView.invalidate();
				}catch (Exception e2) {}
			}else if(PictureViewActivity_sign.num == true){
				PictureViewActivity_sign.isvisibility(true);
				PictureViewActivity_sign.num = false;
				try{
				imageView.invalidate();
				}catch (Exception e2) {}
			}
			Log.e("单击的监听", "2");
			return true;
		}
	}
}
