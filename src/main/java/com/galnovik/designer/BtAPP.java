/*
 * Acts as the application object. It publishes itself through a static instance, creates a
 * main-looper Handler, and sets up the universal image loader once per process so that screens can
 * display images. The static helpers use that instance to log errors and forward them to the
 * analytics agent. exit() finishes the activities held by ExitApplication first, then those held
 * by ActivityStackManager.
 */
package com.galnovik.designer;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.galnovik.tools.Log;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用程序对象
 * Holds the process-wide context, the main-thread handler and the shared image loader setup.
 */
public class BtAPP extends Application
{
	private final static String TAG = "BtAPP";

	/**
	 * Key that Encrypt.getResult uses for user ids sent to the server.
	 */
	public static String key = "landscape";

	private static BtAPP instance;

	private Handler handler;

	public BtAPP()
	{
		// Set as soon as the object is built, so getInstance() is non-null even for code that runs
		// before onCreate.
		instance = this;
	}

	public static BtAPP getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		handler = new Handler(Looper.getMainLooper());

		// ImageLoader must be inited before any displayImage call.
		if (!ImageLoader.getInstance().isInited())
		{
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	/**
	 * Sends an error text (tag, exception and raw reply) to the analytics error report.
	 */
	public static void ReportError(String error)
	{
		Log.e(TAG, error);
		// Before the application object exists the error is only logged, because the analytics
		// call needs a Context.
		if (instance != null)
		{
			MobclickAgent.reportError(instance, error);
		}
	}

	/**
	 * The versionCode of the installed package, 0 when it cannot be read.
	 */
	public int GetVersionCode()
	{
		int versionCode = 0;
		try
		{
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
		}
		catch(Exception e)
		{
			Log.Exception(TAG, e);
		}
		return versionCode;
	}

	/**
	 * A handler on the main thread.
	 */
	public Handler getHandler()
	{
		// Created lazily, so a caller that reaches this before onCreate still gets a main-thread
		// handler.
		if (handler == null)
		{
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	/**
	 * Finishes every tracked activity.
	 */
	public void exit()
	{
		ExitApplication.getInstance().exit();
		ActivityStackManager.getInstanceManager().FinishAllActivity();
	}

	/**
	 * True when the running version must be updated before use. No online setting asks for it.
	 */
	public boolean IsNeedForceUpdate(Activity activity)
	{
		return false;
	}

	/**
	 * The service notice to show instead of starting; "" when there is none.
	 */
	public String GetRepairInfo(Activity activity)
	{
		return "";
	}
}
