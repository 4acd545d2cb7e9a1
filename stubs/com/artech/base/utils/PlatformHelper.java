/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.utils;

import com.artech.base.metadata.theme.ThemeClassDefinition;

import java.util.HashMap;
import java.util.Map;

public final class PlatformHelper
{
	/**
	 * The app theme's classes, by name.
	 */
	public static final Map<String, ThemeClassDefinition> themeClasses = new HashMap<String, ThemeClassDefinition>();

	private PlatformHelper()
	{
	}

	/**
	 * Null where the app theme has no class of that name.
	 */
	public static ThemeClassDefinition getThemeClass(String name)
	{
		return name != null ? themeClasses.get(name) : null;
	}
}
