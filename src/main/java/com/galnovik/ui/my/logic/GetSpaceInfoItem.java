package com.galnovik.ui.my.logic;

/**
 * Plain holder for one user's space profile, filled by GetSpaceInfoItems from the reply's data
 * object.
 */
public class GetSpaceInfoItem {

	public String address;
	public String mobile;
	public String shop_slogan;
	public String skill_ids;
	public String truename;
	public String userimage;
	public String username;

}
