/*
 * Drives a two-tab strip inside the hosting activity: two text labels found by id act as tabs, and
 * a ViewContainer shows one of two page views. The constructor picks the page views from the
 * MyViewType, wires the labels, registers this object as the container's view factory, then
 * selects tab 0. Clicks map a label id to its index and go through switchTab, which restyles the
 * labels and flips the container; the container asks CreateView for the page at each index.
 */
package com.galnovik.ui.my;

import android.view.View;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.ui.view.BaseView;
import com.galnovik.uikit.IViewFactory;
import com.galnovik.uikit.ViewContainer;

public class MyTabbar implements IViewFactory {

	static final int viewNum = 2;

	TextView[] textViews = new TextView[viewNum];
	ViewContainer viewFlipper;
	BaseActivity context;
	/**
	 * -1 means no tab is selected yet, so the constructor's switchTab(0) is never skipped by the
	 * equality guard.
	 */
	int mCurrentFocus = -1;
	int lastindex= -1;
	BaseView publishView;// 用户发布
	BaseView saveView;// 收藏
	MyViewType type;

	int textids[] = { R.id.my_publish_text, R.id.my_save_text};

	public BaseView getPublishView() {
		return publishView;
	}

	public BaseView getSaveView() {

		return saveView;
	}

	public MyTabbar(BaseActivity context, MyViewType type) {
		this.context = context;
		this.type = type;
		initType();
		initTab();
	}


	private void initType() {
		switch (type) {
		case MY_SHOW:
			publishView = new MyShowPublish(context);
			saveView = new MyShowSave(context);
			break;
		case MY_PLANT:
			break;
		case MY_SKILL:
			break;
		case MY_STUFF:
			break;
		case MY_DRAWING:
			break;
		}

	}

	private void initTab() {
		
		for (int i = 0; i < viewNum; i++) {
			textViews[i] = (TextView) context.findViewById(textids[i]);
			textViews[i].setOnClickListener(listener);
		}

		initFlip();
		switchTab(0);
	}

	private void initFlip() {
		viewFlipper = (ViewContainer) context.findViewById(R.id.my_flipper);
		viewFlipper.SetViewFactory(this);
	}

	
	private void switchTab(int index) {
		if (index != mCurrentFocus) {
			setTab(index);
			viewFlipper.FilpToView(index);
		}
	}

	private void setTab(int index) {
		if (index != mCurrentFocus) {
			lastindex = mCurrentFocus;
			mCurrentFocus = index;
			for (int i = 0; i < viewNum; i++) {
				if (i == index) {
					textViews[i].setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.my_plant_tab_bg));
				} else {
					textViews[i].setBackgroundColor(context.getResources()
							.getColor(R.color.bar_normal_bg));
				}
			}

		}
	}

	/**
	 * Field initialisers run before the constructor body, so this listener already exists when
	 * initTab attaches it to the labels.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			for (int i = 0; i < viewNum; i++) {
				if (v.getId() == textids[i]) {
					switchTab(i);
				}
			}

		}
	};

	@Override
	public View CreateView(int index) {
		View view=null;
		switch (index) {
		case 0:
			view=publishView.GetView();
			break;
		case 1:
			view=saveView.GetView();
			break;
		}
		return view;
	}

}
