/*
 * Keeps the signed-in user's profile and several app settings in one lazily created shared
 * instance, backed by the private preferences file named by PREFS_NAME. The constructor loads the
 * core profile values (id, name, code, image, phone, location, design flag, phone mode) once.
 * Their getters then return that in-memory copy without reading the file again. Province,
 * coordinates, share type, refresh times and the land-detail flag are re-read from preferences on
 * every get. Setters that persist assign the field first and then commit synchronously, while a
 * few setters change memory only.
 */
package com.galnovik.account;

import android.content.SharedPreferences;
import android.util.Base64;

import com.galnovik.designer.BtAPP;

public class AccountManager {

	/**
	 * Shared instance, created on the first getInstance call; the constructor reads preferences
	 * through BtAPP.getInstance(), so that must be usable before then.
	 */
	private static AccountManager instance;
	private static final String NICKNAME_KEY = "nickname";
	private static final String UID_KEY = "userid";
	private static final String USERNAME_KEY = "username";
	private static final String USERIMAGE_KEY = "userimage";
	private static final String USERLOCATION_KEY = "userlocation";
	private static final String PHONE_MODE ="phonemode";
	private static final String USERPHONE_KEY = "userphone";
	private static final String PREFS_NAME = "user_info";
	private static final String ISDESIGN_KEY = "is_design";
	private static final String REFRESH_TIME_ZONEDRAWING = "refresh_time_zonedrawing";
	private static final String REFRESH_TIME_PLANT = "refresh_time_plant";
	private static final String REFRESH_TIME_DEMAND = "refresh_time_demand";
	private static final String REFRESH_TIME_DRAWING = "refresh_time_drawing";
	private static final String REFRESH_TIME_BIDLIST = "refresh_time_bidlist";
	private static final String REFRESH_TIME_DESIGN = "refresh_time_design";
	private static final String GETSHARE_TYPE = "getshare_type";
	private static final String LONGITUDE = "longitude";
	private static final String LATITUDE = "latitude";
	private static final String PROVINCE="province";
	private String userid;
	private String username;
	private String userimage;
	private String phone;
	private String userlocation;
	private String code;
	private String is_design;
	private String getshare_type;
	private String longitude;
	private String latitude;
	private String province;
	/**
	 * Refresh times are held as seconds, not milliseconds; each getter falls back to the current
	 * time in seconds when nothing was saved under its key.
	 */
	private Long refresh_time_zonedrawing;
	private Long refresh_time_plant;
	private Long refresh_time_demand;
	private Long refresh_time_drawing;
	private Long refresh_time_bidlist;
	private Long refresh_time_design;
	private boolean phoneconfig;
	/**
	 * Starts as true; getIsfristinland overwrites it from preferences on every call.
	 */
	private boolean isFrist_in_Land_Detail=true;
	
	public boolean getIsfristinland()
	{
		// The flag is read from the file each call, so a value saved by setIsfristinland survives
		// restarts; with nothing stored the result is true.
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		isFrist_in_Land_Detail=share.getBoolean("isFrist_in_Land_Detail",true);
		return isFrist_in_Land_Detail;
	}
	public void setIsfristinland(boolean istrue)
	{
		isFrist_in_Land_Detail=istrue;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean("isFrist_in_Land_Detail", istrue);
		// commit writes to disk synchronously on the calling thread; its boolean success result is
		// ignored.
		editor.commit();	
	}
	
	
	public String getProvince() {
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		// Empty string when no province was ever saved; the same fallback applies to longitude and
		// latitude below.
		province = share.getString(PROVINCE, "");
		return province;
	}
	
	
	public void setProvince(String province) {
		this.province = province;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(PROVINCE, province);
		editor.commit();
	}
	
	
	public String getLongitude() {
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		longitude = share.getString(LONGITUDE, "");
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(LONGITUDE, longitude);
		editor.commit();
	}
	public String getLatitude() {
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		latitude = share.getString(LATITUDE, "");
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(LATITUDE, latitude);
		editor.commit();
	}
	public void setRefresh_time_zonedrawing(Long refresh_time_zonedrawing) {
		this.refresh_time_zonedrawing = refresh_time_zonedrawing;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		// putLong unboxes the argument, so a null Long throws NullPointerException here after the
		// field was already set to null, and nothing is written.
		editor.putLong(REFRESH_TIME_ZONEDRAWING, refresh_time_zonedrawing);
		editor.commit();
	}
    public Long getRefresh_zonedrawing()
    {
    	  SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
    	  // The default is computed but not saved, e.g. with nothing stored and a clock reading of
    	  // 5,250 ms the result is 5, and a later call may return a larger value.
    	  refresh_time_zonedrawing = share.getLong(REFRESH_TIME_ZONEDRAWING,
    	  (Long) System.currentTimeMillis()/1000);
    	  return refresh_time_zonedrawing;
    
    }
	
