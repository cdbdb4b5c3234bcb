/*
 * Truncates strings: the one-argument form keeps the first seven characters of anything longer
 * than six, the other keeps maxNum.
 */
package com.galnovik.tools;

public class LimitWordNum {
	
	public static String getLimitWord(String str){
		if(str.length()>6)
			return str.substring(0, 7);
		else
			return str;
	}
	
	public static String getLimitWord(String str,int maxNum){
		if(str.length()>maxNum)
			return str.substring(0, maxNum);
		else
			return str;
	}

}
