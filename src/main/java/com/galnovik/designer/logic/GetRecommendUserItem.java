/*
 * Holds one recommended user's fields as plain strings, plus an ishaveAdd flag that starts as
 * true.
 */
package com.galnovik.designer.logic;

public class GetRecommendUserItem {

	public String uid;
	public String username;
	public String attention;
	public String to_attention;
	public String useravatar;
	public boolean ishaveAdd = true;
}
