/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.services;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's services, reached as Services.Log, Services.Strings, Services.Device and
 * Services.Resources.
 */
public final class Services
{
	private Services()
	{
	}

	/**
	 * Writes to the Android log.
	 */
	public static final class Log
	{
		private static final String TAG = "Host";

		public static void debug(String message)
		{
			android.util.Log.d(TAG, message);
		}

		public static void debug(String tag, String message)
		{
			android.util.Log.d(tag, message);
		}

		public static void Error(String tag, String message, Throwable ex)
		{
			android.util.Log.e(tag, message, ex);
		}

		public static void Error(String message, Throwable ex)
		{
			android.util.Log.e(TAG, message, ex);
		}
	}

	public static final class Strings
	{
		public static boolean hasValue(String value)
		{
			return com.artech.base.utils.Strings.hasValue(value);
		}

		public static String join(List list, String separator)
		{
			return TextUtils.join(separator, list);
		}
	}

	public static final class Device
	{
		public static int dipsToPixels(int dips)
		{
			return Math.round(dips * android.content.res.Resources.getSystem().getDisplayMetrics().density);
		}
	}

	public static final class Resources
	{
		/**
		 * The app's translations, by the text they translate.
		 */
		public static final Map<String, String> translations = new HashMap<String, String>();

		public static String getTranslation(String text)
		{
			String translation = translations.get(text);
			return translation != null ? translation : text;
		}
	}
}
