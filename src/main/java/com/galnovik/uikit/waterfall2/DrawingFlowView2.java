/*
 * Shows one cell of a two-column waterfall: a picture, a one-line caption, and a footer row
 * holding a round icon and a name. Init sizes the cell to half the screen width and creates the
 * child views once. OnCreate and OnReload then resize those same children from a WaterFallItem and
 * rebuild the hierarchy, so one set of views is reused for every item. A tap reads the Pin2 stored
 * as the view's tag and passes its private data to the listener registered with SetOnPinClick.
 */
package com.galnovik.uikit.waterfall2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.WaterFallItem;
import com.galnovik.tools.Util;
import com.galnovik.ui.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DrawingFlowView2 extends LinearLayout implements View.OnClickListener,
		IPinView2 {

	final int column_count = 2;
	final int SPACE = 4;

	Display display;

	ImageView image;
	RoundImageView tou_img;

	TextView cnText;
	TextView tv_name;
	LinearLayout linear_all, linear_in;
	RelativeLayout relative;

	RelativeLayout.LayoutParams lp;
	RelativeLayout.LayoutParams ilp;

	int viewW;

	private boolean isPriceShow;

	/**
	 * The context must be an Activity, because Init casts it to reach the window manager.
	 */
	public DrawingFlowView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		lif = LayoutInflater.from(context);
		Init();

	}

	public DrawingFlowView2(Context context, boolean isPriceShow) {
		super(context);
		this.context = context;
		this.isPriceShow = isPriceShow;
		lif = LayoutInflater.from(context);
		Init();
	}

	LayoutInflater lif;

	private void Init() {
		setOnClickListener(this);

		setBackgroundResource(android.R.color.white);

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		// A context that is not an Activity makes this cast throw ClassCastException.
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		// The cell width is half the screen after a 4-pixel gap, using integer division: a
		// 1080-pixel screen gives (1080 - 4) / 2 = 538.
		viewW = (display.getWidth() - SPACE) / column_count;

		lp = new RelativeLayout.LayoutParams(viewW, LayoutParams.WRAP_CONTENT);

		image = new ImageView(context);
		image.setId(10000);
		tou_img = new RoundImageView(context);

		cnText = new TextView(context);
		tv_name = new TextView(context);
		relative = new RelativeLayout(context);

		linear_all = new LinearLayout(context);
		linear_in = new LinearLayout(context);

		image.setAdjustViewBounds(true);
		// This one params object is handed to both text views, so they share full width and
		// wrap-content height.
		RelativeLayout.LayoutParams lp_param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		cnText.setTextColor(context.getResources().getColor(R.color.gray));
		cnText.setBackgroundResource(R.color.white);
		cnText.setTextSize(13);
		cnText.setLayoutParams(lp_param);

		tv_name.setTextColor(context.getResources().getColor(R.color.dark_grey));
		tv_name.setTextSize(10);
		tv_name.setLayoutParams(lp_param);

		cnText.setSingleLine();
		cnText.setEllipsize(TextUtils.TruncateAt.END);
		tv_name.setSingleLine();
		tv_name.setEllipsize(TextUtils.TruncateAt.END);
	}

	private Context context;

	@Override
	public void onClick(View v) {
		Log.d("DrawingFlowView", "Click");
		Pin2 cuPin = getPin();
		if (cuPin != null && onPinClick != null) {
			onPinClick.OnPinClick(cuPin.getPrivateData());
		}
	}

	public interface IOnPinClick2 {
		void OnPinClick(Object privateData);
	}

	private IOnPinClick2 onPinClick;

	public void SetOnPinClick(IOnPinClick2 onPinClick) {
		this.onPinClick = onPinClick;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public Pin2 getPin() {
		// The tag must be a Pin2 or null; any other tag type throws ClassCastException here.
		return (Pin2) getTag();
	}

	@Override
	public void OnReload(Object privateData) {
		WaterFallItem item = (WaterFallItem) privateData;
		// A null item leaves the cell exactly as it was.
		if (item != null) {
			lp = new RelativeLayout.LayoutParams(item.fw, item.fh);
			// The outer box keeps the column width but takes the item's height: with fh 400 on a
			// 1080-pixel screen it is 538 by 400.
			ilp = new RelativeLayout.LayoutParams(viewW, item.fh);
			relative.setLayoutParams(ilp);

			LinearLayout.LayoutParams linear_params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, item.fh + 30);
			LinearLayout.LayoutParams linear_in_params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 0);

			linear_all.setLayoutParams(linear_params);
			linear_all.setOrientation(LinearLayout.VERTICAL);
			linear_in.setLayoutParams(linear_in_params);
			linear_in.setOrientation(LinearLayout.HORIZONTAL);
			linear_in.setBackgroundResource(R.drawable.waterfull_item_tvbg);

			ImageLoader.getInstance().displayImage(item.url, tou_img,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
			tou_img.setX(45);
			tou_img.setY(45);
			tou_img.setImageResource(R.drawable.default_icon);
			tv_name.setText("yonghunicheng");

			// Each reused child is detached before it is added again, because a view that already
			// has a parent cannot be added elsewhere and addView would throw.
			linear_in.removeAllViews();
			linear_in.addView(tou_img);
			linear_in.addView(tv_name);
			ImageLoader.getInstance().displayImage(item.url, image,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());

			linear_all.removeAllViews();
			linear_all.addView(image, lp);
			linear_all.addView(cnText);
			linear_all.addView(linear_in);
			relative.removeAllViews();
			relative.addView(linear_all);
			relative.setBackgroundResource(android.R.color.white);
			// The rebuilt tree replaces whatever this cell showed for the previous item.
			this.removeAllViews();
			addView(relative);
			// The caption is set after the views are attached, with a leading space before the
			// name.
			cnText.setText(" " + item.cnName);

		}
	}

	@Override
	public void OnRelease(Object privateData) {
		WaterFallItem item = (WaterFallItem) privateData;
		if (item != null) {
			if (!Util.IsEmpty(item.url)) {
			}
		}
	}

	@Override
	public void OnCreate(Object privateData) {
		// Creation and reload share one path, so a new cell is built the same way as a refreshed
		// one.
		OnReload(privateData);
	}

}
