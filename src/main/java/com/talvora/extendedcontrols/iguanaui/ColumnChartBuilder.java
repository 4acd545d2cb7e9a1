/*
 * Supplies the chart-specific steps for category charts with a horizontal X axis and a numeric Y
 * axis. It chooses a data provider by probing the first item's category value and builds both axes
 * from the configured label location and visibility. It then adds one series per value column,
 * each bound to the provider's shared item list. applySeriesSettings casts the axes it receives to
 * CategoryAxisBase and NumericYAxis, the types the two create methods here return.
 */
package com.talvora.extendedcontrols.iguanaui;

import com.artech.controllers.ViewData;
import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.AxisLabelsLocation;
import com.infragistics.controls.charts.CategoryAxisBase;
import com.infragistics.controls.charts.CategoryDateTimeXAxis;
import com.infragistics.controls.charts.CategoryXAxis;
import com.infragistics.controls.charts.DataChartView;
import com.infragistics.controls.charts.HorizontalAnchoredCategorySeries;
import com.infragistics.controls.charts.NumericAxisBase;
import com.infragistics.controls.charts.NumericYAxis;
import com.infragistics.system.uicore.HorizontalAlignment;
import com.infragistics.system.uicore.VerticalAlignment;

import java.util.ArrayList;

final class ColumnChartBuilder extends AbstractChartBuilder
{
	@Override
	protected final ChartDataProvider createData(ChartConfig config, ViewData data)
	{
		// Point and Waterfall charts always get text categories. Other types inspect only the
		// first entity's category value, and the date test runs before the integer test, so a
		// value that passes both becomes a date category.
		ChartType chartType = config.getChartType();
		if ((chartType != ChartType.Point) && (chartType != ChartType.Waterfall))
		{
			int count = data.getCount();
			String category = "";
			if (count > 0) {
				category = data.getEntities().get(0).optStringProperty(config.getCategoryName());
			}
			if (isDate(category)) {
				return new DateCategories(config.getDateFormat());
			}
			if (isInteger(category)) {
				return new NumericCategories();
			}
		}
		return new TextCategories();
	}

	@Override
	protected final CategoryAxisBase createCategoryAxis(ChartConfig config, ChartDataProvider provider)
	{
		CategoryXAxis xAxis = new CategoryXAxis();
		AxisLabelsLocation location = config.getXAxisLabelsLocation();
		boolean visible;
		if (config.isXAxisLabelsHidden()) {
			visible = false;
		} else {
			visible = true;
		}
		xAxis.setLabelsVisible(visible);
		xAxis.setLabelAngle(45.0D);
		CategoryAxisBase axis;
		// A stacked provider gets a date-time axis that reads each item's Date member in place of
		// xAxis; only the location and vertical alignment below are set on whichever axis is
		// returned.
		if (provider.stacked)
		{
			CategoryDateTimeXAxis dateAxis = new CategoryDateTimeXAxis();
			dateAxis.setDateTimeMemberPath("Date");
			axis = dateAxis;
		}
		else
		{
			axis = xAxis;
		}
		axis.setLabelLocation(location);
		// Labels align to the top except for INSIDEBOTTOM and OUTSIDETOP, which switch to bottom
		// alignment.
		axis.setLabelVerticalAlignment(VerticalAlignment.TOP);
		if ((location == AxisLabelsLocation.INSIDEBOTTOM) || (location == AxisLabelsLocation.OUTSIDETOP)) {
			axis.setLabelVerticalAlignment(VerticalAlignment.BOTTOM);
		}
		return axis;
	}

	@Override
	protected final NumericAxisBase createValueAxis(ChartConfig config)
	{
		NumericYAxis axis = new NumericYAxis();
		AxisLabelsLocation location = config.getYAxisLabelsLocation();
		axis.setLabelLocation(location);
		boolean visible;
		if (config.isYAxisLabelsHidden()) {
			visible = false;
		} else {
			visible = true;
		}
		axis.setLabelsVisible(visible);
		axis.setLabelHorizontalAlignment(HorizontalAlignment.LEFT);
		// Labels align left except for OUTSIDELEFT and INSIDERIGHT, which switch to right
		// alignment.
		if ((location == AxisLabelsLocation.OUTSIDELEFT) || (location == AxisLabelsLocation.INSIDERIGHT)) {
			axis.setLabelHorizontalAlignment(HorizontalAlignment.RIGHT);
		}
		return axis;
	}

	@Override
	protected final void applySeriesSettings(DataChartView view, ChartDataProvider provider, Axis categoryAxis, Axis valueAxis, ChartConfig config, boolean reversed)
	{
		ChartRegistryEntry seriesType = config.getSeriesType();
		ArrayList items = provider.getItems();
		for (int i = 0; i < provider.seriesCount; i++)
		{
			// Series i binds to Value(i+1); when reversed the order flips, so with three series i
			// = 0, 1, 2 bind to Value3, Value2, Value1.
			String valuePath = "Value" + (i + 1);
			if (reversed) {
				valuePath = "Value" + (provider.seriesCount - i);
			}
			HorizontalAnchoredCategorySeries series;
			try
			{
				// A failed instantiation, or a chart class that is not a
				// HorizontalAnchoredCategorySeries, is logged and skips only this series, so the
				// remaining ones are still added.
				series = (HorizontalAnchoredCategorySeries)seriesType.chartClass.newInstance();
			}
			catch (Exception e)
			{
				logError("Could not create series.", e);
				continue;
			}
			series.setXAxis((CategoryAxisBase)categoryAxis);
			series.setYAxis((NumericYAxis)valueAxis);
			series.setDataSource(items);
			series.setValueMemberPath(valuePath);
			series.setMarkerType(config.getMarkerType());
			// An update whose provider reports NoChanges gets no transition-in, even when
			// animation is configured.
			if ((config.isAnimated()) && (provider.updateType != UpdateType.NoChanges))
			{
				series.setIsTransitionInEnabled(true);
				series.setTransitionInDuration(transitionDuration);
			}
			view.addSeries(series);
		}
	}
}
