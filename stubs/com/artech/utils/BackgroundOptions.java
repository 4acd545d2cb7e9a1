/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.utils;

import com.artech.base.metadata.layout.LayoutItemDefinition;

/**
 * How a background is drawn; the stand-in draws the plain one.
 */
public class BackgroundOptions
{
	public static BackgroundOptions defaultFor(LayoutItemDefinition item)
	{
		return new BackgroundOptions();
	}
}
