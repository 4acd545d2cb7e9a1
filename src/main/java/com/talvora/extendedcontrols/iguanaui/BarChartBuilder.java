package com.talvora.extendedcontrols.iguanaui;

import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.AxisLabelsLocation;
import com.infragistics.controls.charts.CategoryAxisBase;
import com.infragistics.controls.charts.CategoryYAxis;
import com.infragistics.controls.charts.DataChartView;
import com.infragistics.controls.charts.NumericAxisBase;
import com.infragistics.controls.charts.NumericXAxis;
import com.infragistics.controls.charts.VerticalAnchoredCategorySeries;
import com.infragistics.system.uicore.HorizontalAlignment;
import com.infragistics.system.uicore.VerticalAlignment;

import java.util.ArrayList;

/**
 * Categories run along the vertical axis and values along the horizontal one, so series need a
 * NumericXAxis and a category Y axis.
 */
final class BarChartBuilder
	extends AbstractChartBuilder
{
	/* 
	 * Creates a new category axis for the chart data provider instance and returns it.
	 * A chart has only one category axis, so it will be applied to each series.
	 */
	@Override
	protected final CategoryAxisBase createCategoryAxis(ChartConfig chartConfig, ChartDataProvider chartDataProvider)
	{
		AxisLabelsLocation yAxisLabelsLocation = chartConfig.getYAxisLabelsLocation();

		// Create the Y axis and set the labels location
		CategoryAxisBase yAxis = new CategoryYAxis();
		yAxis.setLabelHorizontalAlignment(HorizontalAlignment.LEFT); // Align the labels to the left

		// Only OUTSIDELEFT and INSIDERIGHT switch to right alignment; every other location, null
		// included, keeps the LEFT set above.
		if (yAxisLabelsLocation == AxisLabelsLocation.OUTSIDELEFT ||
				yAxisLabelsLocation == AxisLabelsLocation.INSIDERIGHT)
			yAxis.setLabelHorizontalAlignment(HorizontalAlignment.RIGHT); // Align the labels to the right

		// Set labels location.
		yAxis.setLabelLocation(yAxisLabelsLocation);

		// Show or not the Y axis labels
		boolean showLabels = !chartConfig.isYAxisLabelsHidden();
		yAxis.setLabelsVisible(showLabels);

		return yAxis;
	}

	/* 
	 * Creates a new value axis for the provider and returns it.
	 * A chart has only one value axis, so it will be applied to each series.
	 */
	@Override
	protected final NumericAxisBase createValueAxis(ChartConfig chartConfig)
	{
		// Create and configure the numeric X axis
		NumericAxisBase xAxis = new NumericXAxis();

		// Rotate the labels
		xAxis.setLabelAngle(45);

		AxisLabelsLocation labelLocation = chartConfig.getXAxisLabelsLocation();

		// Set labels location.
		xAxis.setLabelLocation(labelLocation);

		// Show or not the X axis labels
		boolean showLabels = !chartConfig.isXAxisLabelsHidden();
		xAxis.setLabelsVisible(showLabels);

		// Align labels
		xAxis.setLabelVerticalAlignment(VerticalAlignment.TOP);

		// Only INSIDEBOTTOM and OUTSIDETOP switch to BOTTOM; every other location keeps TOP.
		if (labelLocation == AxisLabelsLocation.INSIDEBOTTOM ||
				labelLocation == AxisLabelsLocation.OUTSIDETOP)
			xAxis.setLabelVerticalAlignment(VerticalAlignment.BOTTOM);

		return xAxis;
	}

	@Override
	protected final void applySeriesSettings(DataChartView chart, ChartDataProvider provider, Axis yAxis, Axis xAxis, ChartConfig chartConfig, boolean reversedSeries)
	{
		ChartRegistryEntry seriesType = chartConfig.getSeriesType();
		ArrayList<Object> data = provider.getItems();

		// Data columns are numbered from 1, so three series read "Value1" to "Value3". A
		// seriesCount of 0 adds no series.
		for (int i = 0; i < provider.seriesCount; i++)
		{
			String serieName = "Value" + (i+1);

			// Reversed order counts down: with three series, i = 0, 1, 2 read Value3, Value2,
			// Value1.
			if (reversedSeries)
				serieName = "Value" + (provider.seriesCount-i);

			VerticalAnchoredCategorySeries serie;

			try
			{
				// Any failure, including a class that is not a VerticalAnchoredCategorySeries, is
				// logged and skips only this series.
				serie = (VerticalAnchoredCategorySeries) seriesType.chartClass.newInstance();
			}
			catch (Exception e)
			{
				logError("Could not create series.", e);
				continue;
			}

			// Axes must be the NumericXAxis and CategoryAxisBase types built above; any other type
			// throws here, outside the try.
			serie.setXAxis((NumericXAxis) xAxis);
			serie.setYAxis((CategoryAxisBase) yAxis);
			serie.setDataSource(data);
			serie.setValueMemberPath(serieName);
			serie.setMarkerType(chartConfig.getMarkerType());

			// Animate only when it's not an update.
			if (chartConfig.isAnimated() && provider.updateType != UpdateType.NoChanges)
			{
				serie.setIsTransitionInEnabled(true);
				serie.setTransitionInDuration(transitionDuration);
			}

			chart.addSeries(serie);
		}
	}
}
