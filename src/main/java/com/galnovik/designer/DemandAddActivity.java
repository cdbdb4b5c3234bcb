/*
 * Shows demand_publish_view as a full-screen, focusable popup. The plant, stuff and job rows share
 * the one listener the caller passes, so the caller tells them apart by view id. The task row gets
 * no listener and only marks where the panel starts for the outside-touch check.
 */
package com.galnovik.designer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 发布需求时选择需求类别的弹出窗口：苗木、材料、人工。
 * Each row calls the listener the caller passes (which opens DemandPublishActivity with the
 * matching cateType); a touch outside the panel closes the window.
 */
public class DemandAddActivity extends PopupWindow {
	private View mMenuView;
	LinearLayout demand_plant_linear, demand_stuff_linear, demand_job_linear;
	LinearLayout demand_task_linear;

	public DemandAddActivity(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.demand_publish_view, null);
		demand_task_linear = (LinearLayout) mMenuView.findViewById(R.id.demand_task_linear);
		demand_plant_linear = (LinearLayout) mMenuView.findViewById(R.id.demand_plant_linear);
		demand_stuff_linear = (LinearLayout) mMenuView.findViewById(R.id.demand_stuff_linear);
		demand_job_linear = (LinearLayout) mMenuView.findViewById(R.id.demand_job_linear);
		demand_plant_linear.setOnClickListener(itemsOnClick);
		demand_stuff_linear.setOnClickListener(itemsOnClick);
		demand_job_linear.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		// 半透明背景
		this.setBackgroundDrawable(new ColorDrawable(0x80000000));
		// 点击选择面板以外的地方关闭窗口
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// A release above the task row's top edge closes the popup: with top 800, a finger
				// lifted at y 300 dismisses and one lifted at y 900 does not. Returning true
				// consumes every touch that reaches the root view, including down and move events.
				int top = demand_task_linear.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
					dismiss();
				}
				return true;
			}
		});
	}
}
