/*
 * Keeps a row of indicator dots in step with the ad carousel. The constructor adds one ImageView
 * per ad to the given LinearLayout, marks the first as current, and hides the row when there are
 * fewer than two ads. Each page selection reduces the pager position modulo the ad count and gives
 * only that dot the current drawable. The start of a drag sets the shared static
 * HomeView.isOnChange flag.
 */
package com.galnovik.ui.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.designer.R;
import com.galnovik.model.HomeAdItem;

import java.util.ArrayList;

public class AdvertPageChangeListener implements ViewPager.OnPageChangeListener {

	// 定义装“点”的容器
	private ImageView[] mImageviews = null;
	ArrayList<HomeAdItem> items;
	LinearLayout mIndicator_LinearLayout;

	public AdvertPageChangeListener(Context context, ArrayList<HomeAdItem> items,LinearLayout mIndicator_LinearLayout) {
		super();
		this.items = items;
		this.mIndicator_LinearLayout = mIndicator_LinearLayout;

		// 创建指示器（小圆圈）
		mImageviews = new ImageView[items.size()];
		Log.e("mImageviews.length="+mImageviews.length, "链表长度");
		if (items.size() <= 1) {//当轮播图只有一张或无图片时不显示点
			mIndicator_LinearLayout.setVisibility(View.GONE);
		}
		// Dots are still created while the row is hidden; width 0 with the same weight on every
		// dot splits the row's width equally.
		for (int i = 0; i < mImageviews.length; i++) {
			ImageView imageview = new ImageView(context);
			LinearLayout.LayoutParams imageview_layout = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8F);
			if (i != 0) {
				// Every dot after the first gets a 1-pixel left margin.
				imageview_layout.leftMargin = 1;
			}
			imageview.setLayoutParams(imageview_layout);
			mImageviews[i] = imageview;
			if (i == 0) {
				mImageviews[i].setBackgroundResource(R.drawable.android_activities_cur);
			} else {
				mImageviews[i].setBackgroundResource(R.drawable.android_activities_bg);
			}

			mIndicator_LinearLayout.addView(imageview);
		}
	}

	// 滑动中
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	// 当卡片被选中
	@Override
	public void onPageSelected(int position) {
		
		// 获取当前停止的页数
		int write_index;
		// Reduces the endless pager position to a dot index, e.g. with 4 ads position 9 gives 9 %
		// 4 = 1. items must be non-empty, or the remainder divides by zero.
		if (position < items.size()) {
			write_index = position;
		} else {
			write_index = position % (items.size());
		}
		
		setImageBackground(write_index);
	}

	// 滑动状态改变的时候
	@Override
	public void onPageScrollStateChanged(int state) {
		// Only the start of a drag sets the flag; settling and idle leave it as it is, and
		// HomeView's handler clears it.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			//设置标记为手动换图状态值
			HomeView.isOnChange = true;
		}

	}
	
	// 设置选中的tip的背景
	private void setImageBackground(int selectItemsIndex) {
		// Repaints every dot so at most one shows the current drawable; an index outside the array
		// leaves all of them as background.
		for (int i = 0; i < mImageviews.length; i++) {
			if (i == selectItemsIndex) {
				mImageviews[i].setBackgroundResource(R.drawable.android_activities_cur);
			} else {
				mImageviews[i].setBackgroundResource(R.drawable.android_activities_bg);
			}
		}
	}


}