	public void setRefresh_time_plant(Long refresh_time_plant) {
		this.refresh_time_plant = refresh_time_plant;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(REFRESH_TIME_PLANT, refresh_time_plant);
		editor.commit();
	}
	public Long getRefresh_time_plant() {
		 SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
   	     refresh_time_plant = share.getLong(REFRESH_TIME_PLANT,
   	     (Long) System.currentTimeMillis()/1000);
   	     return refresh_time_plant;
	}
	public void setRefresh_time_demand(Long refresh_time_demand) {
		this.refresh_time_demand = refresh_time_demand;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(REFRESH_TIME_DEMAND, refresh_time_demand);
		editor.commit();
	}
	public Long getRefresh_time_demand() {
		 SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
	   	 refresh_time_demand = share.getLong(REFRESH_TIME_DEMAND,
	   	 (Long) System.currentTimeMillis()/1000);
	   	 return refresh_time_demand;
	}
	public void setRefresh_time_drawing(Long refresh_time_drawing) {
		this.refresh_time_drawing = refresh_time_drawing;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(REFRESH_TIME_DRAWING, refresh_time_drawing);
		editor.commit();
	}
	public Long getRefresh_time_drawing() {
		 SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
	   	 refresh_time_drawing = share.getLong(REFRESH_TIME_DRAWING,
	   	 (Long) System.currentTimeMillis()/1000);
	   	 return refresh_time_drawing;
	}
	public void setRefresh_time_bidlist(Long refresh_time_bidlist) {
		this.refresh_time_bidlist = refresh_time_bidlist;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(REFRESH_TIME_BIDLIST, refresh_time_bidlist);
		editor.commit();
	}
	public Long getRefresh_time_bidlist() {
		 SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
	   	 refresh_time_bidlist = share.getLong(REFRESH_TIME_BIDLIST,
	   	 (Long) System.currentTimeMillis()/1000);
	   	 return refresh_time_bidlist;
	}
	public void setRefresh_time_design(Long refresh_time_design) {
		this.refresh_time_design = refresh_time_design;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putLong(REFRESH_TIME_DESIGN, refresh_time_design);
		editor.commit();
	}
	public Long getRefresh_time_design() {
		 SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
	   	 refresh_time_design = share.getLong(REFRESH_TIME_DESIGN,
	   	 (Long) System.currentTimeMillis()/1000);
	   	 return refresh_time_design;
	}
	public void setshare_type(String getshare_type) {
		this.getshare_type = getshare_type;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(GETSHARE_TYPE, getshare_type);
		editor.commit();
	}
	
	public String getshare_type() {
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		// Falls back to "1" when no share type was stored.
		getshare_type = share.getString(GETSHARE_TYPE, "1");
		return getshare_type;
	}
	/**
	 * The profile getters below return the copy loaded by the constructor or last set through
	 * SetInfo or a setter, without touching preferences.
	 */
	public String getIs_design() {
		return is_design;
	}
	public String getCode() {
		return code;
	}
	public String getUserImage() {
		return userimage;
	}
	public String getUserid() {
		return userid;
	}
	/**
	 * Changes memory only; nothing is written, so the id stored by SetInfo comes back on the next
	 * process start.
	 */
	public void setUserId(String id) {
		userid = id;
	}
	
