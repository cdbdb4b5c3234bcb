/*
 * Shows a two-tab profile screen. The first tab opens MyInfoActivity for a result; the second puts
 * a new MyInfo_Zone_frag into R.id.myinfo_newfrag and restyles both tabs. The "type" extra picks
 * the start: "space" shows only the zone tab, any other value also opens MyInfoActivity at once. A
 * PUBLISH_INFO_SUCCESS result from that activity is passed on to this screen's caller, and this
 * screen finishes.
 */
package com.galnovik.designer;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.designer.fragment.MyInfo_Zone_frag;
import com.galnovik.tools.IntentConst;

/**
 * Hosts two tabs: base info, which is MyInfoActivity's profile form, and zone, a fragment in
 * R.id.myinfo_newfrag.
 */
public class MyInfo_newActivity extends BaseActivity {
	String type;
	LinearLayout newmyinfo_goback, newmyinfo_main_linear01,
			newmyinfo_main_linear02;
	TextView newmyinfo_main_text01, newmyinfo_main_text02;

	MyInfo_Zone_frag zone_02;
	/**
	 * Taken at field initialization, before onCreate, and reused by every zone() transaction.
	 */
	FragmentManager fm = getFragmentManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_newactivity_layout);
		// The launching Intent must carry extras with a "type" string, since initview calls equals
		// on it.
		type = getIntent().getExtras().getString("type");
		// The keyboard stays hidden on entry and the layout resizes when it opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initview();
	}

	private void initview() {
		newmyinfo_goback = (LinearLayout) findViewById(R.id.newmyinfo_goback);
		newmyinfo_main_linear01 = (LinearLayout) findViewById(R.id.newmyinfo_main_linear01);
		newmyinfo_main_linear02 = (LinearLayout) findViewById(R.id.newmyinfo_main_linear02);
		newmyinfo_main_text01 = (TextView) findViewById(R.id.newmyinfo_main_text01);
		newmyinfo_main_text02 = (TextView) findViewById(R.id.newmyinfo_main_text02);

		newmyinfo_goback.setOnClickListener(onclick);
		newmyinfo_main_linear01.setOnClickListener(onclick);
		newmyinfo_main_linear02.setOnClickListener(onclick);
		if(type.equals("space")){
			zone();
		}else{
		inin_fragment();
		}

	}

	/**
	 * Opens the base info form over the zone tab, which is what this screen shows on return.
	 */
	private void inin_fragment() {
		zone();
		person_msg();
	}

	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.newmyinfo_goback:
				finish();
				break;
			case R.id.newmyinfo_main_linear01:
				person_msg();
				break;
			case R.id.newmyinfo_main_linear02:
				zone();
				break;
			}
		}
	};

	/**
	 * Base info is MyInfoActivity's form (nickname, phone, avatar).
	 */
	private void person_msg() {
		startActivityForResult(new Intent(this, MyInfoActivity.class), IntentConst.PUBLISH_INFO_START);
	}

	/**
	 * A saved profile closes this screen with the same result, so that its caller reloads the user.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == IntentConst.PUBLISH_INFO_START && resultCode == IntentConst.PUBLISH_INFO_SUCCESS) {
			setResult(resultCode);
			finish();
		}
	}

	private void zone() {
		// A new fragment replaces the old one on each tap, so zone state is rebuilt each time.
		zone_02 = new MyInfo_Zone_frag();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.myinfo_newfrag, zone_02, "zone_02");
		ft.commit();
		// Marks the zone tab as selected and resets the base info tab to white text on the plain
		// background.
		newmyinfo_main_linear02
				.setBackgroundResource(R.drawable.demand_mian_bt02);
		newmyinfo_main_text02.setTextColor(getResources().getColor(R.drawable.demand_mian_bt));
		newmyinfo_main_linear01.setBackgroundResource(R.drawable.demand_mian_bt);
		newmyinfo_main_text01.setTextColor(Color.WHITE);
	}
}
