/*
 * Stand-in for the AMap location SDK (com.amap.api.location), written for this app: only the members
 * the app calls. The location comes from the system property "amap.location" = "lat,lng[,province]".
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {

	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	/** 0 means no error. */
	public int getErrorCode() {
		return errorCode;
	}
}
