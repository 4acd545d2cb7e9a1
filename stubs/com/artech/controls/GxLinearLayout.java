/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.controls;

import android.content.Context;
import android.widget.LinearLayout;

import com.artech.base.metadata.theme.ThemeClassDefinition;
import com.artech.utils.ThemeUtils;

public class GxLinearLayout extends LinearLayout
{
	public GxLinearLayout(Context context)
	{
		super(context);
	}

	public void setThemeClass(ThemeClassDefinition themeClass)
	{
		ThemeUtils.setBackgroundBorderProperties(this, themeClass, null);
	}
}
