/*
 * Plain holder for one entry parsed by GetUse_two_AttentionItems, with every value kept as a
 * string.
 */
package com.galnovik.designer.logic;

public class GetUse_two_AttentionItem {

	public String attention;
	public String last_login_time;
	public String to_attention;
	public String uid;
	public String useravatar;
	public String username;
}
