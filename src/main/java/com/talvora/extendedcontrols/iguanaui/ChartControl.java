/*
 * A themeable chart layout that builds a chart and its legend from a layout item and redraws both
 * from view data. The constructor builds the chart configuration, picks numeric layout items as
 * series if the configuration names none, and creates the chart builder by reflection. Each
 * update(ViewData) stores the data, has a data provider resolve axis limits and load items, and
 * then createChart removes the old chart and builds a new one with its legend and colors.
 * setProperty and setThemeClass change the configuration and then rebuild or restyle the chart.
 * The two static counters are shared by every instance and throttle forced garbage collections.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.infragistics.controls.charts.DataChartView;
import com.infragistics.controls.charts.PieChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ChartControl extends LinearLayout implements IGxControlRuntime, IGridView, IGxThemeable
{
	/**
	 * Counts updates since the last forced garbage collection across all instances; update resets
	 * it to 0.
	 */
	private static int mChartCount = 0;	
	/**
	 * Time in milliseconds of the last forced collection; 0 means no update has run yet.
	 */
	private static long mLastGC = 0L;
	
	protected ChartControl(Context context, LayoutItemDefinition definition)
	{
		super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null)
            inflater.inflate(R.layout.infragisticschartscontrol, this, true);
        
        mLayoutComponente = findViewById(R.id.infragisticsChartsLinearLayout);
         
        // Must be created before setChartsDataValue, which reads and replaces its series names.
        mChartDefinition = new ChartConfig(definition);
        
        setChartsDataValue(definition);
        //Create Handler
        try
        {
        	// Built with the no-argument constructor of the builder class registered for the
        	// series type. If that fails, mChartHandler stays null, update does nothing and
        	// applyClass skips the chart colors.
        	mChartHandler =(AbstractChartBuilder) mChartDefinition.getSeriesType().handlerClass.newInstance();
        }
        catch(Exception e)
        {
        	logDebugMessage("Invalid Chart definition");
        }
        
        // Runs before any chart or legend exists, so the builder and legend builder get null for
        // them here; the padding, margins and background still apply.
        applyClass(mChartDefinition.getTheme().getTheme());
	}
	
	protected ChartControl(Context context, Coordinator mainForm, LayoutItemDefinition definition){
		this(context, definition);
		mCoordinator = mainForm;
	}
	
	/**
	 * Draw Chart definition
	 */
    private void createChart()
    {
        boolean error = false;
        try
        {

            // Clears the previous chart and legend from the container before the new ones are
            // added.
            mLayoutComponente.removeAllViews();
            
            if (mDataChart != null)
            {
                // Only a data chart is released explicitly; a pie chart is just replaced by the
                // new view.
                if (mChartDefinition.getChartType() != ChartType.Pie)
                {
                    try
                    {
                        //Release the resources of the previous chart before creating a new one
                        DataChartView oldChart = (DataChartView)mDataChart;
                        oldChart.clearAxes();
                        oldChart.clearSeries();
                        oldChart.flush();
                        oldChart.destroy();
                        oldChart.destroyDrawingCache();
                        mDataChart = null;
                    }
                    catch (Exception ex)
                    {
                        //cant clean chart
                    }
                }
            }
                           
            if(mChartDefinition.getChartType() != ChartType.Pie)
            {
                mDataChart = new DataChartView(mContext);
            }
            else
            {
            	mDataChart = new PieChartView(mContext);
            }
            
      
            // Full width and content height, with weight 2 relative to the legend in the linear
            // layout.
            mDataChart.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2));
            logDebugMessage("Create Chart START");
            
            // Must run before addChartLegend, which adds mDataChart to the container.
            mChartHandler.configureChart(mDataChart, mChartDefinition, mChartDataProvider);
            
            logDebugMessage("Create Legend START");
            addChartLegend();
        
        }
        catch(Exception ex)
        {
            logDebugMessage("cant create chart");
            logDebugMessage(ex.getMessage());
            error = true;
        }

        // Colors are applied only to a chart that was built without error.
        if (!error)
        {
        	try
        	{
                logDebugMessage("Apply Chart Class");
                mChartHandler.applyColors(mDataChart, mChartDefinition, mChartDataProvider);
                logDebugMessage("Apply Legend Class");
                ChartLegendBuilder.applyLegendColors(mLeyendContainer, mLeyendContent, mChartDefinition);
        	}
            catch (Exception ex)
	        {
	            logDebugMessage("cant Apply chart theme");
	            logDebugMessage(ex.getMessage());
	            
	        }
        }
    }
    
    /**
     * Builds a new legend container on each call. The order of views is legend, chart when the
     * legend is aligned to the top, and chart, legend when it is aligned to the bottom. With any
     * other alignment the legend is built and colored but not added to the layout.
     */
    private void addChartLegend()
    {
    	mLeyendContainer = new GxLinearLayout(mContext);
    	
    	mLeyendContent = new ArrayList();
    	
    	ChartLegendBuilder.buildLegendItems(mLeyendContainer, mLeyendContent, mChartDefinition, mChartDataProvider, mContext);        
        
    	if(mChartDefinition.getLegendVerticalAlignment() == Gravity.TOP)
        {
            mLayoutComponente.addView(mLeyendContainer);            
        }

        mLayoutComponente.addView(mDataChart);
        
        if(mChartDefinition.getLegendVerticalAlignment() == Gravity.BOTTOM)
        {
            mLayoutComponente.addView(mLeyendContainer);            
        }
        
    }
    
    
    private void logDebugMessage(String message)
    {
    	Services.Log.debug("ExtendedCharts", message);
    }
    
    private void logErrorMessage(String message, Throwable ex)
    {    
        Services.Log.Error("ExtendedCharts", message, ex);
    }
    
    /**
     * The provider is created once and kept across updates, so loadData can compare the new data
     * with the previous one. If the axis limits cannot be parsed, data loading is skipped and the
     * provider keeps its previous items.
     */
    private void readChartData()
    {    	
        if (mChartDataProvider == null) 
        {
            createChartDataProvider();
        }
	    
	    boolean error = false;
	
	    try
	    {
	        logDebugMessage("Parse Config");
	        ChartDataProvider.parseChartConfig(mLastViewData, mChartDefinition);
	    }
	    catch(Exception ex)
	    {
		    logErrorMessage("Error parsing chart config", ex);
		    error = true;
	    }
	   
	   
	    if(!error)
	    {
            try
            {
            	logDebugMessage("Reading data START");
		        mChartDataProvider.loadData(mLastViewData, mChartDefinition);
		        logDebugMessage("Reading data END");
            }
            catch(Exception ex)
            {
            	logErrorMessage("Error parsing chart data", ex);
                return;
            }
	    }
    }
    
    /**
     * Uses the numeric data items of the layout as series when the chart defines none
     */
	private void setChartsDataValue(LayoutItemDefinition definition)
	{
		Vector dataItems = new Vector();
		definition.getLayout().getDataItems(definition, dataItems);
		
		boolean noSeries = false, noAxis = false;
		List<String> series = new ArrayList<String>();
		
		// For example, with no series names and numeric layout items A and B plus a text item C,
		// the series become A and B.
		if (mChartDefinition.getSeriesNames().length == 0 ) noSeries = true;
		if (!noSeries && !Services.Strings.hasValue(mChartDefinition.getCategoryName())) noAxis = true;

		if (noSeries || noAxis)
		{
			for (int i = 0 ; i < dataItems.size() ; i++)
			{
				LayoutItemDefinition item = ((LayoutItemDefinition)(dataItems.elementAt(i)));

				if (noSeries && item.getDataItem().getType().equalsIgnoreCase("numeric"))
				{
					series.add(item.getName());
				}
			}
			
			if (noSeries)
			{
				String[] seriesArr = new String[series.size()];
				mChartDefinition.setSeriesNames(series.toArray(seriesArr));
			}
		}

	}
	
    /**
     * Apply the value range to the existing chart, recreating it on failure
     */
    private void updateChart()
    {
        try
        {
            mChartHandler.applyValueRange(mDataChart, mChartDataProvider);
        }
        catch(Exception ex)
        {
            logDebugMessage("cant update chart");
            logDebugMessage(ex.getMessage());
            createChart();
        }
    }
    
    /**
     * Create Data Provider to read chart data
     */
    protected void createChartDataProvider()
    {
        // Reads mLastViewData, so it must only run after update has stored the data.
        mChartDataProvider = mChartHandler.createData(mChartDefinition, mLastViewData);
    }
    
    
    private ChartDataProvider mChartDataProvider;
	private ChartConfig mChartDefinition;
	private View mDataChart;
	private AbstractChartBuilder mChartHandler;
	private ViewData mLastViewData;
	private LinearLayout mLayoutComponente;
	private List mLeyendContent;
	private GxLinearLayout mLeyendContainer;
	private Context mContext;
	private Coordinator mCoordinator;

	@Override
	public Object getProperty(String name) 
	{
		// Properties are stored in and read from the chart configuration.
		return mChartDefinition.getProperty(name);
	}

	@Override
	public void setProperty(String name, Object value)
	{
		// A true result means the property changes the chart, so it is rebuilt from the last view
		// data, and createChart releases the old one.
		if (mChartDefinition.setProperty(name, value))
		{
			update(mLastViewData);
		}
		
        // Runs for every property name, after any rebuild, so axis limits and legend text follow
        // the new value.
        if (mChartHandler != null)
            mChartHandler.applyAxisLimit(name, mDataChart, mChartDefinition, mChartDataProvider);
        ChartLegendBuilder.refreshLegend(name, mLeyendContainer, mLeyendContent, mChartDefinition, mChartDataProvider, mContext);
	}

	@Override
	public void addListener(GridEventsListener listener)
	{
	}

	@Override
	public void runMethod(String name, List args) 
	{
	}

	@Override
	public ThemeClassDefinition getThemeClass() 
	{
		return mChartDefinition.getTheme().getTheme();
	}

	@Override
	public void setThemeClass(ThemeClassDefinition cls) 
	{
		// The configuration is updated first so that the colors applied next come from the new
		// class.
		mChartDefinition.setThemeClass(cls);
		applyClass(cls);		
	}
	
	@Override
    public void applyClass(ThemeClassDefinition cls)
    {
		if (mChartHandler != null)
			mChartHandler.applyColors(mDataChart, mChartDefinition, mChartDataProvider);
		ChartLegendBuilder.applyLegendColors(mLeyendContainer, mLeyendContent, mChartDefinition);
        
        LayoutBoxMeasures padding = cls.getPadding();
        if (padding != null)
        {
            setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }

        LayoutBoxMeasures margins = cls.getMargins();

        if (margins != null)
        {
            // Margins are set only when the view already has layout parameters that support
            // margins; setting them again makes the view lay out with the new margins.
            ViewGroup.LayoutParams layClass = getLayoutParams();
            if (layClass != null)
            {
                ViewGroup.MarginLayoutParams viewGrp = Cast.as(ViewGroup.MarginLayoutParams.class, layClass);
                if (viewGrp != null)
                {
                    viewGrp.setMargins(margins.left, margins.top, margins.right, margins.bottom);
                    setLayoutParams(layClass);
                }
            }
        }

        
        ThemeUtils.setBackgroundBorderProperties(this, cls, BackgroundOptions.defaultFor(mChartDefinition.getLayoutItem()));
    }


	@Override
	public void update(ViewData data) 
	{
		// With no builder there is nothing to draw, and the GC counters are not touched either.
		if(mChartHandler == null)
			return;
	
		mChartCount++;
        
     // Invocar al GC si hay mas de 8 actualizaciones o cada 10 segundos
        if(mLastGC == 0) 
        	mLastGC = System.currentTimeMillis();
        // For example, if a ninth update comes within 10 seconds of the first, the count reaches
        // 9, a collection is forced and both counters reset. Ten seconds after the last
        // collection, any update forces one regardless of the count.
        if(System.currentTimeMillis() > mLastGC + 10000L || mChartCount > 8)
        {
        	logDebugMessage("Invoke GC for IG memory problem");
        	System.gc();
        	mLastGC = System.currentTimeMillis();
        	mChartCount = 0;
        }
        
        logDebugMessage("Chart Update Started");
        
    	// Must be set before readChartData, because both provider creation and data loading read
    	// it.
    	mLastViewData = data;
    	
	    readChartData();
			
	 	// Cant optimize update, so recreate chart always
		createChart();
		
		logDebugMessage("Chart Update Ended");
	}
}
