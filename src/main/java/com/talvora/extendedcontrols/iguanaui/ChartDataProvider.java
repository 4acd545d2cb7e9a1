/*
 * Turns view data into chart items and Y axis limits for one chart. parseChartConfig resolves axis
 * limits that name an entity property, and loadData then builds one item per entity with the
 * series values, optionally stacked. Subclasses set the labels, sort the items and prepare them
 * further. loadData then computes the data range and the axis range that chart builders read from
 * the package-private fields.
 */
package com.talvora.extendedcontrols.iguanaui;

import com.artech.base.model.Entity;
import com.artech.base.services.Services;
import com.artech.controllers.ViewData;

import java.util.ArrayList;
import java.util.Iterator;

abstract class ChartDataProvider 
{
	/**
	 * The data from the previous loadData, used to detect whether the entity count changed.
	 */
	private ViewData lastViewData = null;
	
	protected static void logDebug(String message)
	{
		  Services.Log.debug("ExtendedCharts", message);
	}
	
	
	/**
	 * When a Y axis limit is not a valid number, its text is used as a property name on the single
	 * entity. For example, minimum text MinVal with property value 10 gives a minimum of 10.0. A
	 * null or unparseable value leaves the limit unchanged.
	 */
	public static void parseChartConfig(ViewData data, ChartConfig chartCfg)
	{
		  Object varValue;
		  String varName;
		  if(chartCfg.hasInvalidYAxisMinimum())
		  {
			varName = chartCfg.getYAxisMinimumText();
			varValue = data.getSingleEntity().getProperty(varName);
			if(varValue != null)
			{
				try
				{
					chartCfg.setYAxisMinimum(Double.parseDouble(varValue.toString()));
				}
				catch(Exception e)
				{
					//Swallow Error at this point
				}
			}
		  }
		  
		  if(chartCfg.hasInvalidYAxisMaximum())
		  {
			  varName = chartCfg.getYAxisMaximumText();
			  varValue = data.getSingleEntity().getProperty(varName);
			  if(varValue != null)
			  {
				  try
				  {
					  chartCfg.setYAxisMaximum(Double.parseDouble(varValue.toString()));
				  }
				  catch(Exception e)
				  {
					  
				  }
			  }
		  }
	}
	
    /**
     * Holds ChartDataItem objects and is rebuilt on each loadData.
     */
    protected final ArrayList items = new ArrayList();
    protected int itemCount;
    protected int seriesCount;
    
    double dataMin;
    double dataMax;
    double interval;
    boolean stacked;
    
    double axisMin;
    double axisMax;
    
    UpdateType updateType;
    
    public final ArrayList getItems()
    {
        return items;
    }

    /**
     * Lets subclasses reorder items in sortItems.
     */
    protected final void swapItems(int oldIndex, int newIndex)
    {
    	ChartDataItem swap = (ChartDataItem)items.get(oldIndex);
    	items.set(oldIndex, items.get(newIndex));
    	items.set(newIndex, swap);
    }

    protected ChartDataProvider()
    {

    }
    
    public final void loadData(ViewData data, ChartConfig chartCfg)
    {
    	// Only a change in entity count counts as a full update; the same count gives NoChanges
    	// even if the values differ.
    	updateType = UpdateType.FullUpdate;
    	if(lastViewData != null)
    	{
    		if(lastViewData.getCount() == data.getCount())
    		{
        		updateType = UpdateType.NoChanges;
    		}
    	}
    	lastViewData = data;
    	items.clear();
    	
    	boolean stacked = (chartCfg.getDataMode() == ChartDataMode.Stacked);
        boolean fullstacked = (chartCfg.getDataMode() == ChartDataMode.Stacked100);
        
    	String[] seriesNames = chartCfg.getSeriesNames();
        seriesCount = seriesNames.length;

        Iterator<Entity> iterator = data.getEntities().iterator();
        while (iterator.hasNext()) 
        {
            Entity entity = iterator.next();
            ChartDataItem item = new ChartDataItem();
            items.add(item);
            item.mValues = new Double[seriesCount];

            setItemLabel(entity.optStringProperty(chartCfg.getCategoryName()), item);
            
            double sum = 0.0;
            
            for (int i = 0; i < seriesNames.length; i++) 
            {
                String value = entity.optStringProperty(seriesNames[i]);
                double num = 0;
                try
                {	
                	num = Double.parseDouble(value);
                }
                catch (NumberFormatException ex)
                {
                	// An unparseable value is logged and counts as 0.
                	Services.Log.Error("Could not parse chart value " + value, ex);
                }
                sum += num;
                // Stacked values are running sums, so values 2 and 3 are stored as 2 and 5.
                if (stacked)
                {
                    item.mValues[i] = sum;
                }
                else
                {
                    item.mValues[i] = num;
                }
            }

            
            //Calc 100% stacked
            if (fullstacked)
            {
            	double percent = 0.0;
                for (int i = 0; i < seriesNames.length; i++)
                {
                	double val = item.mValues[i];
                	percent += 100 * val / sum;
                    item.mValues[i] = percent;
            	}
            }
        }
        
        sortItems();
        
        itemCount = data.getCount();

        // With no items, the data and axis range fields keep their values from the previous call.
        if (items.size() == 0)
            return;

        prepareData();

        Double axisMin = chartCfg.getYAxisMinimum();
        Double axisMax = chartCfg.getYAxisMaximum();
        
        // Starts at the opposite extremes so that the first value sets both bounds.
        dataMin = Double.MAX_VALUE;
        dataMax = -Double.MAX_VALUE;

        if (seriesCount == 0)
        {
            dataMin = 0.0;
            dataMax = 0.0;
        }
        else
        {
	        for (Object obj : items)
	        {
				ChartDataItem item = (ChartDataItem) obj;
				
				for (int i = 0; i < seriesCount; i++)
				{
					if (item.mValues[i] > dataMax)
					{
						dataMax = item.mValues[i];
					}
			
					if (item.mValues[i] < dataMin)
					{
						dataMin = item.mValues[i];
					}
				}
	        }
        }
        
        // A twentieth of the range, cut to a whole number. For example, data from 0 to 50 gives
        // 2.5, so the interval is 2.
        interval = (int) ((dataMax - dataMin) / 20.0);

        // Limits that are not configured come from the data and are padded by one interval away
        // from zero. For example, data from -10 to 50 with interval 3 gives an axis from -13 to
        // 53, while a minimum of 0 stays 0.
        if (axisMin == null || axisMax == null)
        {
            if (axisMin == null)
            {
                axisMin = dataMin;
                if (axisMin < 0)
                {
                    axisMin -= interval;
                }
            }

            if (axisMax == null)
            {
                axisMax = dataMax;
                if (axisMax > 0)
                {
                    axisMax += interval;
                }
            }
        }

        this.axisMin = axisMin;
        this.axisMax = axisMax;
        
    }

    /**
     * Runs after all items are built and before itemCount and the ranges are set.
     */
    protected abstract void sortItems();
    
    protected abstract void setItemLabel(String categoryValue, ChartDataItem item);
    
    protected abstract void prepareData();

}
