/*
 * Builds one card of a two-column image grid: an image that fills a RelativeLayout, with optional
 * overlay labels for a name, a picture count, a top-left mark and a bottom-left badge. Init works
 * out the column width and creates every child view and positioning rule once. OnReload, which
 * OnCreate also calls, then detaches those same children and re-attaches them according to a
 * WaterFallItem. A click on the card is passed to a callback, carrying the data of the Pin stored
 * in the view's tag.
 */
package com.galnovik.uikit.waterfall;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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

public class DrawingFlowView extends LinearLayout implements IPinView,
		View.OnClickListener {
	TextView cnText, pText,numText,xiangText;
	ImageView image;
	Display display;
	RelativeLayout.LayoutParams itemParams;
	final int column_count = 2;
	final int SPACE = 4;
	int viewW;
	RelativeLayout relative;
	RelativeLayout.LayoutParams imageParams,bottomLeftParams,topRightParams,cnTextParams;//topRight显示张数，bottomLeft显示香图，topLeft显示原创标记
	RelativeLayout.LayoutParams topLeftParams ;

	private Context context;
	private boolean isPriceShow;

	/**
	 * Inflation constructor: isPriceShow keeps its default of false, so the bottom-left badge is
	 * never shown.
	 */
	public DrawingFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		Init();
	}

	public DrawingFlowView(Context context, boolean isShowPrice) {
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
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		// Column width in pixels is half the display width after the SPACE gap, e.g. a 720 px
		// display gives (720 - 4) / 2 = 358.
		viewW = (display.getWidth() - SPACE) / column_count;
		// Starts at viewW - 10 (348 in the 720 px example); OnReload later replaces this field
		// with the item's own size.
		itemParams = new RelativeLayout.LayoutParams(viewW - 10, LayoutParams.WRAP_CONTENT);
		imageParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		topLeftParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bottomLeftParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLeftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		cnTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cnTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		cnTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		topRightParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topRightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topRightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		topRightParams.topMargin = -5;//文字向上偏移
		cnTextParams.bottomMargin = 8;
		topLeftParams.bottomMargin = 10;//文字向上偏移
		topLeftParams.leftMargin = 1;
		bottomLeftParams.bottomMargin = 10;//文字向上偏移
		bottomLeftParams.leftMargin = 1;
		image = new ImageView(context);
		cnText = new TextView(context);
		numText = new TextView(context);
		pText = new TextView(context);
		xiangText = new TextView(context);
		relative = new RelativeLayout(context);

		image.setAdjustViewBounds(true);
		cnText.setTextColor(context.getResources().getColor(R.color.white));
		cnText.setTextSize(12f);
		cnText.setLayoutParams(itemParams);
		cnText.setPadding(6, 6, 2, 1);
		cnText.setShadowLayer(2, 1, 1, Color.BLACK);

		numText.setTextColor(context.getResources().getColor(R.color.white));
		numText.setTextSize(15f);
		numText.setLayoutParams(topRightParams);
		numText.setPadding(6, 0, 12, 3);
		numText.setShadowLayer(2, 1, 1, Color.BLACK);

		pText.setTextColor(context.getResources().getColor(R.color.white));
		pText.setTextSize(12f);

		xiangText.setTextColor(context.getResources().getColor(R.color.white));
		xiangText.setTextSize(12f);
		cnText.setSingleLine(); 
		cnText.setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	public void onClick(View v) {
		Log.d("DrawingFlowView", "Click");
		// getPin returns null when no tag is set, and the callback runs only when both the Pin and
		// a listener exist.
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
			// The image container is sized to the item's precomputed fw by fh pixels, and the
			// image fills it through imageParams.
			itemParams = new RelativeLayout.LayoutParams(data.fw, data.fh);
			relative.setLayoutParams(itemParams);
			ImageLoader.getInstance().displayImage(data.url, image,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
			// Both containers are emptied before re-adding because these child views are reused
			// across reloads, and addView throws if a child still has a parent.
			this.removeAllViews();
			relative.removeAllViews();
			
			relative.addView(image, imageParams);
			this.addView(relative);
			if (data.cnName != null && !data.cnName.equals("")) {
				cnText.setVisibility(View.VISIBLE);
				cnText.setText(" " + data.cnName);
				
				// Passing cnTextParams here replaces the itemParams set in Init, so the name sits
				// at the bottom-left of the image.
				relative.addView(cnText, cnTextParams);
			} else {
				cnText.setVisibility(View.GONE);
			}
			// A count of exactly 1 hides the label; any other value, e.g. 3, shows "3张" in the
			// top-right corner.
			if(data.pic_num == 1){
				numText.setVisibility(View.GONE);
			}else{
				numText.setVisibility(View.VISIBLE);
				numText.setText(data.pic_num + "张");
				numText.setTextSize(11f);
				numText.setGravity(Gravity.CENTER);
				numText.setBackgroundResource(R.drawable.u45_normal);
				relative.addView(numText, topRightParams);
			}
			
			if (data.is_original<=0) { // 不显示原创标记
				pText.setVisibility(View.GONE);
				relative.addView(pText, topLeftParams);
			} else {

				pText.setBackgroundResource(R.drawable.u57_normal);
				pText.setVisibility(View.VISIBLE);
				relative.addView(pText, topLeftParams);
			}
			
			// Without price display the badge is hidden and not attached; otherwise istop chooses
			// between a bare badge and one with a background drawable.
			if(!isPriceShow){
				xiangText.setVisibility(View.GONE);
			}else if(data.istop<=0){
				xiangText.setBackgroundResource(0);
				cnText.setPadding(6, 6, 2, 1);
				
				xiangText.setVisibility(View.VISIBLE);
				relative.addView(xiangText, bottomLeftParams);
			}else{
				
				xiangText.setBackgroundResource(R.drawable.drawing_waterfall_bg);
				xiangText.setVisibility(View.VISIBLE);
				// The badge and the name share the bottom-left corner, so the left padding grows
				// from 6 to 50 to move the name past the badge background; each branch sets the
				// padding because the reused view would otherwise keep the previous item's value.
				cnText.setPadding(50, 6, 2, 1);
				relative.addView(xiangText, bottomLeftParams);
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
