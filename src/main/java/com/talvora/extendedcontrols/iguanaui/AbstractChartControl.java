package com.talvora.extendedcontrols.iguanaui;

import com.artech.base.model.Entity;
import com.artech.base.services.Services;
import com.artech.controllers.ViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses provide the category list, series hooks and an extra transform. The order of these
 * steps is fixed by parseDataForChart.
 */
abstract class AbstractChartControl implements IDVChartControl {

	protected final ArrayList<String> categoryNames;	// Series axis labels in raw format.
	protected final List<double[]> seriesData; 		// Raw data series values by column.

	// Default constructor.
	protected AbstractChartControl()
	{
		categoryNames = new ArrayList();
		seriesData = new ArrayList();
	}
		
	protected abstract List buildCategories();
	
	protected abstract void parseCategories();
	
	protected abstract void sortByCategory();
	
	protected abstract GraphicDataset transformDataset(GraphicDataset baseDataset);
	
	// Parse the received data into a dataset that can be plotted
	public final GraphicDataset parseDataForChart(ViewData i_DataViewToParse, ChartSettings i_ChartConfiguration)
	{		
		// one column per serie, using a primitive array with one value per row
		//
		for(int i = 0; i < i_ChartConfiguration.getSeriesNames().length; i++)
		{
			// Arrays are sized by row count and indexed by row position.
			double[] columnValuesByRow = new double[i_DataViewToParse.getEntities().size()];
			seriesData.add(columnValuesByRow);
		}
		
		boolean isAccumulated = i_ChartConfiguration.getDataMode() == ChartDataMode.Stacked;
		boolean applyAccumulate100 = i_ChartConfiguration.getDataMode() == ChartDataMode.Stacked100;
		
		String[] seriesNames = i_ChartConfiguration.getSeriesNames();

		for(Entity giDataRow : i_DataViewToParse.getEntities()) 
		{			
			// This matches the row position only while categoryNames starts empty.
			int lastEntityIndex = categoryNames.size();
			categoryNames.add(giDataRow.optStringProperty(i_ChartConfiguration.getCategoryPath()));		
			
			double value;
			double columnTotal = 0.0;
			// Series are walked from last to first, so when stacked the first series holds the row
			// total. For example, 2, 3, 5 become 10, 8, 5.
			for(int i = seriesNames.length - 1; i >= 0; --i)
			{							
				double[] column = seriesData.get(i);
				String valueString = giDataRow.optStringProperty(seriesNames[i]);
				value = 0.0;
				try {
					value = Double.parseDouble(valueString);
				} catch (NumberFormatException e) {
					Services.Log.Error("Could not parse chart value " + valueString, e);
				}
				
				columnTotal += value;
				
				if (isAccumulated)
				{
					column[lastEntityIndex] = columnTotal;
				}
				else
				{
					column[lastEntityIndex] = value;
				}
			}
			
			// Columns still hold raw values here, and they become cumulative percentages. For
			// example, 2, 3, 5 become 100, 80, 50. A row whose values sum to zero yields NaN.
			if (applyAccumulate100)
			{
				double accumulated100 = 0.0;
				for(int i = seriesNames.length - 1; i >= 0; --i)
				{
					double[] column = seriesData.get(i);
					accumulated100 += 100.0 * column[lastEntityIndex] / columnTotal;
					column[lastEntityIndex] = accumulated100;
				}
			}
			
		}
		
		// Subclass hooks run after the raw values are filled and before the categories are built.
		parseCategories();
    	sortByCategory();
				
		// check if category and value axis are inverted
		//
		boolean isInvertedCategoryAxis = i_ChartConfiguration.isInvertXAxis();
		boolean isInvertedValueAxis = i_ChartConfiguration.isInvertYAxis();

		GraphicDataset graphicData = new GraphicDataset();

		graphicData.dataCount = i_DataViewToParse.getCount();
		
		List sortedCategories = buildCategories();
		
		// raw data converted into graph-usable values, every column in a list, every row can be thought as one of the values in each series
		//
		if(seriesData.size() > 0 && sortedCategories != null)
		{
			for(int i = 0; i < sortedCategories.size(); i++)
			{				
				graphicData.categories.add((String) sortedCategories.get(i));
			}
			
			for(int i = 0; i < seriesData.size(); i++)
			{
				List columnList = new ArrayList();				
				double[] currentDoubleDataset = seriesData.get(i);		
									
				for(int j = 0; j < currentDoubleDataset.length; j++)	
				{	
					float currentFloatValue = (float) currentDoubleDataset[j];				
					
					// if vertical axis is inverted, add negative values
					//
					if(isInvertedValueAxis)
					{
						// The value formatter negates these back when it shows them.
						columnList.add(-currentFloatValue);	
					}
					else
					{
						columnList.add(currentFloatValue);	
					}
				}												
				
				graphicData.columns.add(columnList);
			}		
		}
		
		// Apply extra transformation
		GraphicDataset extraProcessedChart = transformDataset(graphicData);
		
		if(isInvertedCategoryAxis)
		{
			// Categories and every column are reversed together after the transform, which works
			// on ascending categories, so positions stay aligned.
			Collections.reverse(extraProcessedChart.categories);
			for(int i = 0; i < extraProcessedChart.columns.size(); i++)
			{
				Collections.reverse(extraProcessedChart.columns.get(i));
			}
		}
		
		// Configured bounds of the value axis, null when not set
		//
		Float upperBound = i_ChartConfiguration.getYAxisMaximum();
		Float lowerBound = i_ChartConfiguration.getYAxisMinimum();
		if(isInvertedValueAxis)
		{
			// Because of inverted values, we need to set the bounds in inverse of values. 
			// Bottom will be positive and Top will be negative.
			//
			Float tmpUpperBound = upperBound != null ? -upperBound : null;
			Float tmpLowerBound = lowerBound != null ? -lowerBound : null;

			// Bounds swap as well as negate. A configured range of 0 to 100 becomes -100 to 0.
			upperBound = tmpLowerBound;
			lowerBound = tmpUpperBound;
		}
		
		// start from the opposite extremes so that any data value replaces them
		//
		float maxUpperBound = -Integer.MAX_VALUE;
		float maxLowerBound = Integer.MAX_VALUE;
		
		if(graphicData.columns.size() == 0)
		{
			maxUpperBound = 0;
			maxLowerBound = 0;
		}
		
		// Analyze data values to detect the maximum and minimum values
		// 
		for(int i = 0; i < graphicData.columns.size(); i++)
		{
			List currentColumn = graphicData.columns.get(i);
			
			for(int j = 0; j < currentColumn.size(); j++)	
			{
				if((float) currentColumn.get(j) > maxUpperBound)
					maxUpperBound = (float) currentColumn.get(j);
				if((float) currentColumn.get(j) < maxLowerBound)
					maxLowerBound = (float) currentColumn.get(j);
			}
		}		
		
		int umbral = 20;
		
		// margin of a twentieth of the data range
		//
		int delta = (int) ((maxUpperBound - maxLowerBound) / umbral);
		if(upperBound == null || lowerBound == null)
		{
			// Bounds that are not set take the data extremes, widened by the margin away from zero
			//
			if(lowerBound == null)
			{
				lowerBound = maxLowerBound;
				// The margin only pushes away from zero, so a zero baseline stays at zero. A data
				// range of 0 to 50 yields bounds 0 and 52.
				if(lowerBound < 0)
					lowerBound = lowerBound - delta;
			}

			if(upperBound == null)
			{
				upperBound = maxUpperBound;
				if(upperBound > 0)
					upperBound = upperBound + delta;
			}
		}							
		// Filling all values into the dataset. New values now include margin values and inverted values.
		//
		extraProcessedChart.dataCount = graphicData.dataCount;
		extraProcessedChart.realDataScale = delta;
		extraProcessedChart.realDataMaxValue = maxUpperBound;
		extraProcessedChart.realDataMinValue = maxLowerBound;
		extraProcessedChart.dataMinValue = lowerBound;
		extraProcessedChart.dataMaxValue = upperBound;	
		
		return extraProcessedChart;
	}
	
