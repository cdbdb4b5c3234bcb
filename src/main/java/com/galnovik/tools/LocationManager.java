/*
 * Singleton AMap location listener that, once created, receives network-based fixes and mirrors
 * each changed position into AccountManager. It then reports the position to the server through
 * RecordUserPositionScene when a user id is set. The first getInstance call starts updates and
 * fixes the Context; later calls return the same object and ignore their argument. stopLocation
 * tears the proxy down, and since the instance is kept, getInstance does not restart updates
 * afterwards.
 */
package com.galnovik.tools;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.RecordUserPositionScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

public class LocationManager implements AMapLocationListener {

	private static LocationManager instance = null;

	Context mContext;

	public static LocationManager getInstance(Context _mContext) {
		if (instance == null) {
			instance = new LocationManager(_mContext);
		} 
		return instance;
	}

	private LocationManager(Context _mContext) {
		mContext = _mContext;
		mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
		// network positioning, no time interval, 15 m minimum distance
		mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
		mLocationManagerProxy.setGpsEnable(false);
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}

	/**
	 * Left empty; fixes are handled in the AMapLocation overload below.
	 */
	public void onLocationChanged(Location location) {
	}

	private LocationManagerProxy mLocationManagerProxy;

	/**
	 * A second call finds the proxy null and only reassigns null.
	 */
	public void stopLocation() {
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destory();
		}
		mLocationManagerProxy = null;
	}



	/**
	 * Upload results are only logged; a failed upload is not retried and the new coordinates stay
	 * stored in AccountManager.
	 */
	OnSceneCallBack llcallBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			System.out.println("后台进入时，上传经纬度成功！");
		}

		@Override
		public void OnFailed(int errCode, String errMsg, NetSceneBase netScene) {
			System.out.println("后台进入时，上传经纬度失败！");
		}
	};

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		System.out.println("进入了地图位置变化的监听");
		if (aMapLocation != null
				&& aMapLocation.getAMapException().getErrorCode() == 0) {
			// 获取位置信息
			Double geoLat = aMapLocation.getLatitude();
			Double geoLng = aMapLocation.getLongitude();
			System.out.println("geoLat="+geoLat);
			System.out.println("geoLng="+geoLng);
			System.out.println("getProvince()="+aMapLocation.getProvince());
			if (aMapLocation.getProvince()!=null&&!aMapLocation.getProvince().equals(
					"")) {
				// Coordinates are compared as the strings String.valueOf produces, so a change in
				// either counts. With stored "31.2" and "121.4", a fix at 31.2, 121.5 differs in
				// longitude and is stored and uploaded.
				if (AccountManager.getInstance().getLatitude() != null
						&& AccountManager.getInstance().getLongitude() != null) {
					if (!AccountManager.getInstance().getLatitude()
							.equals(String.valueOf(geoLat))
							|| !AccountManager.getInstance().getLongitude()
									.equals(String.valueOf(geoLng))) {
						// A new fix is stored first, whether or not anyone is logged in;
						// AccountManager is updated before doScene because the scene is fed from
						// the stored values. Longitude is passed before latitude.
						AccountManager.getInstance().setLatitude(
								String.valueOf(geoLat));
						AccountManager.getInstance().setLongitude(
								String.valueOf(geoLng));
						AccountManager.getInstance().setProvince(
								aMapLocation.getProvince());
						if (AccountManager.getInstance().getUserid() != null
								&& AccountManager.getInstance().getUserid()
										.length() > 0) {
							if(!AccountManager.getInstance().getLatitude().equals("")&&!AccountManager.getInstance().getLongitude().equals("")){
								RecordUserPositionScene recordUserPosition = new RecordUserPositionScene();
								recordUserPosition.doScene(llcallBack,
										AccountManager.getInstance().getLongitude(),
										AccountManager.getInstance().getLatitude());
							}
						}
					}
				} else {
					// With either stored coordinate missing, nothing is stored unless a user id is
					// set, unlike the branch above, which stores before checking login.
					if (AccountManager.getInstance().getUserid() != null
							&& AccountManager.getInstance().getUserid().length() > 0) {
						if(!AccountManager.getInstance().getLatitude().equals("")&&!AccountManager.getInstance().getLongitude().equals("")){
							AccountManager.getInstance().setLatitude(
									String.valueOf(geoLat));
							AccountManager.getInstance().setLongitude(
									String.valueOf(geoLng));
							AccountManager.getInstance().setProvince(
									aMapLocation.getProvince());
							RecordUserPositionScene recordUserPosition = new RecordUserPositionScene();
							recordUserPosition.doScene(llcallBack,
									AccountManager.getInstance().getLongitude(),
									AccountManager.getInstance().getLatitude());
						}
					}
				}
			}
			// 源类型
			if (aMapLocation.getProvider().equals("lbs")) {
				System.out.println("通过网络定位获取到定位信息");
			}
			if (aMapLocation.getProvider().equals("gps")) {
				System.out.println("通过gps获取到定位信息");
			}
		}
	}

}
