/*
 * Treats chart categories as integers. The parse and sort hooks turn the category names into
 * numbers and order them in ascending order while keeping each series' values aligned.
 * transformDataset fills every integer position between adjacent categories with interpolated
 * values. parseCategories must run before sortByCategory and buildCategories, because both read
 * the numericValues array it creates. categoryNames and seriesData come from AbstractChartControl.
 */
package com.talvora.extendedcontrols.iguanaui;

import java.util.ArrayList;
import java.util.List;

final class DatasetSorter extends AbstractChartControl
{
	private int[] numericValues;

	public DatasetSorter()
	{
	}

	/**
	 * Each pair of adjacent categories forms a segment. Every integer position from integerRange
	 * gets a linearly interpolated value, and positions already added by the previous segment are
	 * skipped. Categories must parse as integers here; unlike parseCategories, there is no
	 * fallback to 0. Output labels come from the first series' positions.
	 */
	@Override
	protected final GraphicDataset transformDataset(GraphicDataset source)
	{
		GraphicDataset dataset = new GraphicDataset();
		ArrayList<List<Integer>> coordinates = new ArrayList<List<Integer>>();

		// Categories ["1", "3", "4"] give the segments [1, 3] and [3, 4], and a series [10, 20,
		// 40] gives the value pairs [10, 20] and [20, 40]. Fewer than two categories give no
		// segments.
		for(int y = 0; y < source.categories.size() - 1; y++)
		{
			List<Integer> coordinate = new ArrayList<Integer>();
			coordinate.add(Integer.parseInt(source.categories.get(y)));
			coordinate.add(Integer.parseInt(source.categories.get(y + 1)));
			coordinates.add(coordinate);
		}

		ArrayList<List<List<Float>>> lines = new ArrayList<List<List<Float>>>();

		for(int s = 0; s < source.columns.size(); s++)
		{
			List<List<Float>> seriesLines = new ArrayList<List<Float>>();

			for(int y = 0; y < source.columns.get(s).size() - 1; y++)
			{
				List<Float> line = new ArrayList<Float>();
				line.add(source.columns.get(s).get(y));
				line.add(source.columns.get(s).get(y + 1));
				seriesLines.add(line);
			}

			lines.add(seriesLines);
		}

		ArrayList<List<Float>> columns = new ArrayList<List<Float>>();
		ArrayList<List<Integer>> categories = new ArrayList<List<Integer>>();
		List<String> labels = new ArrayList<String>();

		for(int s = 0; s < lines.size(); s++)
		{
			ArrayList<Float> seriesColumn = new ArrayList<Float>();
			ArrayList<Integer> seriesCategories = new ArrayList<Integer>();
			columns.add(seriesColumn);
			categories.add(seriesCategories);
		}

		for(int s = 0; s < lines.size(); s++)
		{
			for(int y = 0; y < lines.get(s).size(); y++)
			{
				// Value pair y uses segment y, so no series may hold more values than there are
				// categories.
				int x0 = coordinates.get(y).get(0);
				int x1 = coordinates.get(y).get(1);
				float y0 = lines.get(s).get(y).get(0);
				float y1 = lines.get(s).get(y).get(1);
				List<Integer> xCoords = integerRange(x0, x1);

				for(int x = 0; x < xCoords.size(); x++)
				{
					// The contains check is a linear scan of the positions already added for this
					// series.
					if(!categories.get(s).contains(xCoords.get(x)))
					{
						categories.get(s).add(xCoords.get(x));
						columns.get(s).add(linearInterpolate(xCoords.get(x), x0, y0, x1, y1));
					}
				}
			}
		}

		// Labels are read from the first series only, so at least one series is required, and the
		// other series are taken to share its positions.
		for(int label = 0; label < categories.get(0).size(); label++)
			labels.add(categories.get(0).get(label) + "");

		dataset.categories.clear();
		dataset.categories.addAll(labels);
		dataset.columns.clear();
		dataset.columns.addAll(columns);
		return dataset;
	}

	@Override
	protected final List<String> buildCategories()
	{
		ArrayList<String> result = new ArrayList<String>();

		for(int i = 0; i < numericValues.length; i++)
		{
			result.add(numericValues[i] + "");
		}

		return result;
	}

	@Override
	protected final void parseCategories()
	{
		// A category name that is not an integer becomes 0 instead of failing.
		numericValues = new int[categoryNames.size()];

		for(int i = 0; i < categoryNames.size(); i++)
		{
			try
			{
				numericValues[i] = Integer.parseInt(categoryNames.get(i));
			}
			catch(NumberFormatException ex)
			{
				numericValues[i] = 0;
			}
		}
	}

	@Override
	protected final void sortByCategory()
	{
		if(numericValues.length > 0)
		{
			int min = numericValues[0];

			// min holds the previous element, so the scan stops at the first pair that is not
			// strictly increasing. [1, 1] counts as unsorted, and the sort below then makes no
			// swaps.
			boolean sorted = true;

			for(int i = 1; (i < numericValues.length) && sorted; ++i)
			{
				sorted = sorted && (numericValues[i] > min);
				min = numericValues[i];
			}

			if(!sorted)
			{
				int temp = 0;

				// This is a selection sort: [3, 1, 2] becomes [1, 3, 2] and then [1, 2, 3]. Each
				// swap is repeated on every series array at the same indexes, so every double[] in
				// seriesData must be at least as long as numericValues.
				for(int y = 0; y < numericValues.length; ++y)
				{
					min = numericValues[y];
					temp = y;

					for(int x = y + 1; x < numericValues.length; ++x)
					{
						if(numericValues[x] < min)
						{
							min = numericValues[x];
							temp = x;
						}
					}

					if(temp != y)
					{
						int intTemp = numericValues[y];
						numericValues[y] = numericValues[temp];
						numericValues[temp] = intTemp;

						for(int s = 0; s < seriesData.size(); ++s)
						{
							double[] doubleNumericValues = seriesData.get(s);
							double doubleTemp = doubleNumericValues[y];
							doubleNumericValues[y] = doubleNumericValues[temp];
							doubleNumericValues[temp] = doubleTemp;
						}
					}
				}
			}
		}
	}
}
