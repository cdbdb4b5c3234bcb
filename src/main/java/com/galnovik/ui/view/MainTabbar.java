/*
 * Manages a two-tab main screen: the ViewContainer calls back into CreateView to build HomeView or
 * MyView, and switchTab records focus, updates the static isCurrentHomeView flag and flips the
 * container. The constructor selects tab 0 right after installing itself as the factory.
 */
package com.galnovik.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.designer.MainActivity;
import com.galnovik.designer.R;
import com.galnovik.ui.home.HomeView;
import com.galnovik.ui.my.MyView;
import com.galnovik.uikit.IViewFactory;
import com.galnovik.uikit.ViewContainer;

public class MainTabbar implements IViewFactory {
	final static int viewNum = 2;
	Intent intent;
	MainActivity context;
	ViewContainer viewFlipper;
	ImageView[] imageViews = new ImageView[2];
	LinearLayout[] linears = new LinearLayout[2];
	/**
	 * Starts at -1 so the constructor's switchTab(0) is not skipped as a repeat.
	 */
	int mCurrentFocus = -1;
	int lastindex = -1;
	public static boolean isCurrentHomeView = true;
	public MyView myView;
	public HomeView homeView;

	public MainTabbar(MainActivity context) {
		this.context = context;
		initTab();
	}

	private void initTab() {
		initFlip();
		switchTab(0);
	}

	private void initFlip() {
		viewFlipper = (ViewContainer) context.findViewById(R.id.main_flipper);
		viewFlipper.SetViewFactory(this);
	}

	public void switchTab(int index) {
		// Selecting the tab that already has focus does nothing, so viewLoad is not run again.
		if (index != mCurrentFocus) {
			setTab(index);
			if (index == 0) {
				isCurrentHomeView = true;
				if (homeView != null) {
					homeView.viewLoad();
				}
			} else {
				isCurrentHomeView = false;
			}
			if (index == 1) {
				// If no MyView exists yet one is made here; CreateView(1) also assigns a new
				// instance, so the field refers to whichever was built last.
				if (myView == null) {
					myView = new MyView(context);
					myView.setTab(this);
					myView.viewLoad();
				} else {
					myView.viewLoad();
				}
			}
			viewFlipper.FilpToView(index);
		}
	}

	private void setTab(int index) {
		if (index != mCurrentFocus) {
			lastindex = mCurrentFocus;
			mCurrentFocus = index;
		}
	}

	@Override
	public View CreateView(int viewIndex) {
		if (viewIndex == 0) {
			isCurrentHomeView = true;
		} else {
			isCurrentHomeView = false;
		}
		View view = null;
		switch (viewIndex) {
		case 0:
			homeView = new HomeView(context);
			homeView.setTab(this);
			view = homeView.GetView();
			break;
		case 1:
			myView = new MyView(context);
			myView.setTab(this);
			view = myView.GetView();
			break;
		}
		return view;
	}

}
