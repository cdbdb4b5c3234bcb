/*
 * Unrelated static helpers: input checks, relative time text, density conversion, drawable and
 * bitmap conversion, JavaScript-style unescaping, and copying a picked image into the cache. The
 * compiled patterns are the only shared state, and they are never changed.
 */
package com.galnovik.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 工具方法
 */
public class Util
{
	private final static String TAG = "Util";

	/**
	 * Matches the whole string: a 1, a second digit from 3 to 9, then nine more digits, as in
	 * 13900000000.
	 */
	private final static Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * Local part, @, a domain with at least one dot, and a last part of two or more letters; "a@b"
	 * fails because it has no dot.
	 */
	private final static Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	/**
	 * True for null or "".
	 */
	public static boolean IsEmpty(String str)
	{
		return str == null || str.length() == 0;
	}

	/**
	 * Turns a Unix time in seconds into text relative to now: "刚刚", "5分钟前", "3小时前",
	 * "2天前", and the date (yyyy-MM-dd) after 30 days. Callers append "发表" or "上线".
	 */
	public static String convertTime(long time)
	{
		long now = System.currentTimeMillis() / 1000;
		long diff = now - time;

		// A time in the future gives a negative diff and so also reads "刚刚".
		if (diff < 60)
		{
			return "刚刚";
		}
		else if (diff < 60 * 60)
		{
			return (diff / 60) + "分钟前";
		}
		else if (diff < 24 * 60 * 60)
		{
			// Integer division rounds down, so 7199 seconds gives "1小时前".
			return (diff / (60 * 60)) + "小时前";
		}
		else if (diff < 30 * 24 * 60 * 60)
		{
			return (diff / (24 * 60 * 60)) + "天前";
		}
		// A new formatter is built on each call, and it formats in the device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date(time * 1000));
	}

	public static float dip2px(Context context, float dipValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// The added 0.5 makes an int cast round to nearest: 10 dip at density 1.75 gives 18.0,
		// which casts to 18 rather than 17.
		return dipValue * scale + 0.5f;
	}

	/**
	 * A mainland mobile number: 11 digits starting with 13 to 19.
	 */
	public static boolean isPhone(String phone)
	{
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isEmail(String email)
	{
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * The versionName of the installed package, "" when it cannot be read.
	 */
	public static String getAppVersionName(Context context)
	{
		String versionName = "";
		try
		{
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = info.versionName;
			if (versionName == null)
			{
				versionName = "";
			}
		}
		catch(Exception e)
		{
			Log.Exception(TAG, e);
		}
		return versionName;
	}

	/**
	 * Draws the drawable into a new bitmap of its intrinsic size; null for a null drawable.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		if (drawable == null)
		{
			return null;
		}
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
		{
			// The drawable's own bitmap is returned, not a copy, so recycling it also affects the
			// drawable.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1, and the floor of 1 keeps createBitmap
		// from getting a size of zero or less.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		// Anything not fully opaque needs an alpha channel; opaque drawables use the smaller
		// 16-bit format.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
				? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * PNG bytes of the bitmap.
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Reverses JavaScript escape(): "%uXXXX" and "%XX" become their characters; any other text,
	 * a lone "%" included, is kept as it is.
	 */
	public static String unescape(String src)
	{
		// Without a % there is nothing to decode, and the same string is returned.
		if (src == null || src.indexOf('%') < 0)
		{
			return src;
		}
		StringBuilder sb = new StringBuilder(src.length());
		int i = 0;
		int len = src.length();
		while (i < len)
		{
			char c = src.charAt(i);
			if (c == '%')
			{
				// The %u form is tried first: "%u0041" uses six characters and gives "A".
				if (i + 1 < len && src.charAt(i + 1) == 'u' && isHex(src, i + 2, 4))
				{
					sb.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				}
				// Otherwise two hex digits are tried: "%41" gives "A", while "%4G" and a trailing
				// "%" fail both checks and are copied as they are.
				if (isHex(src, i + 1, 2))
				{
					sb.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
					i += 3;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	private static boolean isHex(String s, int start, int count)
	{
		// Guards the substring calls: "%u4" at the end has too few characters and counts as not
		// hex.
		if (start + count > s.length())
		{
			return false;
		}
		for (int i = start; i < start + count; i++)
		{
			if (Character.digit(s.charAt(i), 16) < 0)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Copies a picked image to infoPick.jpg in the cache folder, for a content Uri whose provider
	 * gives no file path. Returns the copy's path, or null when the image can't be read.
	 */
	public static String copyUriToCache(Context context, Uri uri)
	{
		// Every call writes the same file, so a second pick replaces the first copy.
		File file = new File(context.getCacheDir(), "infoPick.jpg");
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = context.getContentResolver().openInputStream(uri);
			// A provider that can give no stream returns null here.
			if (in == null)
				return null;
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);
			return file.getAbsolutePath();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException e)
			{
			}
			try
			{
				if (out != null)
					out.close();
			}
			catch (IOException e)
			{
			}
		}
	}
}
