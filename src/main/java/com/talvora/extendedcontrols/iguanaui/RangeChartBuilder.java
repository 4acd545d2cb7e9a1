/*
 * Builds range charts in which each item's Value1 and Value2 form a low-high band over a category
 * X axis and a numeric Y axis. Axis labels follow the same location rules as the column builder.
 * applySeriesSettings adds a single series no matter how many value columns the provider has,
 * after checking that items carry exactly two values.
 */
package com.talvora.extendedcontrols.iguanaui;

import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.AxisLabelsLocation;
import com.infragistics.controls.charts.CategoryAxisBase;
import com.infragistics.controls.charts.CategoryDateTimeXAxis;
import com.infragistics.controls.charts.CategoryXAxis;
import com.infragistics.controls.charts.DataChartView;
import com.infragistics.controls.charts.HorizontalRangeCategorySeries;
import com.infragistics.controls.charts.NumericAxisBase;
import com.infragistics.controls.charts.NumericYAxis;
import com.infragistics.system.uicore.HorizontalAlignment;
import com.infragistics.system.uicore.VerticalAlignment;

import java.util.ArrayList;

final class RangeChartBuilder extends AbstractChartBuilder
{
	@Override
	protected final CategoryAxisBase createCategoryAxis(ChartConfig config, ChartDataProvider provider)
	{
		CategoryAxisBase axis = new CategoryXAxis();
		AxisLabelsLocation location = config.getXAxisLabelsLocation();
		axis.setLabelAngle(45.0D);
		// A stacked provider swaps in a date-time axis that reads each item's Date member. The
		// location, visibility and alignment below are set after the swap, so they apply to the
		// returned axis.
		if (provider.stacked)
		{
			CategoryDateTimeXAxis dateAxis = new CategoryDateTimeXAxis();
			dateAxis.setDateTimeMemberPath("Date");
			axis = dateAxis;
		}
		axis.setLabelLocation(location);
		boolean visible;
		if (config.isXAxisLabelsHidden()) {
			visible = false;
		} else {
			visible = true;
		}
		axis.setLabelsVisible(visible);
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
		// Only OUTSIDELEFT and INSIDERIGHT align right; every other location keeps left alignment.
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
		HorizontalRangeCategorySeries series;
		try
		{
			// The series is created before the data check, so an instantiation or cast failure is
			// logged and returns before anything is validated or added.
			series = (HorizontalRangeCategorySeries)seriesType.chartClass.newInstance();
		}
		catch (Exception e)
		{
			logError("Could not create series.", e);
			return;
		}
		// A range series needs exactly a low and a high value per item.
		if ((items.size() > 0) && (((ChartDataItem)items.get(0)).mValues.length != 2))
		{
			logError("Invalid Range Series Data.", null);
			return;
		}
		// Only the first item's value count is checked, so an empty item list reaches this point
		// and binds an empty series.
		series.setXAxis((CategoryAxisBase)categoryAxis);
		series.setYAxis((NumericYAxis)valueAxis);
		series.setDataSource(items);
		series.setLowMemberPath("Value1");
		series.setHighMemberPath("Value2");
		if (reversed)
		{
			series.setLowMemberPath("Value2");
			series.setHighMemberPath("Value1");
		}
		// Transition-in runs only for animated configs whose provider reports a change.
		if ((config.isAnimated()) && (provider.updateType != UpdateType.NoChanges))
		{
			series.setIsTransitionInEnabled(true);
			series.setTransitionInDuration(transitionDuration);
		}
		series.setMarkerType(config.getMarkerType());
		view.addSeries(series);
	}
}
