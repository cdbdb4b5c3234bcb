/*
 * Comparator that sorts names by their lower-cased pinyin; a null name or null pinyin is treated
 * as the empty string, so it sorts first.
 */
package com.galnovik.designer.fragment.citycontact;

import com.galnovik.uikit.PinyinUtils;

import java.util.Comparator;

/**
 * Orders city names by their pinyin, so that Arrays.sort puts 鞍山 before 北京. Names whose
 * pinyin is the same keep their order relative to each other only as far as the sort is stable.
 */
public class PinyinComparator implements Comparator<String> {

	public int compare(String o1, String o2) {
		String py1 = getPinyin(o1);
		String py2 = getPinyin(o2);
		// String.compareTo compares character codes, so a pinyin that is a prefix of another sorts
		// first, e.g. "xi" before "xian".
		return py1.compareTo(py2);
	}

	/**
	 * Lower-cased pinyin of a name; a null name or pinyin counts as "".
	 */
	private String getPinyin(String str) {
		if (str == null) {
			return "";
		}
		String py = PinyinUtils.getPingYin(str);
		if (py == null) {
			return "";
		}
		return py.toLowerCase();
	}
}
