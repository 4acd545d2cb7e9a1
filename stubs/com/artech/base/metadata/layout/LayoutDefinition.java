/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.metadata.layout;

import java.util.Vector;

/**
 * The layout of a panel.
 */
public class LayoutDefinition
{
	/**
	 * Adds the items that show data inside the given item, at any depth, in layout order.
	 */
	public void getDataItems(LayoutItemDefinition item, Vector items)
	{
		for (LayoutItemDefinition child : item.getItems())
		{
			if (child.getDataItem() != null)
				items.add(child);
			getDataItems(child, items);
		}
	}
}
