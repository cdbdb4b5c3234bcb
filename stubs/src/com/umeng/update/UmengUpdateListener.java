/*
 * Stand-in for the Umeng update SDK (com.umeng.update), written for this app: only the members the
 * app calls. Every check reports "no update".
 */
package com.umeng.update;

public interface UmengUpdateListener {
	/** updateStatus: 0 update, 1 no update, 2 not on wifi, 3 time out. */
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
