/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.controls;

import com.artech.base.metadata.theme.ThemeClassDefinition;

public interface IGxThemeable
{
	ThemeClassDefinition getThemeClass();

	void setThemeClass(ThemeClassDefinition themeClass);

	void applyClass(ThemeClassDefinition themeClass);
}
