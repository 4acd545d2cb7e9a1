package com.talvora.extendedcontrols.iguanaui;

import java.util.List;

/**
 * Keeps the categories as given and in arrival order; nothing is sorted or filled in.
 */
final class DefaultChartControl extends AbstractChartControl
{
	@Override
	protected final List<String> buildCategories()
	{
		return categoryNames;
	}

	@Override
	protected final void parseCategories()
	{
	}

	@Override
	protected final void sortByCategory()
	{
	}

	@Override
	protected final GraphicDataset transformDataset(GraphicDataset baseDataset)
	{
		return baseDataset;
	}
}
