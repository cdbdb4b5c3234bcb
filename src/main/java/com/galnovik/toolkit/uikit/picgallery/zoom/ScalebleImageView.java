/*
 * Keeps the picture's placement in one Matrix, shown through the MATRIX scale type. Each new
 * picture and each size change refit it with fitImage, which also sets the zoom limits. zoomTo
 * scales the same matrix within those limits and recentres any side that fits. The translate
 * methods shift it, the timed ones in steps run on mHandler. The scale is always read back from
 * the matrix, so these calls can be mixed freely.
 */
package com.galnovik.toolkit.uikit.picgallery.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture for the zooming galleries. It starts fitted into the view and centred (the minimum
 * zoom); getScale is the factor from the picture's own pixels to the screen, so
 * getImageWidth() * getScale() is its shown width. The maximum zoom is three times the minimum.
 */
public class ScalebleImageView extends ImageView {
	private static final float MAX_ZOOM_RATE = 3.0f;
	protected Matrix mMatrix = new Matrix();
	/**
	 * Scratch space that getScale and center overwrite on every call.
	 */
	private final float[] mMatrixValues = new float[9];
	private float mMinZoom = 1.0f;
	private float mMaxZoom = MAX_ZOOM_RATE;
	/**
	 * Zero while there is no sized drawable, which makes zoomTo return at once.
	 */
	private int imageWidth = 0;
	private int imageHeight = 0;
	protected Handler mHandler = new Handler();

	public ScalebleImageView(Context context) {
		super(context);
		init();
	}

	public ScalebleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A picture set before the first layout can only be fitted here, once the view has a size.
		fitImage();
	}

	/**
	 * Minimum zoom: the whole picture inside the view, e.g. 1000x500 in a 500x800 view gives 0.5,
	 * shown 500x250 with 275 px above and below.
	 */
	private void fitImage() {
		// ImageView's constructor may set a drawable before this class's fields exist.
		if (mMatrix == null)
			return;
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			imageWidth = 0;
			imageHeight = 0;
			return;
		}
		imageWidth = d.getIntrinsicWidth();
		imageHeight = d.getIntrinsicHeight();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Without a size there is nothing to fit into; onSizeChanged calls again later.
		if (viewWidth <= 0 || viewHeight <= 0)
			return;
		mMinZoom = Math.min(viewWidth * 1.0f / imageWidth, viewHeight * 1.0f / imageHeight);
		mMaxZoom = mMinZoom * MAX_ZOOM_RATE;
		mMatrix.reset();
		mMatrix.postScale(mMinZoom, mMinZoom);
		mMatrix.postTranslate((viewWidth - imageWidth * mMinZoom) / 2f,
				(viewHeight - imageHeight * mMinZoom) / 2f);
		setImageMatrix(mMatrix);
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public float getMiniZoom() {
		return mMinZoom;
	}

	public float getMaxZoom() {
		return mMaxZoom;
	}

	public float getScale() {
		mMatrix.getValues(mMatrixValues);
		// Only x is read; the methods here scale both axes alike, so it stands for both.
		return mMatrixValues[Matrix.MSCALE_X];
	}

	public void zoomTo(float scale) {
		zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
	}

	/**
	 * Zooms about the point (centerX, centerY), keeping it in place, with the scale held between
	 * the minimum and maximum zoom. Along a side where the picture is then smaller than the view
	 * it is centred.
	 */
	public void zoomTo(float scale, float centerX, float centerY) {
		if (imageWidth <= 0 || imageHeight <= 0)
			return;
		if (scale > mMaxZoom)
			scale = mMaxZoom;
		if (scale < mMinZoom)
			scale = mMinZoom;
		// delta is relative to the current scale: at 0.5, asking for 1.5 gives delta 3, and
		// scaling about the point leaves that point fixed on screen.
		float delta = scale / getScale();
		mMatrix.postScale(delta, delta, centerX, centerY);
		center();
		setImageMatrix(mMatrix);
	}

	private void center() {
		mMatrix.getValues(mMatrixValues);
		float width = imageWidth * mMatrixValues[Matrix.MSCALE_X];
		float height = imageHeight * mMatrixValues[Matrix.MSCALE_Y];
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float dx = 0, dy = 0;
		// Only a side that fits is moved, by the gap between its centred offset and its current
		// offset; a larger side keeps its pan. A 250 px high picture in an 800 px view at offset
		// 100 moves 275 - 100 = 175.
		if (width <= viewWidth)
			dx = (viewWidth - width) / 2f - mMatrixValues[Matrix.MTRANS_X];
		if (height <= viewHeight)
			dy = (viewHeight - height) / 2f - mMatrixValues[Matrix.MTRANS_Y];
		mMatrix.postTranslate(dx, dy);
	}

	public void postTranslate(float dx, float dy) {
		mMatrix.postTranslate(dx, dy);
		setImageMatrix(mMatrix);
	}

	/**
	 * Moves the picture dy pixels down (up when negative), spread over durationMs.
	 */
	public void postTranslateDur(final float dy, final float durationMs) {
		translateDur(0, dy, durationMs);
	}

	/**
	 * Moves the picture dx pixels right (left when negative), spread over durationMs.
	 */
	public void postTranslateXDur(final float dx, final float durationMs) {
		translateDur(dx, 0, durationMs);
	}

	private void translateDur(final float dx, final float dy, final float durationMs) {
		final long startTime = SystemClock.uptimeMillis();
		mHandler.post(new Runnable() {
			float doneX = 0, doneY = 0;

			@Override
			public void run() {
				// Each run works out how far the move should have got by now and applies only the
				// difference from what is already done, so a late run catches up and the total is
				// exactly dx, dy.
				float passed = Math.min(durationMs, SystemClock.uptimeMillis() - startTime);
				// A duration of zero or less finishes in the first run.
				float rate = durationMs > 0 ? passed / durationMs : 1f;
				postTranslate(dx * rate - doneX, dy * rate - doneY);
				doneX = dx * rate;
				doneY = dy * rate;
				if (rate < 1f) {
					mHandler.postDelayed(this, 10);
				}
			}
		});
	}
}
