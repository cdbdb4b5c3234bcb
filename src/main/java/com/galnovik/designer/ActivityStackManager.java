/*
 * A lazily created singleton holding weak references to registered activities, so an activity the
 * system has destroyed can still be collected while it sits on the stack.
 */
package com.galnovik.designer;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 界面管理器
 * A stack of the main screens, finished together when the application exits.
 */
public class ActivityStackManager
{
	private static ActivityStackManager instance;

	/**
	 * Weak references mean a popped entry may give null; FinishAllActivity skips those.
	 */
	private Stack<WeakReference<Activity>> activityStack = new Stack<WeakReference<Activity>>();

	private ActivityStackManager()
	{
	}

	public static synchronized ActivityStackManager getInstanceManager()
	{
		if (instance == null)
		{
			instance = new ActivityStackManager();
		}
		return instance;
	}

	public synchronized void AddCurrnetActivity(Activity activity)
	{
		activityStack.push(new WeakReference<Activity>(activity));
	}

	/**
	 * Finishes the stacked activities, newest first, and empties the stack.
	 */
	public synchronized void FinishAllActivity()
	{
		while (!activityStack.isEmpty())
		{
			Activity activity = activityStack.pop().get();
			// isFinishing keeps finish from being called again on an activity that is already
			// closing.
			if (activity != null && !activity.isFinishing())
			{
				activity.finish();
			}
		}
	}
}
