/*
 * Stand-in for the AMap location SDK (com.amap.api.location), written for this app: only the members
 * the app calls. The location comes from the system property "amap.location" = "lat,lng[,province]".
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
