/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.utils;

public final class Strings
{
	private Strings()
	{
	}

	/**
	 * False for null and for text that is empty or only blanks.
	 */
	public static boolean hasValue(String value)
	{
		return value != null && value.trim().length() != 0;
	}

	public static boolean starsWithIgnoreCase(String value, String prefix)
	{
		return value.regionMatches(true, 0, prefix, 0, prefix.length());
	}
}
