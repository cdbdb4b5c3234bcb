/*
 * Holds login response fields as strings, including user id, name, mobile, avatar, area and
 * registration flags.
 */
package com.galnovik.model;

public class LoginResultItem {

	public String is_register;
	public String uid;
	public String username;
	public String mobile;
	public String useravatar;
	public String area;
	public String code;
	public String is_design;
	public String register_way;
}
