/*
 * Loads one drawing's info through GetDrawingInfoScene, shows its picture URLs in PicGallery_sign
 * via SignGalleryAdapter, and lays a FrameLayout of tag markers over the gallery. Whenever a
 * picture is selected, showSigns rebuilds the markers for that position. placeSigns runs before
 * every frame and maps each marker's spot through the shown image's matrix into layer coordinates.
 * The static num_current, isOK, num and current are shared with PicGallery_sign, so onCreate
 * resets them and onDestroy drops current.
 */
package com.galnovik.toolkit.uikit.picgallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.PictureView_sign_DetailActivity;
import com.galnovik.designer.PictureView_sign_TagActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetDrawingInfoScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetDrawingInfoItem_sign;
import com.galnovik.model.GetDrawingInfoItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Full-screen pictures of one drawing ("ID" int, "Flag" "DRAWING") with the tag markers of each
 * picture laid over it. A marker opens PictureView_sign_TagActivity for its tag, the details
 * button opens PictureView_sign_DetailActivity for the drawing. A single tap on the picture hides
 * or shows the bars and the markers; while the markers show, PicGallery_sign does not zoom, so they
 * stay on their spots.
 * Marker x_axis and y_axis are read as fractions of the picture's width and height (0.5 is the
 * middle); values above 1 are read as percentages.
 */
public class PictureViewActivity_sign extends BaseActivity implements OnSceneCallBack {
	/**
	 * 当前显示的图片序号；PicGallery_sign 翻页时写入。
	 */
	public static int num_current = 0;
	/**
	 * True while tag markers show over the current picture; PicGallery_sign then neither pinches
	 * nor double-tap zooms.
	 */
	public static boolean isOK = false;
	/**
	 * False while the bars and markers show, true after a single tap has hidden them.
	 */
	public static boolean num = false;
	/**
	 * The screen shown now, for the static isvisibility that PicGallery_sign calls.
	 */
	private static PictureViewActivity_sign current;

	/**
	 * Stays 0 only until initViews, which stores -1 when the intent has no "ID".
	 */
	int goodsId = 0;
	String flag;
	GetDrawingInfoScene drawingScene;
	GetDrawingInfoItems drawingItems;

