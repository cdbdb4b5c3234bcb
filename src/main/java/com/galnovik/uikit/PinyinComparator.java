/*
 * Orders StandardRootItem objects by the first lowercased character of PinyinUtils.getPingYin
 * applied to each item's py field. Items whose converted string is empty or whitespace-only sort
 * before all others, and two such items compare equal.
 */
package com.galnovik.uikit;

import com.galnovik.model.StandardRootItem;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        String py1 = PinyinUtils.getPingYin(((StandardRootItem) o1).py);
        String py2 = PinyinUtils.getPingYin(((StandardRootItem) o2).py);
        // 判断是否为空""
        if (isEmpty(py1) && isEmpty(py2)) {
        	return 0;
        }
        else if (isEmpty(py1)) {
            return -1;
        }
		else if (isEmpty(py2)) {
			return 1;
		}
		else {
			try {
	            py1 = py1.toLowerCase().substring(0, 1);
	            py2 = py2.toLowerCase().substring(0, 1);
			} catch (Exception e) {
				System.out.println("某个str为\" \" 空");
			}
			// Only the first characters are compared, so "bei" and "bao" compare equal (both "b")
			// and keep no further order.
			return py1.compareTo(py2);
		}
    }

    private boolean isEmpty(String str1) {
    	// Whitespace-only strings count as empty here, so "  " sorts with "".
    	return "".equals(str1.trim());
    }
}
