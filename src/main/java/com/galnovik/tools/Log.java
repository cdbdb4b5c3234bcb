/*
 * Thin static wrappers over android.util.Log. The "" + prefix turns a null message or exception
 * into the text "null" rather than passing null on.
 */
package com.galnovik.tools;

/**
 * 日志输出, 转给 android.util.Log
 */
public class Log
{
	public static void e(String tag, String msg)
	{
		android.util.Log.e(tag, "" + msg);
	}

	public static void i(String tag, String msg)
	{
		android.util.Log.i(tag, "" + msg);
	}

	/**
	 * Logs the exception with its stack trace at error level.
	 */
	public static void Exception(String tag, Exception e)
	{
		android.util.Log.e(tag, "" + e, e);
	}
}
