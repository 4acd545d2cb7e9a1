/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.metadata.theme;

import java.util.Map;

/**
 * A class of the app theme: named properties, among them ForeColor, BackgroundColor, Padding and
 * Margins (the last two as "left,top,right,bottom" in pixels).
 */
public class ThemeClassDefinition
{
	private final Map<String, String> mProperties;

	public ThemeClassDefinition(Map<String, String> properties)
	{
		mProperties = properties;
	}

	/**
	 * "" where the class has no such property.
	 */
	public String optStringProperty(String name)
	{
		String value = mProperties.get(name);
		return value != null ? value : "";
	}

	public String getColor()
	{
		return optStringProperty("ForeColor");
	}

	public LayoutBoxMeasures getPadding()
	{
		return getBox("Padding");
	}

	public LayoutBoxMeasures getMargins()
	{
		return getBox("Margins");
	}

	/**
	 * Null where the class has no such property.
	 */
	private LayoutBoxMeasures getBox(String name)
	{
		String value = mProperties.get(name);
		if (value == null)
			return null;

		String[] sides = value.replace(" ", "").split(",");
		return new LayoutBoxMeasures(Integer.parseInt(sides[0]), Integer.parseInt(sides[1]), Integer.parseInt(sides[2]), Integer.parseInt(sides[3]));
	}
}
