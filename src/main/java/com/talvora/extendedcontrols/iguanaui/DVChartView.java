/*
 * Hosts a data chart inside an inflated Android layout, configured from a layout item definition
 * through ChartSettings. The constructor fills in series names from numeric data items when none
 * are configured. Each update picks a chart control from the first row's category value, resolves
 * value-axis bounds, and parses the rows into a GraphicDataset. That dataset either builds a new
 * DataChart with its legend or refreshes the existing chart in place. mDataChart being null is the
 * signal to build rather than refresh, and setProperty clears it to force a rebuild from the last
 * stored ViewData.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.artech.R;
import com.artech.base.controls.IGxControlRuntime;
import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.base.metadata.theme.LayoutBoxMeasures;
import com.artech.base.metadata.theme.ThemeClassDefinition;
import com.artech.base.services.Services;
import com.artech.controllers.ViewData;
import com.artech.controls.GxLinearLayout;
import com.artech.controls.IGridView;
import com.artech.controls.IGxThemeable;
import com.artech.ui.Coordinator;
import com.artech.utils.BackgroundOptions;
import com.artech.utils.Cast;
import com.artech.utils.ThemeUtils;
import com.iguanaui.controls.DataChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The View class which handles all drawings and data of a DVChart control.
 * 
 */