	// Evaluates at x the line through (x0, y0) and (x1, y1).
	//
	protected static float linearInterpolate(
			float x, float x0,
			float y0, float x1, float y1)
	{
		// x0 equal to x1 divides by zero. The line through (0,0) and (2,4) gives 2 at x=1.
		float mu = (y0 - y1) / (x0 - x1);
		return y0 + mu * x - mu * x0;
	}
	
	/**
	 * Both ends are included, so 3 to 5 gives 3, 4, 5. A max below min gives an empty list.
	 */
	protected static List integerRange(int min, int max)
	{
		List returnList = new ArrayList();
		for(int i = 0; i <= max - min; i++)
		{
			returnList.add(min + i);
		}
		return returnList;
	}
	
	/**
	 * When a configured bound is not a number, its text is read as a property path on the single
	 * entity. An unparsable value leaves the setting unchanged.
	 */
	protected static void applyValueBounds(ViewData viewData, ChartSettings settings) {
		if (settings.hasInvalidYAxisMinimum()) {
			String entityPath = settings.getYAxisMinimumText();
			Object value = viewData.getSingleEntity().getProperty(entityPath);			
			if (value != null) {
				try {
					settings.setYAxisMinimum(Float.parseFloat(value.toString()));
				} catch (Exception e) {
					// Do nothing
				}
			}
		}
		
		if (settings.hasInvalidYAxisMaximum()) {
			String entityPath = settings.getYAxisMaximumText();
			Object value = viewData.getSingleEntity().getProperty(entityPath);			
			if (value != null) {
				try {
					settings.setYAxisMaximum(Float.parseFloat(value.toString()));
				} catch (Exception e) {
					// Do nothing
				}
			}
		}
		
	}
}
