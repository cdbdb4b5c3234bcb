/*
 * Shows one cell of a two-column waterfall: a picture with an optional price badge over its
 * bottom-right corner, followed by optional name, alternate name and description lines. Init
 * measures the column and builds every child view and layout params object once. OnCreate and
 * OnReload rebuild the children from a WaterFallItem and add only the text lines whose fields are
 * non-empty. Whether the badge appears depends on the isPriceShow flag passed to the constructor;
 * the attribute-based constructor leaves it false. Taps forward the private data of the Pin2 held
 * in the view's tag to the IOnPinClick listener.
 */
package com.galnovik.uikit.waterfall2;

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

public class FlowView2 extends LinearLayout implements View.OnClickListener,
		IPinView2 {

	final int column_count = 2;
	final int SPACE = 4;

	Display display;

	ImageView image;

	TextView cnText;
	TextView enText;
	TextView pText;
	TextView dText;
	RelativeLayout relative;

	LinearLayout.LayoutParams lp;
	RelativeLayout.LayoutParams ilp, rlp;

	int viewW;

	private boolean isPriceShow;

	/**
	 * isPriceShow keeps its default of false here, so cells built from XML never add the price
	 * badge.
	 */
	public FlowView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		Init();

	}

	/**
	 * The context must be an Activity, because Init casts it to reach the window manager.
	 */
	public FlowView2(Context context, boolean isPriceShow) {
		super(context);
		this.context = context;
		this.isPriceShow = isPriceShow;
		Init();
	}

	private void Init() {
		setOnClickListener(this);

		setBackgroundResource(R.drawable.demand_item_bg_normal);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(5, 5, 5, 5);

		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		// With integer division, a 1080-pixel screen gives (1080 - 4) / 2 = 538 pixels per column.
		viewW = (display.getWidth() - SPACE) / column_count;

		// Text rows are 10 pixels narrower than the column, matching the 5-pixel padding on each
		// side: 538 - 10 = 528.
		lp = new LayoutParams(viewW - 10, LayoutParams.WRAP_CONTENT);
		// ilp makes the picture fill relative. rlp pins the price badge to relative's bottom-right
		// corner, 6 pixels above the bottom edge.
		ilp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.bottomMargin = 6;

		image = new ImageView(context);
		cnText = new TextView(context);
		enText = new TextView(context);
		pText = new TextView(context);
		dText = new TextView(context);
		relative = new RelativeLayout(context);

		image.setAdjustViewBounds(true);
		cnText.setTextColor(context.getResources().getColor(R.color.black));
		cnText.setTextSize(14);
		cnText.setLayoutParams(lp);
		cnText.setPadding(10, 6, 0, 1);

		enText.setTextColor(context.getResources().getColor(R.color.black));

		pText.setTextColor(context.getResources().getColor(R.color.white));
		pText.setTextSize(13);
		pText.setBackgroundColor(0xffa40000);
		pText.setPadding(6, 3, 15, 6);

		dText.setTextColor(context.getResources().getColor(R.color.gray));
		dText.setTextSize(14);
		dText.setLayoutParams(lp);
		dText.setPadding(20, 6, 0, 1);
		dText.setMaxLines(1);

		enText.setTextSize(12);
		enText.setLayoutParams(lp);
		enText.setPadding(10, 1, 0, 1);

		cnText.setSingleLine();
		cnText.setEllipsize(TextUtils.TruncateAt.END);
		enText.setSingleLine();
		enText.setEllipsize(TextUtils.TruncateAt.END);
	}

	private Context context;

	@Override
	public void onClick(View v) {
		Log.d("FlowView", "Click");
		Pin2 cuPin = getPin();
		// Does nothing unless the tag holds a Pin2 and a listener has been set.
		if (cuPin != null && onPinClick != null) {
			onPinClick.OnPinClick(cuPin.getPrivateData());
		}
	}

	public interface IOnPinClick {
		void OnPinClick(Object privateData);
	}

	private IOnPinClick onPinClick;

	public void SetOnPinClick(IOnPinClick onPinClick) {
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
		if (item != null) {
			// The field now refers to a new object sized to the item. The text views keep the
			// params given in Init, so only relative takes the item's width and height.
			lp = new LayoutParams(item.fw, item.fh);
			relative.setLayoutParams(lp);
			ImageLoader.getInstance().displayImage(item.url, image,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());

			// Clearing this layout and relative detaches every child, including a price badge left
			// from an earlier item. Without this, re-adding a child that still has a parent would
			// throw.
			this.removeAllViews();
			relative.removeAllViews();
			relative.addView(image, ilp);
			addView(relative);

			// Text lines are appended in the order name, alternate name, description. Each is
			// added only when its field is non-null and non-empty; a skipped line is simply not
			// attached.
			if (item.cnName != null && !item.cnName.equals("")) {
				cnText.setVisibility(View.VISIBLE);
				cnText.setText(item.cnName);
				addView(cnText);
			} else {
				cnText.setVisibility(View.GONE);
			}
			if (item.enName != null && !item.enName.equals("")) {
				// The alternate name is shown wrapped in parentheses.
				enText.setText("(" + item.enName + ")");
				enText.setVisibility(View.VISIBLE);
				addView(enText);
			} else {
				enText.setVisibility(View.GONE);
			}
			if (item.desc != null && !item.desc.equals("")) {
				dText.setText(item.desc);
				dText.setVisibility(View.VISIBLE);
				addView(dText);
			} else {
				dText.setVisibility(View.GONE);
			}
			// With the flag off, no badge is added. With it on, a badge is always added: it shows
			// the price after a currency sign, or a fixed label when the price is null or empty.
			if (!isPriceShow) {
				pText.setVisibility(View.GONE);
			} else {
				if (item.price != null && !item.price.equals("")) {
					pText.setText("¥" + item.price);
					pText.setVisibility(View.VISIBLE);
					relative.addView(pText, rlp);
				} else {
					pText.setText("面议");
					pText.setVisibility(View.VISIBLE);
					relative.addView(pText, rlp);
				}
			}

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
