/*
 * Turns integer category labels into ordered chart items. setItemLabel parses each label,
 * sortItems orders the items by that number, and prepareData then inserts one item for every
 * missing integer between neighbors, with values taken from the straight line through those two
 * neighbors.
 */
package com.talvora.extendedcontrols.iguanaui;

import com.artech.base.services.Services;

import java.util.ArrayList;
import java.util.List;

final class NumericCategories extends ChartDataProvider
{
	public NumericCategories()
	{
	}

	@Override
	protected final void setItemLabel(String label, ChartDataItem item)
	{
		item.mLabel = label;
		try
		{
			item.mNumericCategory = Integer.parseInt(label);
		}
		catch (NumberFormatException e)
		{
			// An unparsable label falls back to category 0 but keeps its original text as the
			// label.
			item.mNumericCategory = 0;
			Services.Log.debug(String.format("Could not parse category '%s'", label));
		}
	}

	@Override
	protected final void sortItems()
	{
		if (this.items.size() > 0)
		{
			// Check whether the categories are already in strictly ascending order.
			int previousCategory = ((ChartDataItem)this.items.get(0)).mNumericCategory;
			boolean sorted = true;
			for (int i = 1; i < this.items.size() && sorted; i++)
			{
				int currentCategory = ((ChartDataItem)this.items.get(i)).mNumericCategory;
				// Equal neighbors count as unsorted, so any duplicate category makes the sort
				// below run.
				sorted = currentCategory > previousCategory;
				previousCategory = currentCategory;
			}
			if (!sorted)
			{
				// Selection sort by category.
				for (int i = 0; i < this.items.size(); i++)
				{
					int minCategory = ((ChartDataItem)this.items.get(i)).mNumericCategory;
					int minIndex = i;
					for (int k = i + 1; k < this.items.size(); k++)
					{
						int category = ((ChartDataItem)this.items.get(k)).mNumericCategory;
						// The strict comparison keeps the first of several equal minimums.
						if (category < minCategory)
						{
							minIndex = k;
							minCategory = category;
						}
					}
					if (minIndex != i) {
						swapItems(i, minIndex);
					}
				}
			}
		}
	}

	@Override
	protected final void prepareData()
	{
		// Fills the gaps between consecutive categories with linearly interpolated items.
		List newItems = new ArrayList();
		// The first item is read unconditionally, so at least one item is required.
		newItems.add(this.items.get(0));
		// Needs items in ascending category order, as sortItems leaves them.
		for (int i = 0; i < this.items.size() - 1; i++)
		{
			ChartDataItem item = (ChartDataItem)this.items.get(i);
			ChartDataItem nextItem = (ChartDataItem)this.items.get(i + 1);
			double[] slopes = new double[this.seriesCount];
			double[] offsets = new double[this.seriesCount];
			double distance = nextItem.mNumericCategory - item.mNumericCategory;
			for (int j = 0; j < this.seriesCount; j++)
			{
				slopes[j] = (nextItem.mValues[j] - item.mValues[j]) / distance;
				// offset is the line's value at category 0. Example: categories 2 and 5 with
				// values 10 and 16 give distance 3, slope 2 and offset 6, so the inserted
				// categories 3 and 4 get 12 and 14.
				offsets[j] = item.mValues[j] - slopes[j] * item.mNumericCategory;
			}
			// Neighbors that are one apart or equal add nothing here, so a slope computed from a
			// zero distance is never used.
			for (int category = item.mNumericCategory + 1; category < nextItem.mNumericCategory; category++)
			{
				ChartDataItem newItem = new ChartDataItem();
				newItems.add(newItem);
				newItem.mNumericCategory = category;
				newItem.mLabel = String.valueOf(category);
				newItem.mValues = new Double[this.seriesCount];
				for (int k = 0; k < this.seriesCount; k++) {
					newItem.mValues[k] = slopes[k] * category + offsets[k];
				}
			}
			newItems.add(nextItem);
		}
		this.items.clear();
		this.items.addAll(newItems);
	}
}
