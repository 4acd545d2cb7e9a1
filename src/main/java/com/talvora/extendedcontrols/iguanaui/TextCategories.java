/*
 * Keeps items in source order with labels as given, with no sorting, parsing or gap filling.
 */
package com.talvora.extendedcontrols.iguanaui;

final class TextCategories extends ChartDataProvider
{
	public TextCategories()
	{
	}

	@Override
	protected final void sortItems()
	{
	}

	@Override
	protected final void prepareData()
	{
	}

	@Override
	protected final void setItemLabel(String label, ChartDataItem item)
	{
		item.mLabel = label;
	}
}