public class DVChartView
extends LinearLayout
implements IGxControlRuntime, IGridView, IGxThemeable
{
	/**
	 * Null until createChart succeeds, and null again after a property change or an empty dataset,
	 * so the next update goes through createChart.
	 */
	private DataChart mDataChart; // The Iguana Chart

	private Context mContext;

	private ChartSettings mChartDefinition; // Chart definitions
	private ViewData mLastViewData; // The last ViewData
	private AbstractChartControl mChartControl; // chart view handler
	private LinearLayout mLayoutComponente;
	/**
	 * Replaced by createChart, but its lists are mutated in place by updateChart so the chart
	 * keeps the same list objects; set to null when the data has no rows.
	 */
	private GraphicDataset mDataSet = new GraphicDataset();
	private Coordinator mCoordinator;

	private com.artech.controls.GxLinearLayout mLeyendContainer; // linearlayout with horizontal or vertical orientation.
	/**
	 * Filled with one legend entry per series by ChartLegend.buildLegend.
	 */
	private List mLeyendContent; // used to add one textview per series.
	
	public void addListener( IGridView.GridEventsListener listener )
	{
		// No listener are handled by this control at the moment
	}

	// Constructor
	// 
	protected DVChartView(Context context, LayoutItemDefinition itemDefinition)
	{
		super(context);

		mContext = context;
		LayoutInflater infl = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(infl != null)
		{
			infl.inflate(R.layout.infragisticschartscontrol, this, true);
		}

		// Parent for both the chart and its legend; createChart empties it before each rebuild.
		mLayoutComponente = findViewById(R.id.infragisticsChartsLinearLayout);
		mChartDefinition = new ChartSettings(itemDefinition);

		// derive missing series names from the data items
		//
		setChartsDataValue(itemDefinition);

		// No chart or legend exists yet at this point, so this call sets padding, margins and
		// background from the theme.
		applyClass(mChartDefinition.getChartTheme().getTheme());
	}

	protected DVChartView(Context context, Coordinator coordinator, LayoutItemDefinition item)
	{
		this(context, item);
		mCoordinator = coordinator;
	}

	private void addChartLegend()
	{
		mLeyendContainer = new GxLinearLayout(mContext);

		mLeyendContent = new ArrayList();
		ChartLegend.buildLegend(mLeyendContainer, mLeyendContent, mChartDefinition, mContext);

		// The legend goes above the chart for TOP gravity and below it for BOTTOM; any other
		// gravity leaves the legend out of the layout.
		if (mChartDefinition.getLegendVerticalGravity() == Gravity.TOP) mLayoutComponente.addView(mLeyendContainer);
		mLayoutComponente.addView(mDataChart);
		if (mChartDefinition.getLegendVerticalGravity() == Gravity.BOTTOM) mLayoutComponente.addView(mLeyendContainer);
	}

	/**
	 * Initialize the the Iguana DataChart.
	 */
	@SuppressWarnings("unchecked")
	private void createChart(GraphicDataset data)
	{
		// Styling runs only when building the chart did not throw.
		boolean error = false;
		
		try
		{
			mDataSet = data;
			// Drops the previous chart and legend views so a rebuild does not stack a second copy.
			mLayoutComponente.removeAllViews();
			mDataChart = new DataChart(mContext);
			
			mDataChart.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 2));

			ChartStyler.setupChart(mDataChart, mChartDefinition, mDataSet);

			addChartLegend();
		} catch(Exception err) {
			error = true;
			Services.Log.debug("IguanaUI", "cant create chart");
			Services.Log.debug("IguanaUI", err.getMessage());
		}

		if (!error) {
			try {
				ChartStyler.applyStyling(mDataChart, mChartDefinition);
				ChartLegend.applyLegendTheme(mLeyendContainer,mLeyendContent, mChartDefinition);

				// if data set doesn't exist, don't show chart.
				//
				if(mDataSet.dataCount == 0)
				{
					mLayoutComponente.removeView(mDataChart);
					mDataSet = null;
					mDataChart = null;
				}
			} catch (Exception err) {
				Services.Log.debug("IguanaUI", "cant Apply chart theme");
				Services.Log.debug("IguanaUI", err.getMessage());
			}
		}
	}
	
	private void createChartControl(ViewData data)
	{	
		// With no rows the empty string fails both checks below, so DefaultChartControl is chosen.
		String value = "";
		if(data.getCount() > 0)
		{
			value = data.getEntities().get(0).optStringProperty(mChartDefinition.getCategoryPath());
		}
		
		// Only the first row is examined. For example, "42" selects DatasetSorter and "North"
		// selects DefaultChartControl.
		if(isValidDate(value))
		{
			mChartControl = new DateCategoryProvider(mChartDefinition.getDateFormat());
		}
		else if(isInteger(value))
		{
			mChartControl = new DatasetSorter();
		}
		else
		{
			mChartControl = new DefaultChartControl();
		}
	}
	
	/**
	 * A null value, decimals such as "1.5", and values outside the int range like "3000000000" all
	 * throw NumberFormatException and return false.
	 */
	public static boolean isInteger(String s) {
	    try { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException e) { 
	        return false; 
	    }
	    // only got here if we didn't return false
	    return true;
	}

	/**
	 * Reset data properties of this view according to the new definitions
	 */
	@SuppressWarnings("unchecked")
	private void setChartsDataValue(LayoutItemDefinition itemDefinition)
	{
		// For getting all the series names, we have to parse the LayoutItemDefinition
		//
		Vector<LayoutItemDefinition> dataItems = new Vector<LayoutItemDefinition>();
		// Collects the data items of this layout item into dataItems.
		itemDefinition.getLayout().getDataItems(itemDefinition, dataItems);

		ArrayList seriesNames = new ArrayList();
		// Series are derived only when the settings list none; configured series are left
		// untouched.
		boolean automatedSerieNames = mChartDefinition.getSeriesNames().length == 0;		
		
		if(automatedSerieNames || !Services.Strings.hasValue(mChartDefinition.getCategoryPath()))
		{
			// Collect the names of the data properties as series keys
        	//		
			for(int i = 0; i < dataItems.size(); i++)
			{
				LayoutItemDefinition item = dataItems.elementAt(i);

				if(automatedSerieNames)
				{
					// extract only numeric type properties to graph
					//
					if(item.getDataItem().getType().equalsIgnoreCase("numeric"))
					{
						seriesNames.add(item.getName());
					}
				}
				
			}
			
			// Store the seriesNames array inside the chart definition
        	//
        	if(automatedSerieNames)
        	{
        		mChartDefinition.setSeriesNames((String[]) seriesNames.toArray(new String[seriesNames.size()]));
        	}
		}
		
	}

	private void updateChart(GraphicDataset data)
	{		
		try {
			
			// Column i of the new data is copied into column i of the current dataset. If the new
			// data has more columns, get throws and the catch below rebuilds the chart instead.
			mDataSet.categories.clear();
			mDataSet.categories.addAll(data.categories);
			
			for (int i = 0; i < data.columns.size(); i++)
			{
				List currentList = data.columns.get(i);
				List listToModify = mDataSet.columns.get(i);
				listToModify.clear();
				listToModify.addAll(currentList);
				
			}
			
			// update maximum and minimum limits 
			//
	        mDataSet.dataMaxValue = data.dataMaxValue;
	        mDataSet.dataMinValue = data.dataMinValue;
	        
	        mDataSet.realDataMaxValue = data.realDataMaxValue;
	        mDataSet.realDataMinValue = data.realDataMinValue;
	        mDataSet.realDataScale = data.realDataScale;
	        
	        // Redraws the existing chart from the refreshed dataset and its new axis limits.
	        ChartStyler.refreshData(mDataChart, mDataSet, mChartDefinition);
	        
		} 
		catch(Exception err) {
			Services.Log.debug("IguanaUI", "cant update chart");
			Services.Log.debug("IguanaUI", err.getMessage());
			
			// Any failure of the in-place refresh falls back to a full rebuild.
			createChart(data);
		}
		
	}

	/**
	 * Apply new theme to this element
	 */
	@Override
	public void applyClass(ThemeClassDefinition themeClass)
	{
		ChartStyler.applyStyling(mDataChart, mChartDefinition);
		ChartLegend.applyLegendTheme(mLeyendContainer,mLeyendContent, mChartDefinition);

		LayoutBoxMeasures paddings = themeClass.getPadding();
		if (paddings != null)
		{
			setPadding(paddings.left, paddings.top, paddings.right, paddings.bottom);
		}

		LayoutBoxMeasures margins = themeClass.getMargins();
		if (margins != null)
		{
			ViewGroup.LayoutParams layoutParameters = getLayoutParams();
			// Margins are applied only when layout params exist and are MarginLayoutParams;
			// otherwise they are skipped.
			if (layoutParameters != null)
			{
				ViewGroup.MarginLayoutParams marginLayoutParameters =
						Cast.as(ViewGroup.MarginLayoutParams.class, layoutParameters);
				if (marginLayoutParameters != null)
				{
					marginLayoutParameters.setMargins(margins.left, margins.top, margins.right, margins.bottom);
					setLayoutParams(layoutParameters);
				}
			}
		}

		ThemeUtils.setBackgroundBorderProperties(this,
				themeClass, BackgroundOptions.defaultFor(mChartDefinition.getLayoutItem()));
	}
	
	@Override
	public Object getProperty(String name)
	{
		return mChartDefinition.getProperty(name);
	}

	/**
	 * Return the ThemeClassDefinition of this Chart
	 */
	@Override
	public ThemeClassDefinition getThemeClass()
	{
		return mChartDefinition.getChartTheme().getTheme();
	}

	public boolean isValidDate(String value){

	    // A new formatter is built on each call. parse reads only from the start of the text, so
	    // trailing text after a yyyy-MM-dd prefix does not make the check fail.
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");    
	    try {
	        dateFormat.parse(value);
	    } catch (ParseException ex) { 
	        return false; 
	    }

	    return true;
	}
	
	@Override
	public void runMethod(String name, List<Object> parameters)
	{
		// no methods for this component
	}

	/**
	 * Update the Property value of the Chart and refresh it
	 */
	@Override
	public void setProperty(String name, Object value)
	{
		// A true result means the change needs a rebuild. Clearing mDataChart makes update call
		// createChart with the last stored data.
		if (mChartDefinition.setProperty(name, value))
		{
			mDataChart = null;
			update(mLastViewData);
		}
		
		// Axis limits and legend labels are refreshed for the named property whether or not a
		// rebuild happened.
		ChartStyler.applyYAxisLimit(name, mDataChart, mChartDefinition, mDataSet);
		
		ChartLegend.updateLegendLabels(name, mLeyendContainer ,mLeyendContent, mChartDefinition);
	}

	@Override
	public void setThemeClass(ThemeClassDefinition newTheme)
	{
		mChartDefinition.setThemeClass(newTheme);
		applyClass(newTheme);
	}

	/**
	 * Update this View with a new ViewData.
	 */
	@Override
	public void update(ViewData data) 
	{
		// Kept so that setProperty can run update again after a setting changes.
		mLastViewData = data;

		boolean error = false;
		
		// choose the chart control from the type of the category values
		//
		try
		{
			// A fresh control is created on every update, so category names and series values
			// gathered by an earlier parse do not carry over.
			createChartControl(mLastViewData); 
			
			// Resolves axis bounds given as property paths against the single entity; a failure
			// here or above skips parsing entirely.
			AbstractChartControl.applyValueBounds(mLastViewData, mChartDefinition);
		} catch(Exception err) {
			Services.Log.Error("Error parsing chart config", err);
			error = true;
		}
		
		GraphicDataset graphicData = null;
		
		if (!error) {
			try {
				// A parse failure leaves graphicData null, and the chart currently shown stays as
				// it is.
				graphicData = mChartControl.parseDataForChart(mLastViewData, mChartDefinition);
			} catch(Exception err) {
				Services.Log.Error("Error parsing chart data", err);
			}
		}
		
		if (graphicData != null) {
			// An existing chart is refreshed in place; otherwise a new one is built.
			if (mDataChart != null) {
				updateChart(graphicData);
			} else {
				createChart(graphicData);
			}
		}
		
	}

}