	PicGallery_sign gallery;
	CircleIndicator_sign indicator;
	RelativeLayout picture_relative_back;
	LinearLayout picture_bottom_of;
	TextView textview_progress;
	TextView draw_detail_btn;
	/**
	 * Layer over the gallery that holds the markers of picture signPosition.
	 */
	FrameLayout signLayout;
	/**
	 * -1 means no picture chosen yet; no gallery view carries that tag, so placeSigns finds none.
	 */
	int signPosition = -1;
	/**
	 * signViews and signItems run in parallel: index i of each is the same marker, and showSigns
	 * clears and fills them together.
	 */
	ArrayList<View> signViews = new ArrayList<View>();
	ArrayList<GetDrawingInfoItem_sign> signItems = new ArrayList<GetDrawingInfoItem_sign>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_view_sign_);
		// Set before the views are built so the static isvisibility reaches this screen; a newer
		// screen replaces it.
		current = this;
		// The statics outlive the activity, so each new screen resets them before PicGallery_sign
		// can read them.
		num_current = 0;
		isOK = false;
		num = false;
		initViews();
		doDrawingLoad();
	}

	@Override
	protected void onDestroy() {
		// Unhooked so the tree observer stops calling placeSigns for a destroyed screen.
		gallery.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
		// Cleared only if no newer screen has taken the slot already.
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}

	private void initViews() {
		goodsId = getIntent().getIntExtra("ID", -1);
		flag = getIntent().getStringExtra("Flag");
		gallery = (PicGallery_sign) findViewById(R.id.pic_gallery);
		indicator = (CircleIndicator_sign) findViewById(R.id.indicator);
		picture_relative_back = (RelativeLayout) findViewById(R.id.picture_relative_back);
		picture_bottom_of = (LinearLayout) findViewById(R.id.picture_bottom_of);
		textview_progress = (TextView) findViewById(R.id.textview_progress);
		draw_detail_btn = (TextView) findViewById(R.id.draw_detail_btn);

		// The marker layer lies just above the gallery and under the bars.
		ViewGroup root = (ViewGroup) gallery.getParent();
		signLayout = new FrameLayout(this);
		// Index plus one puts the layer right after the gallery in drawing order, so markers draw
		// over the picture and under later siblings.
		root.addView(signLayout, root.indexOfChild(gallery) + 1, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		picture_relative_back.setOnClickListener(click);
		draw_detail_btn.setOnClickListener(click);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				num_current = position;
				showSigns(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Markers follow their picture on every frame: while it loads, slides or is fitted again.
		gallery.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
	}

	/**
	 * The drawing's pictures and markers come with its info (GetDrawingInfo); only "DRAWING" is
	 * shown here, and it is also what a missing Flag means.
	 */
	public void doDrawingLoad() {
		// Any other non-null flag shows the no-picture text and sends no request.
		if (flag != null && !flag.equals("DRAWING")) {
			textview_progress.setText("暂无图片");
			return;
		}
		drawingScene = new GetDrawingInfoScene();
		drawingScene.doDrawingInfoScene(this, goodsId);
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		drawingScene = null;
		drawingItems = (GetDrawingInfoItems) data;
		ArrayList<String> urls = new ArrayList<String>();
		// urls keeps the order of picItem, so one gallery position indexes both.
		for (int i = 0; i < drawingItems.picItem.size(); i++) {
			urls.add(drawingItems.picItem.get(i).URL_img);
		}
		// With no pictures the gallery gets no adapter and no markers are built.
		if (urls.size() == 0) {
			textview_progress.setText("暂无图片");
			return;
		}
		textview_progress.setVisibility(View.GONE);
		gallery.setAdapter(new SignGalleryAdapter(urls));
		indicator.SetPageSize(urls.size());
		gallery.SetCircleIndicator(indicator);
		num_current = 0;
		// Markers for the first picture are built here, with num_current set to match.
		showSigns(0);
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		drawingScene = null;
		textview_progress.setText(GetErrorInfo(status, info));
		ErrorAlert(status, info);
	}

	/**
	 * Builds the markers of picture position; they show unless a tap has hidden the bars.
	 */
	void showSigns(int position) {
		// The previous picture's markers are taken off first, so only those of position remain.
		for (int i = 0; i < signViews.size(); i++) {
			signLayout.removeView(signViews.get(i));
		}
		signViews.clear();
		signItems.clear();
		signPosition = position;
		if (drawingItems != null && position >= 0 && position < drawingItems.picItem.size()) {
			final ArrayList<GetDrawingInfoItem_sign> al = drawingItems.picItem.get(position).al;
			if (al != null) {
				for (int i = 0; i < al.size(); i++) {
					final GetDrawingInfoItem_sign item = al.get(i);
					// Not attached at inflate, so the item layout's own width and height stay in
					// its layout params, which placeSigns uses to centre the marker.
					View sign = getLayoutInflater().inflate(R.layout.picture_view_item_sign_,
							signLayout, false);
					// Invisible until placeSigns has put it on its spot, so it never shows at the
					// layer's corner.
					sign.setVisibility(View.INVISIBLE);
					sign.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(PictureViewActivity_sign.this,
									PictureView_sign_TagActivity.class);
							intent.putExtra("s_id", item.s_id);
							// The tag screen gets this marker's s_id and how many markers its
							// picture has.
							intent.putExtra("al_size", al.size());
							startActivity(intent);
						}
					});
					signLayout.addView(sign);
					signViews.add(sign);
					signItems.add(item);
				}
			}
		}
		// Zoom stays allowed when the picture has no markers or a tap has hidden them.
		isOK = !num && signViews.size() > 0;
		placeSigns();
	}

	ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			placeSigns();
			// Returning true lets the frame draw after the markers have moved.
			return true;
		}
	};

	/**
	 * Puts each marker's centre on its spot of the picture as the picture is shown now; markers
	 * of a picture that is not in the gallery's views stay hidden.
	 */
	void placeSigns() {
		if (signViews.size() == 0)
			return;
		ScalebleImageView_sign image = null;
		// The gallery can hold more than one picture view at a time; only the one tagged
		// signPosition carries these markers.
		for (int i = 0; i < gallery.getChildCount(); i++) {
			View v = gallery.getChildAt(i);
			if (v instanceof ScalebleImageView_sign
					&& Integer.valueOf(signPosition).equals(v.getTag())) {
				image = (ScalebleImageView_sign) v;
			}
		}
		for (int i = 0; i < signViews.size(); i++) {
			View sign = signViews.get(i);
			// When the view is not found or not yet laid out, the marker hides rather than sit on
			// a wrong spot.
			if (image == null || image.getWidth() == 0) {
				sign.setVisibility(View.INVISIBLE);
				continue;
			}
			GetDrawingInfoItem_sign item = signItems.get(i);
			float[] pt;
			// Fractions become image pixels, then the image matrix maps them into the view: x_axis
			// 0.5 on an 800 px wide picture is 400, and a matrix scaling by 0.5 and shifting by 20
			// puts it at 220.
			if (image.getImageWidth() > 0 && image.getImageHeight() > 0) {
				pt = new float[] { rate(item.x_axis) * image.getImageWidth(),
						rate(item.y_axis) * image.getImageHeight() };
				image.getImageMatrix().mapPoints(pt);
			} else {
				// Not loaded yet: the view's own area stands for the picture.
				pt = new float[] { rate(item.x_axis) * image.getWidth(),
						rate(item.y_axis) * image.getHeight() };
			}
			// Moves the point from the image view into the marker layer: the gallery's offset from
			// the layer, plus the view's place in the gallery, plus its padding.
			float x = gallery.getLeft() - signLayout.getLeft() + image.getLeft()
					+ image.getPaddingLeft() + pt[0];
			float y = gallery.getTop() - signLayout.getTop() + image.getTop()
					+ image.getPaddingTop() + pt[1];
			// Translation moves the marker's centre onto the point: at x 220, a 40 px wide marker
			// gets tx 200.
			float tx = x - sign.getLayoutParams().width / 2f;
			float ty = y - sign.getLayoutParams().height / 2f;
			// Compared first, as this runs on every frame and most frames move nothing.
			if (sign.getTranslationX() != tx)
				sign.setTranslationX(tx);
			if (sign.getTranslationY() != ty)
				sign.setTranslationY(ty);
			if (sign.getVisibility() != View.VISIBLE)
				sign.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 0.25 stays 0.25; 25 (a percentage) becomes 0.25.
	 */
	private static float rate(double axis) {
		// Exactly 1 stays 1, the far edge; 1.5 counts as a percentage and becomes 0.015.
		return (float) (axis > 1 ? axis / 100 : axis);
	}

	/**
	 * Shows (true) or hides (false) the bars and the markers; PicGallery_sign calls it on a single
	 * tap. A picture zoomed while they were hidden is fitted again before its markers return.
	 */
	public static void isvisibility(boolean visible) {
		PictureViewActivity_sign activity = current;
		// A tap that comes after the screen is gone does nothing.
		if (activity == null)
			return;
		int visibility = visible ? View.VISIBLE : View.GONE;
		activity.picture_relative_back.setVisibility(visibility);
		activity.picture_bottom_of.setVisibility(visibility);
		if (visible) {
			View view = activity.gallery.getSelectedView();
			if (view instanceof ScalebleImageView_sign) {
				ScalebleImageView_sign image = (ScalebleImageView_sign) view;
				if (image.isOK || image.getScale() > image.getMiniZoom()) {
					activity.gallery.the_init();
					image.isOK = false;
				}
			}
		}
		// Hiding the layer hides all markers at once, while placeSigns still keeps them on their
		// spots.
		activity.signLayout.setVisibility(visibility);
		// Hidden markers free the gallery to zoom again.
		isOK = visible && activity.signViews.size() > 0;
	}

	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.picture_relative_back:
				finish();
				break;
			case R.id.draw_detail_btn:
				Intent intent = new Intent(PictureViewActivity_sign.this,
						PictureView_sign_DetailActivity.class);
				// The details screen gets the id under "goodsId", not "ID".
				intent.putExtra("goodsId", goodsId);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * One ScalebleImageView_sign per picture, tagged with its position as PicGallery_sign needs.
	 */
	class SignGalleryAdapter extends BaseAdapter {
		ArrayList<String> urls;

		SignGalleryAdapter(ArrayList<String> urls) {
			this.urls = urls;
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Object getItem(int position) {
			return urls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ScalebleImageView_sign view;
			// Only a ScalebleImageView_sign is reused; any other recycled view is replaced.
			if (convertView instanceof ScalebleImageView_sign) {
				view = (ScalebleImageView_sign) convertView;
			} else {
				view = new ScalebleImageView_sign(PictureViewActivity_sign.this);
				view.setLayoutParams(new Gallery.LayoutParams(
						Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
			}
			// Set on reuse too, so placeSigns matches views by their current position.
			view.setTag(Integer.valueOf(position));
			// A reused view is handed the new URL, so the image shown follows the position.
			ImageLoader.getInstance().displayImage(urls.get(position), view,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
			return view;
		}
	}
}
