/*
 * Adapter for a pinyin-ordered array of city names. The constructor computes each city's
 * upper-case initial once. getView compares a row's initial with the row before it to decide
 * whether to show the letter heading. indexOf and firstOfLetter map a city or a touched letter to
 * a row for setSelection. The caller sets the selected field and must call notifyDataSetChanged
 * for the highlight to move.
 */
package com.galnovik.designer.fragment.citycontact;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.uikit.PinyinUtils;

/**
 * 城市列表：城市已按拼音排序，每个字母的第一个城市上方显示该字母，选中的城市高亮。
 * Shared by the city pickers of CityContactActivity and CityContactActivity1.
 */
public class CityAdapter extends BaseAdapter {
	LayoutInflater lif;
	String[] citys;
	/** 每个城市拼音的首字母（大写） */
	String[] letters;
	/** 选中的城市，null 或 "all" 为未选 */
	public String selected;

	public CityAdapter(Context context, String[] citys) {
		lif = LayoutInflater.from(context);
		// A null array becomes empty, so getCount returns 0 and both lookups return -1.
		this.citys = citys == null ? new String[0] : citys;
		letters = new String[this.citys.length];
		for (int i = 0; i < this.citys.length; i++) {
			// 拼音首字母，大写；不是字母或汉字时为 "#"
			letters[i] = PinyinUtils.getAlpha(this.citys[i]).toUpperCase();
		}
	}

	/** 城市的下标，没有时为 -1 */
	public int indexOf(String city) {
		// Linear scan with equals; a null city matches no row, and with duplicate names the first
		// row wins.
		for (int i = 0; i < citys.length; i++) {
			if (citys[i].equals(city)) {
				return i;
			}
		}
		return -1;
	}

	/** 该字母的第一个城市的下标，没有时为 -1 */
	public int firstOfLetter(String letter) {
		// Letters compare without regard to case, so a side bar sending "a" still finds cities
		// under "A"; the first match is the row that carries the heading.
		for (int i = 0; letter != null && i < letters.length; i++) {
			if (letters[i].equalsIgnoreCase(letter)) {
				return i;
			}
		}
		return -1;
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
		if (convertView == null) {
			convertView = lif.inflate(R.layout.city_contact_item, null);
		}
		TextView catalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
		TextView nick = (TextView) convertView.findViewById(R.id.contactitem_nick);
		// The letter heading shows above the first city of each letter only.
		if (position == 0 || !letters[position].equals(letters[position - 1])) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(letters[position]);
		} else {
			catalog.setVisibility(View.GONE);
		}
		nick.setText(citys[position]);
		// Colors are set in both branches because a recycled row keeps the colors of the city it
		// last showed.
		if (citys[position].equals(selected)) {
			nick.setBackgroundColor(Color.parseColor("#999999"));
			nick.setTextColor(Color.WHITE);
		} else {
			nick.setBackgroundColor(Color.WHITE);
			nick.setTextColor(Color.BLACK);
		}
		return convertView;
	}
}
