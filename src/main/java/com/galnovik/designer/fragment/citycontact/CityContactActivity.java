package com.galnovik.designer.fragment.citycontact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.BidlistMainActivity;
import com.galnovik.designer.DemandmainActivity;
import com.galnovik.designer.R;
import com.galnovik.uikit.PinyinUtils;
import com.galnovik.uikit.StandardSideBar;

/**
 * 城市选择：按拼音排序的城市列表，带字母索引，"全部"和"确定"。
 * Two callers: the needs list (extra city_demand present; cities from
 * DemandmainActivity.city_demand; returns frag_area plus the echoed frag_type and frag_cye) and
 * the bid list (cities from BidlistMainActivity.city_s; returns the echoed status plus address).
 * Both read result code 2; "all" stands for every city.
 */
public class CityContactActivity extends BaseActivity implements StandardSideBar.OnTouchingLetterChangedListener {
	final int Result_code = 2;
	ListView lvContact;
	StandardSideBar sideBar;
	TextView city_quanbu_tv, city_queding_tv;
	CityAdapter adapter;
	/** 已按拼音排好序的城市 */
	String[] citys;
	/** 每个城市拼音的首字母（大写） */
	String[] letters;
	/** 选中的城市下标，-1 为未选 */
	int selected = -1;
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
			citys = DemandmainActivity.city_demand;
		} else {
			status = intent.getStringExtra("status");
			citys = BidlistMainActivity.city_s;
		}
		if (citys == null) {
			citys = new String[0];
		}
		letters = new String[citys.length];
		for (int i = 0; i < citys.length; i++) {
			letters[i] = getLetter(citys[i]);
			// The needs list passes its current area, which starts out selected.
			if (isDemand && citys[i].equals(frag_area)) {
				selected = i;
			}
		}
		init();
	}

	private void init() {
		lvContact = (ListView) findViewById(R.id.lvContact);
		sideBar = (StandardSideBar) findViewById(R.id.sideBar);
		city_quanbu_tv = (TextView) findViewById(R.id.city_quanbu_tv);
		city_queding_tv = (TextView) findViewById(R.id.city_queding_tv);
		adapter = new CityAdapter(this);
		lvContact.setAdapter(adapter);
		if (selected >= 0) {
			lvContact.setSelection(selected);
		}
		lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selected = position;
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
				if (selected < 0 || selected >= citys.length) {
					Alert_Toast("请选择城市");
				} else {
					back(citys[selected]);
				}
			}
		});
	}

	/**
	 * 返回选中的城市（"all" 为全部）
	 */
	private void back(String city) {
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
	 * 拼音首字母，大写；不是字母或汉字时为 "#"
	 */
	public static String getLetter(String city) {
		return PinyinUtils.getAlpha(city).toUpperCase();
	}

	/**
	 * 跳到该字母的第一个城市
	 */
	@Override
	public void onTouchingLetterChanged(String s) {
		if (s == null) {
			return;
		}
		for (int i = 0; i < letters.length; i++) {
			if (letters[i].equalsIgnoreCase(s)) {
				lvContact.setSelection(i);
				return;
			}
		}
	}

	class CityAdapter extends BaseAdapter {
		LayoutInflater lif;

		public CityAdapter(Context context) {
			lif = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return citys.length;
		}

		@Override
		public Object getItem(int position) {
			return citys[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = lif.inflate(R.layout.city_contact_item, null);
				holder.catalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
				holder.nick = (TextView) convertView.findViewById(R.id.contactitem_nick);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The letter heading shows above the first city of each letter only.
			if (position == 0 || !letters[position].equals(letters[position - 1])) {
				holder.catalog.setVisibility(View.VISIBLE);
				holder.catalog.setText(letters[position]);
			} else {
				holder.catalog.setVisibility(View.GONE);
			}
			holder.nick.setText(citys[position]);
			if (position == selected) {
				holder.nick.setBackgroundColor(Color.parseColor("#999999"));
				holder.nick.setTextColor(Color.WHITE);
			} else {
				holder.nick.setBackgroundColor(Color.WHITE);
				holder.nick.setTextColor(Color.BLACK);
			}
			return convertView;
		}

		class ViewHolder {
			TextView catalog;
			TextView nick;
		}
	}
}
