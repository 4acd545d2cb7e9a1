/*
 * Builds category charts on a DataChartView and styles them. Subclasses supply the data provider,
 * both axes and the series, and this base class wires them together. configureChart must run
 * first: it sets zoom and binds the category axis to the provider's items. It gives the value axis
 * the provider's axisMin/axisMax range, then lets the subclass add series before trend lines are
 * applied. applyColors, applyAxisLimit and applyValueRange run afterwards and find axes by
 * scanning the series already on the chart. The axis formatters sit in static fields, so each
 * configureChart call replaces the ones shared by every builder.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.view.View;

import com.artech.base.services.Services;
import com.artech.controllers.ViewData;
import com.infragistics.controls.charts.AnchoredCategorySeries;
import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.CategoryAxisBase;
import com.infragistics.controls.charts.DataChartView;
import com.infragistics.controls.charts.HorizontalAnchoredCategorySeries;
import com.infragistics.controls.charts.HorizontalRangeCategorySeries;
import com.infragistics.controls.charts.MarkerSeries;
import com.infragistics.controls.charts.NumericAxisBase;
import com.infragistics.controls.charts.NumericYAxis;
import com.infragistics.controls.charts.Series;
import com.infragistics.controls.charts.TrendLineType;
import com.infragistics.controls.charts.VerticalAnchoredCategorySeries;
import com.infragistics.graphics.Brush;
import com.infragistics.graphics.SolidColorBrush;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

abstract class AbstractChartBuilder
{
	protected static int  transitionDuration	             = 1000;
	protected static DVCategoryAxisFormatter categoryFormatter;
	private static DVValueAxisFormatter valueFormatter;
	
	/**
	 * Returns the numeric axis of the last series whose type is recognised, or null if there is
	 * none. Vertical anchored series keep their numbers on X and the horizontal kinds on Y, so for
	 * series [vertical, horizontal] the result is the second series' Y axis.
	 */
	private static final NumericAxisBase findNumericAxis(DataChartView dataChart)
	{
		NumericAxisBase numericAxis = null;
		for (int i = 0; i < dataChart.getSeriesCount(); i++)
		{
			Series series = dataChart.getSeriesAt(i);

			if (series instanceof VerticalAnchoredCategorySeries)
			{
				numericAxis = ((VerticalAnchoredCategorySeries) series).getXAxis();
			}
			else if (series instanceof HorizontalAnchoredCategorySeries)
			{
				numericAxis = ((HorizontalAnchoredCategorySeries) series).getYAxis();
			}
			else if (series instanceof HorizontalRangeCategorySeries)
			{
				numericAxis = ((HorizontalRangeCategorySeries) series).getYAxis();
			}
		}
		return numericAxis;
	}

	/**
	 * An unset theme color comes back as a null brush, so callers can pass theme values straight
	 * through.
	 */
	protected static final Brush toBrush(Integer color)
	{
		SolidColorBrush brush = null;
		if (color != null)
		{
			brush = new SolidColorBrush();
			brush.setColor(color);
		}
		return brush;
	}

	protected static void logError(String msg, Throwable ex)
	{
		Services.Log.Error("TalvoRaCharts", msg, ex);
	}

	/**
	 * True only when the whole string parses as a signed 32-bit int; null, empty, "1.5" and values
	 * beyond the int range all give false.
	 */
	protected static final boolean isInteger(String value)
	{
		try
		{
			Integer.parseInt(value);
			return true;
		}
		catch (NumberFormatException ex)
		{
			return false;
		}
	}
	
	/**
	 * Uses a fresh lenient SimpleDateFormat, which reads from the start of the string and may stop
	 * early, so text after a valid yyyy-MM-dd prefix is still accepted.
	 */
	protected static boolean isDate(String value)
    {
      SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
      try
      {
    	 formater.parse(value);
         return true;
      }
      catch (ParseException ex)
      {
         return false;
      }
    }

	
	/**
	 * The default provider ignores both arguments; subclasses override it for other data.
	 */
	protected ChartDataProvider createData(ChartConfig config, ViewData viewData){
		return new TextCategories();
	}
	
	protected abstract CategoryAxisBase createCategoryAxis(ChartConfig config, ChartDataProvider data);

	protected abstract NumericAxisBase createValueAxis(ChartConfig config);
	/**
	 * Reapplies the provider's bounds to the Y axis of the last series, and only when that axis is
	 * a NumericYAxis.
	 */
	protected void applyValueRange(View chart, ChartDataProvider data){
		DataChartView dataChart = (DataChartView) chart;
		NumericAxisBase numericAxis = null;
		for (int i = 0; i < dataChart.getSeriesCount(); i++)
		{
			HorizontalAnchoredCategorySeries series = (HorizontalAnchoredCategorySeries) dataChart.getSeriesAt(i);
			numericAxis = series.getYAxis();
		}
		if(numericAxis != null){
			if (numericAxis instanceof NumericYAxis){
				NumericYAxis nya = (NumericYAxis) numericAxis;
				nya.setMinimumValue(data.axisMin);
				nya.setMaximumValue(data.axisMax);
			}
		}
		
		
	}
	/**
	 * Without a series type it only logs the problem and leaves the chart as it is.
	 */
	protected void configureChart(View chart, ChartConfig config, ChartDataProvider data){
		if (config.getSeriesType() == null)
		{
			logError("Invalid Chart Type.", null);
		}
		else
		{
			ZoomDirection zoom = config.getZoomDirection();
			String trend = config.getTrendline();
			DataChartView dataChart = (DataChartView) chart;
			
			// Each zoom direction maps to the two zoomable flags; any other value keeps the
			// chart's current settings.
			if(zoom == ZoomDirection.None){
				dataChart.setHorizontalZoomable(false);
				dataChart.setVerticalZoomable(false);			
			}else if(zoom == ZoomDirection.Horizontal){
				dataChart.setHorizontalZoomable(true);
				dataChart.setVerticalZoomable(false);					
			}else if(zoom == ZoomDirection.Vertical){
				dataChart.setHorizontalZoomable(false);
				dataChart.setVerticalZoomable(true);					
			}else if(zoom == ZoomDirection.Both){
				dataChart.setHorizontalZoomable(true);
				dataChart.setVerticalZoomable(true);					
			}
			
			
			CategoryAxisBase categoryAxis = createCategoryAxis(config, data);
					
			categoryAxis.setDataSource(data.getItems());		
			categoryAxis.setLabel("Label");
			categoryAxis.setIsInverted(config.isXAxisInverted());			
			
			categoryFormatter = new DVCategoryAxisFormatter();
			categoryAxis.setOnFormatLabelListener(categoryFormatter);
			// Grid strokes start cleared; applyColors sets them later from the theme.
			categoryAxis.setMinorStroke(null);
			categoryAxis.setMajorStroke(null);
			dataChart.addAxis(categoryAxis);

			NumericAxisBase numericAxis = createValueAxis(config);
			numericAxis.setIsInverted(config.isYAxisInverted());
			// The provider's computed range comes first; applyAxisLimit can later replace either
			// end with a configured limit.
			numericAxis.setMinimumValue(data.axisMin);
			numericAxis.setMaximumValue(data.axisMax);
			valueFormatter = new DVValueAxisFormatter();
			numericAxis.setOnFormatLabelListener(valueFormatter);
			dataChart.addAxis(numericAxis);	
			numericAxis.setMinorStroke(null);
			numericAxis.setMajorStroke(null);		
			
			// Both stacked modes count as stacked; applyColors repeats the same test.
			boolean isStacked = config.getDataMode() == ChartDataMode.Stacked || config.getDataMode() == ChartDataMode.Stacked100;
				

			// The series must already be added here, because the trend-line loop below only sees
			// series present on the chart.
			applySeriesSettings(dataChart, data, categoryAxis, numericAxis, config, isStacked );
			
			// The name is upper-cased and matched against TrendLineType constants, and only
			// anchored category series receive it. An unknown name makes valueOf throw before the
			// loop runs; the exception is swallowed and no series gets a trend line.
			if (!trend.toUpperCase(Locale.US).equals("NONE")){
				try{
					TrendLineType ttrend = TrendLineType.valueOf(trend.toUpperCase(Locale.US));					
					for (int i = 0; i < dataChart.getSeriesCount(); i++){
						if (dataChart.getSeriesAt(i) instanceof AnchoredCategorySeries){
							AnchoredCategorySeries line = (AnchoredCategorySeries) dataChart.getSeriesAt(i);
							line.setTrendLineType(ttrend);
						}
					}
				}catch(Exception ex){

				}
			}
			
			if(!config.isAnimated())
				dataChart.clearAnimation();	
		}
	}
	
	
	protected abstract void applySeriesSettings(DataChartView chart, ChartDataProvider data, Axis categoryAxis, Axis numericAxis, ChartConfig config, boolean isStacked );
		
	/**
	 * Handles one changed property per call. A configured YAxisMinimum or YAxisMaximum wins, and a
	 * null value restores the provider's bound; other names and a null view do nothing.
	 */
	protected void applyAxisLimit(String propertyName, View chart, ChartConfig config, ChartDataProvider data){
		if(chart != null){

			DataChartView dataChart = (DataChartView) chart;
			if(propertyName.equalsIgnoreCase("YAxisMinimum")){
				NumericAxisBase axis = findNumericAxis(dataChart);
				Double value = config.getYAxisMinimum();
				if(value == null)
					axis.setMinimumValue(data.axisMin);				
				else
					axis.setMinimumValue(value);
			}else if(propertyName.equalsIgnoreCase("YAxisMaximum")){
				NumericAxisBase axis = findNumericAxis(dataChart);
				Double value = config.getYAxisMaximum();
				if(value == null)
					axis.setMaximumValue(data.axisMax);				
				else
					axis.setMaximumValue(value);
			}		
		}
	}
	/**
	 * Must run after the series exist, since both axes are reached through them.
	 */
	protected void applyColors(View chart, ChartConfig config, ChartDataProvider data){
		if(chart != null){
			ChartThemeSettings theme = config.getTheme();
			ChartType type = config.getChartType();
			
			Brush categoryLabelColor = toBrush(theme.getCategoryLabelColor());
			DataChartView dataChart = (DataChartView) chart;
			boolean isStacked = config.getDataMode() == ChartDataMode.Stacked || config.getDataMode() == ChartDataMode.Stacked100;

			Brush categoryMinorLinesColor = toBrush(theme.getCategoryMinorLinesColor());
			Brush categoryMajorLinesColor = toBrush(theme.getCategoryMajorLinesColor());
			Brush categoryStripColor = toBrush(theme.getCategoryStripColor());
			Brush labelColor = toBrush(theme.getLabelColor());
			Brush minorLinesColor = toBrush(theme.getMinorLinesColor());
			Brush majorLinesColor = toBrush(theme.getMajorLinesColor());
			Brush valueStripColor = toBrush(theme.getValueStripColor());
			float gap = theme.getCategoryGap();
			NumericAxisBase axis = null;
			CategoryAxisBase axisCat = null;
			// The category axis also comes from the last recognised series: Y for vertical
			// anchored series, X for the horizontal kinds.
			for (int i = 0; i < dataChart.getSeriesCount(); i++)
			{
				axis = findNumericAxis(dataChart);
				axisCat = null;
				for (int j = 0; j < dataChart.getSeriesCount(); j++)
				{
					Series series = dataChart.getSeriesAt(j);

					if (series instanceof VerticalAnchoredCategorySeries)
					{
						VerticalAnchoredCategorySeries vacs = (VerticalAnchoredCategorySeries) series;
						axisCat = vacs.getYAxis();
					}
					else if (series instanceof HorizontalAnchoredCategorySeries)
					{
						HorizontalAnchoredCategorySeries hacs = (HorizontalAnchoredCategorySeries) series;
						axisCat = hacs.getXAxis();
					}
					else if (series instanceof HorizontalRangeCategorySeries)
					{
						HorizontalRangeCategorySeries hcas = (HorizontalRangeCategorySeries) series;
						axisCat = hcas.getXAxis();
					}
				}

			}

			if(axisCat != null){
				axisCat.setLabelTextColor(categoryLabelColor);
				axisCat.setMinorStroke(categoryMinorLinesColor);
				axisCat.setMajorStroke(categoryMajorLinesColor);
				if (categoryStripColor != null)
					axisCat.setStrip(categoryStripColor);
				// A gap of -1 means the theme set none, so the axis keeps its own gap. Stacked
				// charts force overlap 1 so their series share one slot, and line charts use
				// overlap 0.
				if (type == ChartType.Column || type == ChartType.Bar){
					
					if (gap != -1){
						axisCat.setGap(gap);
					}
					
					
					axisCat.setOverlap(theme.getOverlap());
					if (isStacked)
						axisCat.setOverlap(1);

				} else if (type == ChartType.Line){
					axisCat.setOverlap(0);
				}
			}
			if(axis != null){
				axis.setLabelTextColor(labelColor);
				axis.setMinorStroke(minorLinesColor);
				axis.setMajorStroke(majorLinesColor);
				if (valueStripColor != null)
					axis.setStrip(valueStripColor);
			}
 

				
			int seriesIndex = dataChart.getSeriesCount() - 1;

			Brush outline = toBrush(theme.getOutlineColor());
			
			for (int k = 0; k < dataChart.getSeriesCount(); k++)
			{
				if (dataChart.getSeriesAt(k) instanceof MarkerSeries)
				{
					MarkerSeries mseries = (MarkerSeries) dataChart.getSeriesAt(k);
					if (outline != null)
						mseries.setOutline(outline);
					
					// getSeriesColor wraps the index. In stacked mode the index runs backwards, so
					// with three series the first takes color 2 and the last color 0.
					int color = theme.getSeriesColor(k);
					
					// Stacked series take the palette in reverse order
					if(isStacked)
						color = theme.getSeriesColor(seriesIndex-k);
					mseries.setBrush(toBrush(color));					
				}
				else
				{
					Services.Log.debug("TalvoRaCharts", "Could not apply chart colors. Invalid serie type");
				}
			}
			
		}
	}
}
