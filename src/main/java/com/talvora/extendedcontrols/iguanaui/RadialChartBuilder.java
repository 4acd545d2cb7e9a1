/*
 * Builds radial charts from a category angle axis and a numeric radius axis that cross each other,
 * with one anchored radial series per value column bound to the provider's item list. Unlike the
 * column and range builders, it enables no transition animation. The radius axis uses fixed layout
 * values instead of the Y-axis label settings.
 */
package com.talvora.extendedcontrols.iguanaui;

import com.infragistics.controls.charts.AnchoredRadialSeries;
import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.AxisLabelsLocation;
import com.infragistics.controls.charts.CategoryAngleAxis;
import com.infragistics.controls.charts.CategoryAxisBase;
import com.infragistics.controls.charts.DataChartView;
import com.infragistics.controls.charts.NumericAxisBase;
import com.infragistics.controls.charts.NumericRadiusAxis;
import com.infragistics.system.uicore.VerticalAlignment;

import java.util.ArrayList;

public class RadialChartBuilder extends AbstractChartBuilder
{
	@Override
	protected final CategoryAxisBase createCategoryAxis(ChartConfig config, ChartDataProvider provider)
	{
		boolean visible = true;
		CategoryAngleAxis axis = new CategoryAngleAxis();
		AxisLabelsLocation location = config.getXAxisLabelsLocation();
		// The crossing value and label extent are fixed here; only the label location and
		// visibility come from config.
		axis.setCrossingValue(50);
		axis.setLabelExtent(1, 40.0D);
		axis.setLabelLocation(location);
		if (config.isXAxisLabelsHidden()) {
			visible = false;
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
		NumericRadiusAxis axis = new NumericRadiusAxis();
		axis.setCrossingValue(0.0D);
		// The inner and outer extent scales, label placement and label text size are all fixed,
		// and nothing here reads config.
		axis.setInnerRadiusExtentScale(0.1D);
		axis.setRadiusExtentScale(0.8D);
		axis.setLabelVerticalAlignment(VerticalAlignment.CENTER);
		axis.setLabelLocation(AxisLabelsLocation.INSIDEBOTTOM);
		axis.setLabelTextSize(1, 8.0D);
		return axis;
	}

	@Override
	protected final void applySeriesSettings(DataChartView view, ChartDataProvider provider, Axis categoryAxis, Axis valueAxis, ChartConfig config, boolean reversed)
	{
		ChartRegistryEntry seriesType = config.getSeriesType();
		// Each axis is made to cross the other before any series is attached, so both axes must be
		// non-null.
		categoryAxis.setCrossingAxis(valueAxis);
		valueAxis.setCrossingAxis(categoryAxis);
		ArrayList items = provider.getItems();
		for (int i = 0; i < provider.seriesCount; i++)
		{
			String valuePath = "Value" + (i + 1);
			// Reversed binds series i to Value(N-i), so with N = 2 the first series reads Value2.
			if (reversed) {
				valuePath = "Value" + (provider.seriesCount - i);
			}
			AnchoredRadialSeries series;
			try
			{
				// A failed instantiation, or a class that is not an AnchoredRadialSeries, is
				// logged and skips only this series.
				series = (AnchoredRadialSeries)seriesType.chartClass.newInstance();
			}
			catch (Exception e)
			{
				logError("Could not create series.", e);
				continue;
			}
			series.setAngleAxis((CategoryAngleAxis)categoryAxis);
			series.setValueAxis((NumericRadiusAxis)valueAxis);
			series.setDataSource(items);
			series.setValueMemberPath(valuePath);
			series.setMarkerType(config.getMarkerType());
			view.addSeries(series);
		}
	}
}
