/*
 * Stand-in for the AMap location SDK (com.amap.api.location), written for this app: only the members
 * the app calls. The location comes from the system property "amap.location" = "lat,lng[,province]".
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/** A fix with its address parts; the parts not given are "". */
public class AMapLocation extends Location {

	private final AMapLocException exception = new AMapLocException(0);
	private String province = "";

	public AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * Always "" here, like the other address getters below; the real AMap SDK fills these from its
	 * geocoding.
	 */
	public String getCity() {
		return "";
	}

	public String getCityCode() {
		return "";
	}

	public String getDistrict() {
		return "";
	}

	public String getAdCode() {
		return "";
	}

	public String getStreet() {
		return "";
	}

	public String getAddress() {
		return "";
	}
}
