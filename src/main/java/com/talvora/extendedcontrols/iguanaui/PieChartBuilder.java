/*
 * Configures a pie chart, which has no axes. The axis factories return null, and the axis-limit,
 * series and value-range hooks do nothing. configureChart binds the provider's items through their
 * Value1 and Label members, and applyColors builds the slice palette from the theme's series
 * colors.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.view.Gravity;
import android.view.View;

import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.CategoryAxisBase;
import com.infragistics.controls.charts.DataChartView;
import com.infragistics.controls.charts.LabelsPosition;
import com.infragistics.controls.charts.NumericAxisBase;
import com.infragistics.controls.charts.PieChartView;

import java.util.ArrayList;
import java.util.List;

final class PieChartBuilder extends AbstractChartBuilder
{
	@Override
	protected final CategoryAxisBase createCategoryAxis(ChartConfig config, ChartDataProvider provider)
	{
		return null;
	}

	@Override
	protected final NumericAxisBase createValueAxis(ChartConfig config)
	{
		return null;
	}

	@Override
	protected final void applyAxisLimit(String limit, View view, ChartConfig config, ChartDataProvider provider) {}

	@Override
	protected final void applyColors(View view, ChartConfig config, ChartDataProvider provider)
	{
		// Nothing is applied when there is no view.
		if (view != null)
		{
			ChartThemeSettings theme = config.getTheme();
			PieChartView pieView = (PieChartView)view;
			List brushes = new ArrayList();
			ArrayList items = provider.getItems();
			int[] colors = theme.getSeriesColors();
			for (int i = 0; i < colors.length; i++)
			{
				// Slices with a zero value get no color.
				if ((items.size() <= i) || (((ChartDataItem)items.get(i)).getValue1() != 0.0D)) {
					brushes.add(toBrush(colors[i]));
				}
			}
			pieView.setBrushes(new PieBrushPalette(brushes));
		}
	}

	@Override
	protected final void applySeriesSettings(DataChartView view, ChartDataProvider provider, Axis categoryAxis, Axis valueAxis, ChartConfig config, boolean reversed) {}

	@Override
	protected final void applyValueRange(View view, ChartDataProvider provider) {}

	@Override
	protected final void configureChart(View view, ChartConfig config, ChartDataProvider provider)
	{
		ArrayList items = provider.getItems();
		// The view must be a PieChartView.
		PieChartView pieView = (PieChartView)view;
		pieView.setDataSource(items);
		pieView.setValueMemberPath("Value1");
		pieView.setLabelMemberPath("Label");
		// Slice labels appear only when the legend's vertical alignment is NO_GRAVITY (no legend);
		// any other value hides them.
		if (config.getLegendVerticalAlignment() == Gravity.NO_GRAVITY)
		{
			pieView.setLabelsPosition(LabelsPosition.BESTFIT);
			return;
		}
		pieView.setLabelsPosition(LabelsPosition.NONE);
	}
}
