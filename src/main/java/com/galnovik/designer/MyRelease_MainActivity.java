/*
 * Hosts two tabs that swap a drawing fragment and a demand fragment into a single container.
 * onCreate only wires the clicks; onStart adds the drawing fragment on the first start when the
 * container is empty, so a fragment the system restored is not duplicated. onRestart runs before
 * onStart, replaces the container with a fresh drawing fragment and sets isRestart so onStart adds
 * nothing on top. Each tab click builds a new fragment and replaces the container, toggling the
 * two indicator images to mark the active tab.
 */
package com.galnovik.designer;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.designer.fragment.MyRelease_Demand_frag;
import com.galnovik.designer.fragment.MyRelease_Drawing_frag;

public class MyRelease_MainActivity extends BaseActivity {
	LinearLayout table_linear1;
	LinearLayout table_linear2;
	LinearLayout my_common_back_btn;
	ImageView table_image1;
	ImageView table_image2;
	MyRelease_Drawing_frag frag_huashuo;
	MyRelease_Demand_frag frag_demand;
	/**
	 * Set in onRestart; once true, onStart never adds a fragment again for this instance.
	 */
	boolean isRestart = false;
	FragmentManager fm = getFragmentManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myrelease_main);
		table_linear1 = (LinearLayout) findViewById(R.id.table_linear1);
		table_linear2 = (LinearLayout) findViewById(R.id.table_linear2);
		my_common_back_btn = (LinearLayout) findViewById(R.id.my_common_back_btt);
		table_image1 = (ImageView) findViewById(R.id.table_image1);
		table_image2 = (ImageView) findViewById(R.id.table_image2);

		table_linear1.setOnClickListener(onclick);
		table_linear2.setOnClickListener(onclick);
		my_common_back_btn.setOnClickListener(onclick);
	}

	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_common_back_btt:
				finish();
				break;
				case R.id.table_linear1:
					init_01();
					break;
				case R.id.table_linear2:
					init_02();
					break;
			}
		}
	};

	@Override
	@SuppressLint("NewApi")
	protected void onStart() {
		super.onStart();
		// Both checks are needed: isRestart covers returning from another screen, the container
		// lookup covers recreation with a restored fragment.
		if (!isRestart && fm.findFragmentById(R.id.fglayout_change_fb) == null) {
			init_fargment();
		}
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen always resets it to the drawing tab, whichever tab was open
		// before.
		init_01();
		isRestart  = true;
	}

	@SuppressLint("CommitTransaction")
	private void init_fargment() {
		frag_huashuo = new MyRelease_Drawing_frag();
		frag_demand = new MyRelease_Demand_frag();
		FragmentTransaction ft = fm.beginTransaction();
		if (!frag_huashuo.isAdded()) {
			ft.add(R.id.fglayout_change_fb, frag_huashuo, "frag_huashuo");
			ft.commit();
		}
	}

	private void init_01() {
		frag_huashuo = new MyRelease_Drawing_frag();
		table_image1.setVisibility(View.VISIBLE);
		table_image2.setVisibility(View.GONE);
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever fragment is in the container, so only one tab's fragment exists
		// at a time.
		ft.replace(R.id.fglayout_change_fb, frag_huashuo,"frag_huashuo");
		ft.commit();
	}

	private void init_02() {
		frag_demand = new MyRelease_Demand_frag();
		table_image2.setVisibility(View.VISIBLE);
		table_image1.setVisibility(View.GONE);
		FragmentTransaction ft2 = fm.beginTransaction();
		ft2.replace(R.id.fglayout_change_fb, frag_demand,"frag_demand");
		ft2.commit();
	}

}
