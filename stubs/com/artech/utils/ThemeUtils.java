/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.utils;

import android.view.View;

import com.artech.base.metadata.theme.ThemeClassDefinition;

public final class ThemeUtils
{
	private ThemeUtils()
	{
	}

	/**
	 * Reads "#RRGGBB" (opaque) and "#RRGGBBAA" (alpha last) into an Android color. Empty or
	 * unreadable text gives 0.
	 */
	public static int getColorId(String color)
	{
		if (color == null || !color.startsWith("#") || (color.length() != 7 && color.length() != 9))
			return 0;
		try
		{
			long value = Long.parseLong(color.substring(1), 16);
			if (color.length() == 7)
				return (int) (0xFF000000L | value);
			return (int) ((value >> 8) | ((value & 0xFF) << 24));
		}
		catch (NumberFormatException ex)
		{
			return 0;
		}
	}

	/**
	 * Gives the view the class's background color, where the class has one.
	 */
	public static void setBackgroundBorderProperties(View view, ThemeClassDefinition themeClass, BackgroundOptions options)
	{
		String color = themeClass.optStringProperty("BackgroundColor");
		if (color.length() != 0)
			view.setBackgroundColor(getColorId(color));
	}
}
