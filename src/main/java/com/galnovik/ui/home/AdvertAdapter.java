/*
 * Supplies ad carousel pages to a ViewPager from a list of HomeAdItem entries. It reports
 * Integer.MAX_VALUE pages so swiping never reaches an end, and folds each requested position back
 * onto the list by remainder. Each page is a full-size RelativeLayout holding a centre-cropped
 * image loaded by ImageLoader from the item's url, plus a title strip along its bottom. The page
 * is added to the container and registered with MyViewpager.setObjectForPosition. Tapping a page
 * opens a screen chosen by the item's app_type, with adurl as its argument.
 */
package com.galnovik.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.designer.DemandDetailActivity;
import com.galnovik.designer.DrawingAlbumDetail;
import com.galnovik.designer.MyZoneActivity;
import com.galnovik.model.HomeAdItem;
import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdvertAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private ImageView[] mImageViews = null;
	Context context;
	ArrayList<HomeAdItem> items;
	ArrayList<View> viewList;
	/**
	 * Holds the page built by the latest instantiateItem call; each call replaces it, so click
	 * handlers capture the item index instead of reading this field.
	 */
	RelativeLayout rela;
	private MyViewpager mViewPager=null;

	public AdvertAdapter(Context context, ArrayList<HomeAdItem> items,MyViewpager mViewPager) {
		this.context = context;
		this.items = items;

		// Each page builds its own ImageView; the array's length gives the item count.
		mImageViews = new ImageView[items.size()];
		viewList=new ArrayList<View>();
		this.mViewPager=mViewPager;
	}

	@Override
	public int getCount() {
		// Reports the largest int so the pager behaves as endless; instantiateItem maps every
		// position onto the real items.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// When a page is wrapped in an OutlineContainer, the object returned by instantiateItem is
		// compared with that container's first child rather than with the wrapper itself.
		if(view instanceof OutlineContainer) {
			return ((OutlineContainer) view).getChildAt(0) == object;
		} else {
			return (view == object);
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
		super.finishUpdate(container);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Folds an endless position onto the list, e.g. with 3 items position 1000 becomes 1000 %
		// 3 = 1; smaller positions pass unchanged. The list must be non-empty, since a size of 0
		// makes this remainder throw ArithmeticException.
		if (position >= items.size()) {
			int num1 = position % items.size();
			position = num1;
		}
		// A negative position is mirrored to its absolute value, so -2 becomes 2.
		if (position < 0) {
			position = -position;
		}
		rela=new RelativeLayout(context);
		// -1 is MATCH_PARENT, so the page fills the pager in both directions.
		RelativeLayout.LayoutParams rela_layout=new RelativeLayout.LayoutParams(-1, -1);
		rela.setLayoutParams(rela_layout);
		
		
		LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(rela_layout);
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);

		view.setLayoutParams(la);
		// Starts loading the item's url into the view through the shared ImageLoader instance.
		ImageLoader.getInstance().displayImage(items.get(position).url, view);

		rela.addView(view);
		TextView tv=new TextView(context);
		// The alpha byte 0x33 keeps the title strip mostly transparent over the image.
		tv.setBackgroundColor(Color.parseColor("#338c8989"));
		// Full width and wrap-content height (-2), pinned to the bottom of the page by the
		// following rule.
		RelativeLayout.LayoutParams layout= new RelativeLayout.LayoutParams(-1,-2);
		layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,rela.getId());
		tv.setLayoutParams(layout);
		// Appending "" turns a null title into the text "null".
		tv.setText(items.get(position).title+"");
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(17);
		rela.addView(tv);
		((ViewPager) container).addView(rela, 0);
		// Registers the page under the folded index, not the raw pager position, so with 3 items
		// positions 1 and 1000 both register under 1.
		mViewPager.setObjectForPosition(rela, position);
		// Copies the folded index into a final local so the click listener can still read its item
		// after this method returns.
		final int num=position;
		rela.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 首先判断传过来的参数
				Log.e("items.get(num).app_type.", items.get(num).app_type+"");
				// app_type must be non-null, since equals is called on it. "member", "shop",
				// "plant", "stuff" and "handbook" return without doing anything, and any unmatched
				// type also does nothing.
				if (items.get(num).app_type.equals("member")) {
					return;
				}  else if (items.get(num).app_type.equals("web")) {
					Log.e(" items.get(position).adurl","="+items.get(num).adurl);
					// Passes adurl unchanged as the "ID" extra for the web screen.
					Intent intent=new Intent(context, WEBVIEW_Activity.class);
					intent.putExtra("ID", items.get(num).adurl);
					context.startActivity(intent);

				}  else if (items.get(num).app_type.equals("shop")) {
					return;

				} else if (items.get(num).app_type.equals("plant")) {
					return;

				} else if (items.get(num).app_type.equals("stuff")) {
					return;

				} else if (items.get(num).app_type.equals("demand")) {
					Intent intent_Demand = new Intent(context
							,DemandDetailActivity.class);
					// adurl must hold a decimal integer here; otherwise Integer.valueOf throws
					// NumberFormatException inside the click handler.
					intent_Demand.putExtra("ID",Integer.valueOf(items.get(num).adurl));
					context.startActivity(intent_Demand);
				} else if (items.get(num).app_type.equals("album")) {
					Intent intent_artist =new Intent(context,DrawingAlbumDetail.class);
					// Unlike "demand", the album id is passed as the raw adurl string under
					// "album_id".
					intent_artist.putExtra("album_id",items.get(num).adurl);
							context.startActivity(intent_artist);

				} else if (items.get(num).app_type.equals("landscape")) {
					Intent intent_drawing = new Intent(context,PictureViewActivity_sign.class);
					// As with "demand", adurl is parsed to an Integer for "ID", and "Flag" is also
					// set to "DRAWING".
					intent_drawing.putExtra("ID", Integer.valueOf(items.get(num).adurl));
					intent_drawing.putExtra("Flag",
							"DRAWING");
					context.startActivity(intent_drawing);

				}  else if (items.get(num).app_type.equals("handbook")) {
					return;

				} else if (items.get(num).app_type.equals("space")) {
					Intent intent = new Intent();
					intent.setClass(context, MyZoneActivity.class);
					// Appending "" makes the "userid" extra a String, giving "null" when adurl is
					// null.
					intent.putExtra("userid", items.get(num).adurl+"");
					context.startActivity(intent);
				}
			}
		});

		return rela;

	}

	/******************************************************** 广告轮换 相关 *******************************************************/
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		
	}

	@Override
	public void onPageSelected(int position) {
		Log.e("xx", "zcvp");
		// Acts only when viewList holds more than one view. Position 0 then jumps to
		// mImageViews.length, and a position past that count jumps to 1, both with the
		// smooth-scroll flag false; with 3 items, 0 goes to 3 and 4 goes to 1.
		if (viewList.size()>1) {
			if (position <1) {
				int num=mImageViews.length;
				mViewPager.setCurrentItem(num,false);
			}else if (position>mImageViews.length) {
				mViewPager.setCurrentItem(1,false);
			}
		}
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}



}
