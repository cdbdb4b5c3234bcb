/*
 * Builds a screen from box_led, appends the box_led_info layout to it as an extra child, and
 * closes when the back control is tapped.
 */
package com.galnovik.designer.box;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Box_LED_info extends BaseActivity {
	View box_led_info;
	PullToRefreshListView listView;
	ListView mlistview;
	ViewGroup mainGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.box_led,
				null);
		setContentView(mainGroup);
		init();
		findViewById(R.id.box_led_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void init() {
		// Must run after mainGroup is assigned in onCreate, because the inflated view is added as
		// the last child of that root layout.
		box_led_info = getLayoutInflater().inflate(R.layout.box_led_info, null);
		mainGroup.addView(box_led_info);
	}
}
