/*
 * Builds one card of a two-column grid: an image in a RelativeLayout, followed in the vertical
 * layout by optional name, alternate-name and description lines, plus an optional price tag over
 * the image's bottom-right corner. Init creates each child view and sets its style once. OnReload,
 * which OnCreate also calls, rebuilds the hierarchy from a WaterFallItem using those same views. A
 * click passes the tagged Pin's private data to the registered listener.
 */
package com.galnovik.uikit.waterfall;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.WaterFallItem;
import com.galnovik.tools.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FlowView extends LinearLayout implements IPinView,
		View.OnClickListener {
	TextView cnText, enText, pText,dText;
	ImageView image;
	Display display;
	/**
	 * Init gives this one instance to cnText, enText and dText; OnReload later points the field at
	 * a new object for the image container, and the text views keep the original instance.
	 */
	LayoutParams itemParams;
	final int column_count = 2;
	final int SPACE = 4;
	int viewW;
	RelativeLayout relative;
	RelativeLayout.LayoutParams imageParams,bottomRightParams;

	private Context context;
	private boolean isPriceShow;

	/**
	 * Inflation constructor: isPriceShow stays false, so the price tag is never shown.
	 */
	public FlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		Init();
	}

	public FlowView(Context context, boolean isShowPrice) {
		super(context);
		this.context = context;
		this.isPriceShow = isShowPrice;
		Init();
	}

	private void Init() {
		this.setOnClickListener(this);
		this.setBackgroundResource(R.drawable.demand_item_bg_normal);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setPadding(5, 5, 5, 5);
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		// E.g. a 1080 px display gives (1080 - 4) / 2 = 538, so the text lines are 528 px wide.
		viewW = (display.getWidth() - SPACE) / column_count;
		itemParams = new LayoutParams(viewW - 10, LayoutParams.WRAP_CONTENT);
		imageParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		bottomRightParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bottomRightParams.bottomMargin = 6;
		image = new ImageView(context);
		cnText = new TextView(context);
		enText = new TextView(context);
		pText = new TextView(context);
		dText = new TextView(context);
		relative = new RelativeLayout(context);

		image.setAdjustViewBounds(true);
		cnText.setTextColor(context.getResources().getColor(R.color.black));
		cnText.setTextSize(14f);
		cnText.setLayoutParams(itemParams);
		cnText.setPadding(10, 6, 0, 1);
		enText.setTextColor(context.getResources().getColor(R.color.black));
		pText.setTextColor(context.getResources().getColor(R.color.white));
		pText.setTextSize(13f);
		pText.setBackgroundColor(0xffa40000);
		pText.setPadding(6, 3, 15, 6);
		dText.setTextColor(context.getResources().getColor(R.color.gray));
		dText.setTextSize(14f);
		dText.setLayoutParams(itemParams);
		dText.setPadding(20, 6, 0, 1);
		// Descriptions are limited to one line.
		dText.setMaxLines(1);
		enText.setTextSize(12f);
		enText.setLayoutParams(itemParams);
		enText.setPadding(10, 1, 0, 1);
		cnText.setSingleLine();
		cnText.setEllipsize(TextUtils.TruncateAt.END);
		enText.setSingleLine();
		enText.setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	public void onClick(View v) {
		Log.d("FlowView", "Click");
		// The listener fires only when a Pin tag and a listener are both present.
		Pin cuPin = getPin();
		if (null != cuPin && onPinClick != null)
			onPinClick.OnPinClick(cuPin.getPrivateData());
	}

	private IOnPinClick onPinClick;

	public void SetOnPinClick(IOnPinClick onPinClick) {
		this.onPinClick = onPinClick;
	}

	public interface IOnPinClick {
		void OnPinClick(Object privateData);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public Pin getPin() {
		// Returns null when no tag is set, and throws ClassCastException if the tag is not a Pin.
		return (Pin) this.getTag();
	}

	@Override
	public void OnReload(Object privateData) {
		WaterFallItem data = (WaterFallItem) privateData;
		if (data != null) {
			// The container takes the item's precomputed fw by fh pixel size, and the image fills
			// it.
			itemParams = new LayoutParams(data.fw, data.fh);
			relative.setLayoutParams(itemParams);
			ImageLoader.getInstance().displayImage(data.url, image,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
			// Reused child views must be detached first, because addView throws if a child already
			// has a parent.
			this.removeAllViews();
			relative.removeAllViews();
			relative.addView(image, imageParams);
			this.addView(relative);
			if (data.cnName != null && !data.cnName.equals("")) {
				cnText.setVisibility(View.VISIBLE);
				cnText.setText(data.cnName);
				// Text lines go into this vertical layout, so they stack below the image in the
				// order name, alternate name, description; an empty field adds nothing.
				this.addView(cnText);
			} else {
				cnText.setVisibility(View.GONE);
			}
			if (data.enName != null && !data.enName.equals("")) {
				// E.g. "Rose" is shown as "(Rose)".
				enText.setText("(" + data.enName + ")");
				enText.setVisibility(View.VISIBLE);
				this.addView(enText);
			} else {
				enText.setVisibility(View.GONE);
			}
			
			if (data.desc != null && !data.desc.equals("")) {
				dText.setText(data.desc);
				dText.setVisibility(View.VISIBLE);
				this.addView(dText);
			} else {
				dText.setVisibility(View.GONE);
			}
			
			if(!isPriceShow){
				pText.setVisibility(View.GONE);
			}else if(data.price ==null || data.price.equals("")){
				pText.setText("面议");
				pText.setVisibility(View.VISIBLE);
				relative.addView(pText, bottomRightParams);
			}else{
				
				pText.setText("¥" + data.price);
				pText.setVisibility(View.VISIBLE);
				relative.addView(pText, bottomRightParams);
			}
		}
	}

	@Override
	public void OnRelease(Object privateData) {
		WaterFallItem data = (WaterFallItem) privateData;
		if (data == null || !Util.IsEmpty(data.url))
			;
	}

	@Override
	public void OnCreate(Object privateData) {
		// Creation does the same work as a reload.
		OnReload(privateData);
	}

}
