/*
 * Hosts a three-tab screen whose content area, the box_framelayout_change container, holds one
 * BoxMainFragment tagged "bmf". onCreate registers the activity with ActivityStackManager, caches
 * the FragmentManager, wires the tab views and then adds the first fragment. Each tab click stores
 * its label in fragType and calls the matching method. That method builds a fresh fragment
 * carrying the label as its "fragType" argument, swaps it in with replace, and recolours the three
 * tabs. The bmf field points at the fragment most recently created or found.
 */
package com.galnovik.designer.box;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.designer.ActivityStackManager;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;

@SuppressLint("ResourceAsColor")
public class BoxMainActivity extends BaseActivity {
	/**
	 * Set in onCreate before initFargment runs; the tab methods also use it, so it must be
	 * assigned before any fragment work.
	 */
	FragmentManager fm = null;
	/**
	 * Holds the label of the last tab clicked; the click listener writes it first, then the tab
	 * method copies it into the new fragment's arguments.
	 */
	String fragType = "all";
	LinearLayout box_goback, box_book_frag_linearLayout,
			box_util_frag_linearLayout, box_information_frag_linearLayout;
	TextView box_book_text, box_util_text, box_information_text;

	BoxMainFragment bmf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.box_mainactivity_layout);
		ActivityStackManager stack = ActivityStackManager.getInstanceManager();
		stack.AddCurrnetActivity(this);
		fm = getFragmentManager();
		// Views are bound before the fragment is added, and the tab methods later read these
		// fields when recolouring.
		initView();
		initFargment();
	}

	private void initView() {
		box_goback = (LinearLayout) findViewById(R.id.box_goback);
		box_book_frag_linearLayout = (LinearLayout) findViewById(R.id.box_book_frag_linearLayout);
		box_util_frag_linearLayout = (LinearLayout) findViewById(R.id.box_util_frag_linearLayout);
		box_information_frag_linearLayout = (LinearLayout) findViewById(R.id.box_information_frag_linearLayout);

		box_book_text = (TextView) findViewById(R.id.box_book_text);
		box_util_text = (TextView) findViewById(R.id.box_util_text);
		box_information_text = (TextView) findViewById(R.id.box_information_text);

		box_goback.setOnClickListener(onclick);
		box_book_frag_linearLayout.setOnClickListener(onclick);
		box_util_frag_linearLayout.setOnClickListener(onclick);
		box_information_frag_linearLayout.setOnClickListener(onclick);
	}

	// 初始化FrameLayout
	private void initFargment() {
		// After the activity is recreated, the FragmentManager may already hold a fragment tagged
		// "bmf"; reusing it here keeps a second copy from being stacked in the container.
		bmf = (BoxMainFragment) fm.findFragmentByTag("bmf");
		if (bmf != null) {
			return;
		}
		bmf = new BoxMainFragment(this);
		Bundle bundle = new Bundle();
		// The first fragment gets the "图书" label directly rather than fragType, whose starting
		// value is "all", so the first screen matches the book tab.
		bundle.putString("fragType", "图书");
		bmf.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		if (!bmf.isAdded()) {
			ft.add(R.id.box_framelayout_change, bmf, "bmf");
			ft.commit();
		}
	}

	private void book() {
		bmf = new BoxMainFragment(this);
		Bundle bundle = new Bundle();
		bundle.putString("fragType", fragType);
		bmf.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever fragment the container holds, so only one "bmf" fragment sits
		// there at a time; commit schedules the change rather than running it at once.
		ft.replace(R.id.box_framelayout_change, bmf, "bmf");
		ft.commit();

		// The chosen tab gets a white background with TOP_background text and the other two get
		// the inverse; util and information repeat this pattern with their own tab chosen.
		box_book_frag_linearLayout.setBackgroundResource(R.color.white);
		box_book_text.setTextColor(getResources().getColor(R.color.TOP_background));

		box_util_frag_linearLayout.setBackgroundResource(R.color.TOP_background);
		box_util_text.setTextColor(Color.WHITE);

		box_information_frag_linearLayout
				.setBackgroundResource(R.color.TOP_background);
		box_information_text.setTextColor(Color.WHITE);
	}

	private void util() {
		bmf = new BoxMainFragment(this);
		Bundle bundle = new Bundle();
		bundle.putString("fragType", fragType);
		bmf.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.box_framelayout_change, bmf, "bmf");
		ft.commit();

		box_util_frag_linearLayout.setBackgroundResource(R.color.white);
		box_util_text.setTextColor(getResources().getColor(R.color.TOP_background));

		box_book_frag_linearLayout.setBackgroundResource(R.color.TOP_background);
		box_book_text.setTextColor(Color.WHITE);

		box_information_frag_linearLayout
				.setBackgroundResource(R.color.TOP_background);
		box_information_text.setTextColor(Color.WHITE);
	}

	private void information() {
		bmf = new BoxMainFragment(this);
		Bundle bundle = new Bundle();
		bundle.putString("fragType", fragType);
		bmf.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.box_framelayout_change, bmf, "bmf");
		ft.commit();

		box_information_frag_linearLayout.setBackgroundResource(R.color.white);
		box_information_text.setTextColor(getResources().getColor(R.color.TOP_background));

		box_util_frag_linearLayout.setBackgroundResource(R.color.TOP_background);
		box_util_text.setTextColor(Color.WHITE);

		box_book_frag_linearLayout.setBackgroundResource(R.color.TOP_background);
		box_book_text.setTextColor(Color.WHITE);
	}

	/**
	 * Shared by the back control and the three tabs; an id not listed matches no case and nothing
	 * happens.
	 */
	OnClickListener onclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.box_goback:
				finish();
				break;
			case R.id.box_book_frag_linearLayout:
				// fragType must be set before book() runs, because book() reads the current value;
				// for example, clicking this tab makes the new fragment show "图书".
				fragType = "图书";
				book();
				break;
			case R.id.box_util_frag_linearLayout:
				fragType = "工具";
				util();
				break;
			case R.id.box_information_frag_linearLayout:
				fragType = "资料";
				information();
				break;
			}
		}
	};

}
