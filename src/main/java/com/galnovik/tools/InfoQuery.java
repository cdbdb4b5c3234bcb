/*
 * Tells whether the phone is on a slow mobile network by reading the active connection from the
 * application's ConnectivityManager. Any failure is logged and read as not 2G.
 */
package com.galnovik.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.galnovik.designer.BtAPP;

/**
 * 查询设备网络信息
 */
public class InfoQuery
{
	private final static String TAG = "InfoQuery";

	/**
	 * True when the active connection is a 2G mobile network (GPRS, EDGE, CDMA, 1xRTT or iDEN).
	 * No connection, Wi-Fi and faster mobile networks give false.
	 */
	public static boolean checkIs2G()
	{
		try
		{
			ConnectivityManager manager = (ConnectivityManager) BtAPP.getInstance()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Null when no network is connected.
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE)
			{
				return false;
			}
			// The subtype of a mobile connection names its radio technology; anything not listed,
			// unknown included, counts as faster.
			switch (info.getSubtype())
			{
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return true;
			default:
				return false;
			}
		}
		catch(Exception e)
		{
			Log.Exception(TAG, e);
		}
		return false;
	}
}
