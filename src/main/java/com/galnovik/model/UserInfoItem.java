/*
 * User profile values held as strings: name, uid, mobile and avatar.
 */
package com.galnovik.model;

public class UserInfoItem {
	public String username;
	public String uid;
	public String mobile;
	public String useravatar;
}
