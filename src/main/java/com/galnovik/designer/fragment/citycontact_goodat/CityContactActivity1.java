/*
 * Two-tab filter screen where the user picks a city and a skill area and then returns both to the
 * caller. The city tab reuses CityAdapter with a letter side bar, and the skill tab uses the inner
 * ZoneAdapter over names. address and o_type hold the current choice. Every tap updates them,
 * redraws the affected list and calls showChoice to refresh the two summary labels, while showTab
 * swaps which list is visible. 确定 returns the choice as it stands, even if nothing was changed.
 */
package com.galnovik.designer.fragment.citycontact_goodat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.DesignMainActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.fragment.citycontact.CityAdapter;
import com.galnovik.uikit.StandardSideBar;

import java.util.ArrayList;

/**
 * 设计师筛选：城市和擅长领域。
 * Extras in: action (echoed back), names (the skill names, in the caller's order) and address
 * (the current city, "all" for every city). Cities come from DesignMainActivity.city_ss, already
 * sorted by pinyin. Result code 2 carries o_type (index into names, -1 for every skill),
 * address and action.
 */
public class CityContactActivity1 extends BaseActivity implements StandardSideBar.OnTouchingLetterChangedListener {
	final int Result_code = 2;
	Button city_for_bt, zone_for_bt;
	TextView city_name_tv1, city_name_tv2;
	ListView lvContact1, listView_zone;
	StandardSideBar sideBar1;
	TextView city_quanbu_tv1, city_queding_tv1;
	CityAdapter cityAdapter;
	ZoneAdapter zoneAdapter;
	/**
	 * Read by ZoneAdapter and showChoice; it is never null after onCreate.
	 */
	ArrayList<String> names;
	String action;
	/**
	 * Starts as "all"; a non-null address from the caller replaces it, and this is the value
	 * returned.
	 */
	String address = "all";
	/** 选中的擅长领域下标，-1 为全部 */
	int o_type = -1;
	/** true 时显示城市列表，false 时显示擅长领域列表 */
	boolean isCity = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_main_01);
		Intent intent = getIntent();
		action = intent.getStringExtra("action");
		names = intent.getStringArrayListExtra("names");
		// A missing names extra gives an empty skill list, and showChoice then always shows 全部 for
		// the skill.
		if (names == null) {
			names = new ArrayList<String>();
		}
		if (intent.getStringExtra("address") != null) {
			address = intent.getStringExtra("address");
		}
		init();
	}

	private void init() {
		city_for_bt = (Button) findViewById(R.id.city_for_bt);
		zone_for_bt = (Button) findViewById(R.id.zone_for_bt);
		city_name_tv1 = (TextView) findViewById(R.id.city_name_tv1);
		city_name_tv2 = (TextView) findViewById(R.id.city_name_tv2);
		lvContact1 = (ListView) findViewById(R.id.lvContact1);
		listView_zone = (ListView) findViewById(R.id.listView_zone);
		sideBar1 = (StandardSideBar) findViewById(R.id.sideBar1);
		city_quanbu_tv1 = (TextView) findViewById(R.id.city_quanbu_tv1);
		city_queding_tv1 = (TextView) findViewById(R.id.city_queding_tv1);

		cityAdapter = new CityAdapter(this, DesignMainActivity.city_ss);
		// The incoming city is highlighted at once; "all" matches no row, so in that case nothing
		// is highlighted.
		cityAdapter.selected = address;
		lvContact1.setAdapter(cityAdapter);
		zoneAdapter = new ZoneAdapter(this);
		listView_zone.setAdapter(zoneAdapter);
		// Scrolls only when the address is a listed city, so setSelection never receives -1.
		if (cityAdapter.indexOf(address) >= 0) {
			lvContact1.setSelection(cityAdapter.indexOf(address));
		}
		lvContact1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				address = (String) cityAdapter.getItem(position);
				cityAdapter.selected = address;
				cityAdapter.notifyDataSetChanged();
				showChoice();
			}
		});
		listView_zone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position is the index into names, which is what o_type hands back to the
				// caller.
				o_type = position;
				zoneAdapter.notifyDataSetChanged();
				showChoice();
			}
		});
		sideBar1.setOnTouchingLetterChangedListener(this);
		city_for_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCity = true;
				showTab();
			}
		});
		zone_for_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCity = false;
				showTab();
			}
		});
		// 全部 clears the choice of the list on show: every city, or every skill.
		city_quanbu_tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCity) {
					address = "all";
					cityAdapter.selected = address;
					cityAdapter.notifyDataSetChanged();
				} else {
					o_type = -1;
					zoneAdapter.notifyDataSetChanged();
				}
				showChoice();
			}
		});
		city_queding_tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result carries both choices whichever tab is showing, so one screen updates
				// city and skill together.
				Intent data = new Intent();
				data.putExtra("o_type", o_type);
				data.putExtra("address", address);
				data.putExtra("action", action);
				setResult(Result_code, data);
				finish();
			}
		});
		// Sets the first view from the initial state: the city tab is shown, and the labels match
		// the incoming address and the o_type of -1.
		showTab();
		showChoice();
	}

	/**
	 * Only the list of the chosen tab is visible, and the side bar hides along with the city list
	 * because it only scrolls that list; the button colors swap so the active tab reads white on
	 * grey.
	 */
	private void showTab() {
		if (isCity) {
			lvContact1.setVisibility(View.VISIBLE);
			sideBar1.setVisibility(View.VISIBLE);
			listView_zone.setVisibility(View.GONE);
			city_for_bt.setTextColor(Color.WHITE);
			city_for_bt.setBackgroundColor(Color.parseColor("#999999"));
			zone_for_bt.setTextColor(Color.parseColor("#999999"));
			zone_for_bt.setBackgroundColor(Color.WHITE);
		} else {
			lvContact1.setVisibility(View.GONE);
			sideBar1.setVisibility(View.GONE);
			listView_zone.setVisibility(View.VISIBLE);
			zone_for_bt.setTextColor(Color.WHITE);
			zone_for_bt.setBackgroundColor(Color.parseColor("#999999"));
			city_for_bt.setTextColor(Color.parseColor("#999999"));
			city_for_bt.setBackgroundColor(Color.WHITE);
		}
	}

	/**
	 * 显示当前选中的城市和擅长领域
	 */
	private void showChoice() {
		if ("all".equals(address)) {
			city_name_tv1.setText("全部");
		} else {
			city_name_tv1.setText(address);
		}
		// Guards the index, so an o_type outside names, such as -1, shows 全部 instead of throwing.
		if (o_type < 0 || o_type >= names.size()) {
			city_name_tv2.setText("全部");
		} else {
			city_name_tv2.setText(names.get(o_type));
		}
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int i = cityAdapter.firstOfLetter(s);
		if (i >= 0) {
			lvContact1.setSelection(i);
		}
	}

	/**
	 * An inner class, so it reads the activity's names and o_type directly; o_type picks the
	 * highlighted row.
	 */
	class ZoneAdapter extends BaseAdapter {
		LayoutInflater lif;

		public ZoneAdapter(Context context) {
			lif = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return names.size();
		}

		@Override
		public Object getItem(int position) {
			return names.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = lif.inflate(R.layout.goodatzone_item, null);
			}
			TextView goodat_item_tv = (TextView) convertView.findViewById(R.id.goodat_item_tv);
			goodat_item_tv.setText(names.get(position));
			// Both color branches run because recycled rows keep their old colors; when o_type is
			// -1, no row matches.
			if (position == o_type) {
				goodat_item_tv.setBackgroundColor(Color.parseColor("#999999"));
				goodat_item_tv.setTextColor(Color.WHITE);
			} else {
				goodat_item_tv.setBackgroundColor(Color.WHITE);
				goodat_item_tv.setTextColor(Color.BLACK);
			}
			return convertView;
		}
	}
}
