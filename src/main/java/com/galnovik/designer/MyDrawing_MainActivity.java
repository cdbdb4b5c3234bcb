/*
 * A two-tab screen that swaps the drawing fragment and the zone fragment in and out of one
 * container, fglayout_change_fb. table_image1 and table_image2 mark which tab is selected. The
 * first start adds the drawing fragment. Each tab tap, and each return to the screen, replaces the
 * container's contents with a new instance of that tab's fragment.
 */
package com.galnovik.designer;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.designer.fragment.MySave_Drawing_frag;
import com.galnovik.designer.fragment.MySave_Zone_frag;

/**
 * 我的画说
 */
public class MyDrawing_MainActivity extends BaseActivity{
	LinearLayout my_common_back_btn;
    ImageView table_image1;
    ImageView table_image2;
    LinearLayout table_linear1;
    LinearLayout table_linear2;
    MySave_Drawing_frag frag_huashuo;
    MySave_Zone_frag frag_person_place;
    boolean isRestart = false;
    FragmentManager fm = getFragmentManager();
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydrawing_main);
		table_linear1 = (LinearLayout) findViewById(R.id.table_linear1);
		table_linear2 = (LinearLayout) findViewById(R.id.table_linear2);
		my_common_back_btn = (LinearLayout) findViewById(R.id.my_common_back_btt);
		table_image1 =  (ImageView) findViewById(R.id.table_image1);
		table_image2 =  (ImageView) findViewById(R.id.table_image2);
		
		table_linear1.setOnClickListener(onclick);
		table_linear2.setOnClickListener(onclick);
		my_common_back_btn.setOnClickListener(onclick);
		Log.e("onCreate-0", "onCreate-0");
	}
    
    @Override
    @SuppressLint("NewApi")
    protected void onStart() {
    	super.onStart();
    	// When returning, onRestart runs before onStart, so isRestart is already true and the
    	// initial add is skipped; the fragment is added only on the first start, and only when
    	// the container holds no restored fragment.
    	if (!isRestart && fm.findFragmentById(R.id.fglayout_change_fb) == null) {
    		init_fargment();
		}
    }
    @Override
    protected void onRestart() {
    	super.onRestart();
    	// Every return to this screen resets to the first tab with a fresh drawing fragment,
    	// whichever tab was showing before.
    	init_01();
    	isRestart = true;
    }
    /**
     * 初始化Fragment
     */
    private void init_fargment(){
    	
		// Both fragments are created, but only the drawing fragment is committed here, with the
		// tag "frag_huashuo".
		frag_huashuo = new MySave_Drawing_frag();
		frag_person_place = new MySave_Zone_frag();
		FragmentTransaction ft = fm.beginTransaction();
		if (!frag_huashuo.isAdded()) {
			ft.add(R.id.fglayout_change_fb,frag_huashuo, "frag_huashuo");
			ft.commit();
		}
    	
    }
    
    private void init_01(){
		frag_huashuo = new MySave_Drawing_frag();
		table_image1.setVisibility(View.VISIBLE);
		table_image2.setVisibility(View.GONE);
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever fragment the container holds. Because a new instance is built
		// on each call, the fragment's state is not kept across tab switches.
		ft.replace(R.id.fglayout_change_fb,frag_huashuo, "frag_huashuo");
		ft.commit();
    	
    }
    private void init_02(){
    	
    	frag_person_place = new MySave_Zone_frag();
    	// Shows the second tab's indicator and hides the first's, the mirror of init_01.
    	table_image2.setVisibility(View.VISIBLE);
		table_image1.setVisibility(View.GONE);
		FragmentTransaction ft = fm.beginTransaction();
		// The zone fragment is tagged "frag_demand", so a lookup by tag must use that name rather
		// than the field name.
		ft.replace(R.id.fglayout_change_fb,frag_person_place, "frag_demand");
		ft.commit();
    }

	/**
	 *  回退及切换标签
	 */
	View.OnClickListener onclick =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Taps on views without a listed id fall through the switch and do nothing.
			switch(v.getId()){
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
    
}
