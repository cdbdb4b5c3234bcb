/*
 * Stand-in for the AMap location SDK (com.amap.api.location), written for this app: only the members
 * the app calls. The location comes from the system property "amap.location" = "lat,lng[,province]".
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

	public static final String LOCATION_PROPERTY = "amap.location";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> pending = new HashMap<AMapLocationListener, Runnable>();

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * Reports the location of the setting once, later, on the main thread; nothing when it is not
	 * set or cannot be read.
	 */
	public void requestLocationData(final String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		// minTime and minDistance are ignored, so there is one report only; the real SDK keeps
		// reporting fixes until removeUpdates.
		final AMapLocation location = readLocation(provider);
		if (location == null || listener == null) {
			return;
		}
		Runnable report = new Runnable() {
			@Override
			public void run() {
				pending.remove(listener);
				listener.onLocationChanged(location);
			}
		};
		removeUpdates(listener);
		pending.put(listener, report);
		handler.post(report);
	}

	/**
	 * Does nothing here, unlike the real SDK, which switches GPS use on or off.
	 */
	public void setGpsEnable(boolean enable) {
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable report = pending.remove(listener);
		if (report != null) {
			handler.removeCallbacks(report);
		}
	}

	public void destory() {
		for (Runnable report : pending.values()) {
			handler.removeCallbacks(report);
		}
		pending.clear();
	}

	private static AMapLocation readLocation(String provider) {
		String value = System.getProperty(LOCATION_PROPERTY);
		if (value == null) {
			return null;
		}
		String[] parts = value.split(",", 3);
		if (parts.length < 2) {
			return null;
		}
		AMapLocation location = new AMapLocation(provider);
		try {
			location.setLatitude(Double.parseDouble(parts[0].trim()));
			location.setLongitude(Double.parseDouble(parts[1].trim()));
		} catch (NumberFormatException e) {
			return null;
		}
		if (parts.length > 2) {
			location.setProvince(parts[2].trim());
		}
		return location;
	}
}
