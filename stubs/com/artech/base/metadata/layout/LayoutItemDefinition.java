/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.metadata.layout;

import com.artech.base.metadata.theme.ThemeClassDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a panel's layout, holding the items placed inside it.
 */
public class LayoutItemDefinition
{
	private static final LayoutDefinition LAYOUT = new LayoutDefinition();

	private final String mName;
	private final DataItem mDataItem;
	private final List<LayoutItemDefinition> mItems = new ArrayList<LayoutItemDefinition>();
	private final ControlInfo mControlInfo = new ControlInfo();
	private ThemeClassDefinition mThemeClass;

	/**
	 * An item that shows no data takes a null type.
	 */
	public LayoutItemDefinition(String name, String dataType)
	{
		mName = name;
		mDataItem = dataType != null ? new DataItem(dataType) : null;
	}

	public String getName()
	{
		return mName;
	}

	public DataItem getDataItem()
	{
		return mDataItem;
	}

	public ControlInfo getControlInfo()
	{
		return mControlInfo;
	}

	public ThemeClassDefinition getThemeClass()
	{
		return mThemeClass;
	}

	public void setThemeClass(ThemeClassDefinition themeClass)
	{
		mThemeClass = themeClass;
	}

	public LayoutDefinition getLayout()
	{
		return LAYOUT;
	}

	public List<LayoutItemDefinition> getItems()
	{
		return mItems;
	}

	public void addItem(LayoutItemDefinition item)
	{
		mItems.add(item);
	}
}
