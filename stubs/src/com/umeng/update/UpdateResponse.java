/*
 * Stand-in for the Umeng update SDK (com.umeng.update), written for this app: only the members the
 * app calls. Every check reports "no update".
 */
package com.umeng.update;

public class UpdateResponse {
	public String updateLog = "";
}
