/*
 * Lets the user pick one city, or every city, and hands the choice back to the activity that
 * started this one. onCreate decides from the extras which caller it serves and takes the matching
 * static city array. init wires the list, the side bar and the two buttons. back builds the result
 * extras for that caller and then finishes. A row tap only moves the highlight; nothing is
 * returned until 确定 or 全部 is pressed.
 */
package com.galnovik.designer.fragment.citycontact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.BidlistMainActivity;
import com.galnovik.designer.DemandmainActivity;
import com.galnovik.designer.R;
import com.galnovik.uikit.StandardSideBar;

/**
 * 城市选择：按拼音排序的城市列表，带字母索引，"全部"和"确定"。
 * Two callers: the needs list (extra city_demand present; cities from
 * DemandmainActivity.city_demand; returns frag_area plus the echoed frag_type and frag_cye) and
 * the bid list (cities from BidlistMainActivity.city_s; returns the echoed status plus address).
 * Both read result code 2; "all" stands for every city.
 */
public class CityContactActivity extends BaseActivity implements StandardSideBar.OnTouchingLetterChangedListener {
	/**
	 * Both callers check for this code; leaving with the back key sets no result, so the caller
	 * gets RESULT_CANCELED instead.
	 */
	final int Result_code = 2;
	ListView lvContact;
	StandardSideBar sideBar;
	TextView city_quanbu_tv, city_queding_tv;
	CityAdapter adapter;
	/** 已按拼音排好序的城市 */
	String[] citys;
	boolean isDemand = false;
	String frag_type, frag_area, frag_cye;
	String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_main);
		Intent intent = getIntent();
		// The needs list marks itself with the city_demand extra; everything else is the bid list.
		isDemand = intent.getStringExtra("city_demand") != null;
		if (isDemand) {
			frag_type = intent.getStringExtra("frag_type");
			frag_area = intent.getStringExtra("frag_area");
			frag_cye = intent.getStringExtra("frag_cye");
			// The static arrays are read at this moment, so the list shows whatever the caller
			// stored there before starting this activity; a null array gives an empty list through
			// CityAdapter.
			citys = DemandmainActivity.city_demand;
		} else {
			status = intent.getStringExtra("status");
			citys = BidlistMainActivity.city_s;
		}
		init();
	}

	private void init() {
		lvContact = (ListView) findViewById(R.id.lvContact);
		sideBar = (StandardSideBar) findViewById(R.id.sideBar);
		city_quanbu_tv = (TextView) findViewById(R.id.city_quanbu_tv);
		city_queding_tv = (TextView) findViewById(R.id.city_queding_tv);
		adapter = new CityAdapter(this, citys);
		lvContact.setAdapter(adapter);
		// The needs list passes its current area, which starts out selected.
		if (isDemand && adapter.indexOf(frag_area) >= 0) {
			adapter.selected = frag_area;
			// Scrolls so that the preselected city is in view.
			lvContact.setSelection(adapter.indexOf(frag_area));
		}
		lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap only records the city and redraws the highlight; tapping the row that is
				// already selected keeps it selected.
				adapter.selected = (String) adapter.getItem(position);
				adapter.notifyDataSetChanged();
			}
		});
		sideBar.setOnTouchingLetterChangedListener(this);
		city_quanbu_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back("all");
			}
		});
		city_queding_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A city must be chosen first; for the needs list this can be the preselected
				// area.
				if (adapter.selected == null) {
					Alert_Toast("请选择城市");
				} else {
					back(adapter.selected);
				}
			}
		});
	}

	/**
	 * 返回选中的城市（"all" 为全部）
	 */
	private void back(String city) {
		// Only the extras of the detected caller are filled, so each caller reads back the keys it
		// sent plus the chosen city.
		Intent data = new Intent();
		if (isDemand) {
			data.putExtra("frag_area", city);
			data.putExtra("frag_type", frag_type);
			data.putExtra("frag_cye", frag_cye);
		} else {
			data.putExtra("status", status);
			data.putExtra("address", city);
		}
		setResult(Result_code, data);
		finish();
	}

	/**
	 * 跳到该字母的第一个城市
	 */
	@Override
	public void onTouchingLetterChanged(String s) {
		// A letter with no city is ignored, and the list stays where it is.
		int i = adapter.firstOfLetter(s);
		if (i >= 0) {
			lvContact.setSelection(i);
		}
	}
}
