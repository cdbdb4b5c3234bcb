/*
 * Collects activities in one process-wide list held through weak references, so being listed does
 * not keep a destroyed activity in memory. exit() finishes those still alive and not already
 * finishing, then empties the list. All access goes through synchronized methods on the single
 * lazily created instance.
 */
package com.galnovik.designer;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities to finish when the application exits.
 */
public class ExitApplication
{
	private static ExitApplication instance;

	private List<WeakReference<Activity>> activityList = new ArrayList<WeakReference<Activity>>();

	private ExitApplication()
	{
	}

	public static synchronized ExitApplication getInstance()
	{
		if (instance == null)
		{
			instance = new ExitApplication();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity)
	{
		activityList.add(new WeakReference<Activity>(activity));
	}

	/**
	 * Finishes every added activity that is still alive and forgets them all.
	 */
	public synchronized void exit()
	{
		for (WeakReference<Activity> ref : activityList)
		{
			Activity activity = ref.get();
			if (activity != null && !activity.isFinishing())
			{
				activity.finish();
			}
		}
		activityList.clear();
	}
}