	public String getUsername() {
		return username;
	}
	
	public boolean getPhoneConfig(){
		return phoneconfig;
	}
	
	public String getUserlocation() {
		return userlocation;
	}
	/**
	 * Like setPhone below, this is memory only; only SetInfo persists location and phone.
	 */
	public void setUserlocation(String userlocation) {
		this.userlocation = userlocation;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	/**
	 * Saves the profile through one editor. Name, id and image are always overwritten. Phone,
	 * location, design flag and code keep their current values when their argument is exactly the
	 * marker "dont,change". Those four arguments must be non-null, because equals is called on
	 * each of them.
	 */
	public void SetInfo(String _username, String _userid, String _userimage,String _userphone,String _userlocation, String _is_design, String _code)
	{
		username = _username;
		userid = _userid;
		userimage = _userimage;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor =  share.edit();
		editor.putString(UID_KEY,userid);
		editor.putString(USERNAME_KEY,username);
		editor.putString(USERIMAGE_KEY,userimage);
		if(!_userphone.equals("dont,change"))
		{
			phone = _userphone;
			editor.putString(USERPHONE_KEY,phone);
		}
		if(!_userlocation.equals("dont,change"))
		{
			userlocation = _userlocation;
			editor.putString(USERLOCATION_KEY,userlocation);
		}
		
		if(!_is_design.equals("dont,change"))
		{
			is_design = _is_design;
			editor.putString(ISDESIGN_KEY, is_design);
		}
		if(!_code.equals("dont,change"))
		{
			code = _code;
			// The code is kept Base64-encoded (platform default charset bytes, no line breaks)
			// both in memory and in preferences, e.g. "ab" becomes "YWI=". getCode therefore
			// returns the encoded form, and the constructor reloads that same form.
			code = Base64.encodeToString(code.getBytes(), Base64.NO_WRAP);;
			editor.putString("code", code);
		}
		// Nothing reaches preferences until this single commit, so all changed keys are written
		// together.
		editor.commit();
	}
	
	public void setIs_design(String is_design) {
		this.is_design = is_design;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(ISDESIGN_KEY, is_design);
		editor.commit();
	}
	
	public void setPhoto(String userimage) {
		this.userimage = userimage;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(USERIMAGE_KEY, userimage);
		editor.commit();
	}
	
	public void setPhoneConfig(boolean conf){
		this.phoneconfig=conf;
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = share.edit();
		// Read back by the constructor with true as the default when the key is absent.
		editor.putBoolean(PHONE_MODE, conf);
		editor.commit();
	}

	
	
	
	
	/**
	 * Private so instances come only from getInstance. Missing strings load as "", and with an
	 * empty user id IsLogin returns false on a fresh install.
	 */
	private AccountManager()
	{
		SharedPreferences share = BtAPP.getInstance().getSharedPreferences(PREFS_NAME, 0);
		userid = share.getString(UID_KEY, "");
		username = share.getString(USERNAME_KEY, "");
		code = share.getString("code","");
		userimage = share.getString(USERIMAGE_KEY, "");
		phone = share.getString(USERPHONE_KEY,"");
		phoneconfig=share.getBoolean(PHONE_MODE,true);
		userlocation = share.getString(USERLOCATION_KEY,"");
		is_design = share.getString(ISDESIGN_KEY,"");
	}
	
	public static AccountManager getInstance()
	{
		// The first call builds the instance and later calls return the same object with its
		// cached fields.
		if(instance == null)
		{
			instance = new AccountManager();
		}
		return instance;
	}
	
	public boolean IsLogin()
	{
		// Logged in means a non-empty user id, e.g. "" after Logout gives false and "42" gives
		// true.
		if(userid!=null&&userid.length()>0)
		{
			return true;
			
		}
		return false;
	}
	
	public void Logout()
	{
		// No argument equals the marker, so all seven profile values are overwritten with "" and
		// IsLogin returns false afterwards. Province, coordinates, share type, refresh times and
		// the land-detail flag stay in preferences.
		SetInfo("","","","","","","");
	}


	
}
