package com.galnovik.uikit;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Hanzi to pinyin for sorting and the A-Z index (pinyin4j): lower case, no tone marks, ü as v.
 * For a character with several readings the first one is taken.
 */
public class PinyinUtils {

	private static HanyuPinyinOutputFormat getFormat() {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		return format;
	}

	/**
	 * Pinyin of one character, or null when it is not a hanzi.
	 */
	private static String toPinyin(char c, HanyuPinyinOutputFormat format) {
		if (c < 0x4E00 || c > 0x9FA5)
			return null;
		try {
			String[] py = PinyinHelper.toHanyuPinyinStringArray(c, format);
			if (py != null && py.length > 0)
				return py[0];
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 汉字转为全拼，其他字符原样保留。例如 "景观abc" 得到 "jingguanabc"；null 得到 ""。
	 */
	public static String getPingYin(String src) {
		if (src == null)
			return "";
		HanyuPinyinOutputFormat format = getFormat();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < src.length(); i++) {
			char c = src.charAt(i);
			String py = toPinyin(c, format);
			if (py != null)
				sb.append(py);
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * 每个汉字取拼音首字母，其他字符转小写保留。例如 "城市规划GB" 得到 "csghgb"。
	 */
	public static String getPinYinHeadChar(String str) {
		if (str == null)
			return "";
		HanyuPinyinOutputFormat format = getFormat();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			String py = toPinyin(c, format);
			if (py != null && py.length() > 0)
				sb.append(py.charAt(0));
			else
				sb.append(Character.toLowerCase(c));
		}
		return sb.toString();
	}

	/**
	 * 首字的字母(小写 a-z)，用于排序和按字母定位；空串或首字不是字母、汉字时为 "#"。
	 */
	public static String getAlpha(String str) {
		if (str == null || str.trim().length() == 0)
			return "#";
		char c = str.trim().charAt(0);
		String py = toPinyin(c, getFormat());
		if (py != null && py.length() > 0)
			c = py.charAt(0);
		c = Character.toLowerCase(c);
		if (c >= 'a' && c <= 'z')
			return String.valueOf(c);
		return "#";
	}
}
