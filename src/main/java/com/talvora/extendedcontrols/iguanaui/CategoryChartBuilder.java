/*
 * Builds a chart whose categories run down a vertical axis and whose values run along a horizontal
 * numeric axis, by overriding three hooks of AbstractChartBuilder. One series is added per data
 * column, all bound to the same item list. The series' axis casts expect the axes these hooks
 * create.
 */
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

import java.util.ArrayList;

final class CategoryChartBuilder extends AbstractChartBuilder
{
	@Override
	protected final CategoryAxisBase createCategoryAxis(ChartConfig settings, ChartDataProvider data)
	{
		AxisLabelsLocation labelLocation = settings.getYAxisLabelsLocation();

		CategoryAxisBase categoryAxis = new CategoryYAxis();

		// Outside-left and inside-right labels are right-aligned, inside-left and outside-right
		// are left-aligned; any other location keeps the axis default alignment.
		if (labelLocation == AxisLabelsLocation.INSIDELEFT)
			categoryAxis.setLabelHorizontalAlignment(HorizontalAlignment.LEFT);
		else if (labelLocation == AxisLabelsLocation.OUTSIDELEFT)
			categoryAxis.setLabelHorizontalAlignment(HorizontalAlignment.RIGHT);
		else if (labelLocation == AxisLabelsLocation.INSIDERIGHT)
			categoryAxis.setLabelHorizontalAlignment(HorizontalAlignment.RIGHT);
		else if (labelLocation == AxisLabelsLocation.OUTSIDERIGHT)
			categoryAxis.setLabelHorizontalAlignment(HorizontalAlignment.LEFT);

		categoryAxis.setLabelLocation(labelLocation);

		return categoryAxis;
	}

	@Override
	protected final NumericAxisBase createValueAxis(ChartConfig settings)
	{
		NumericXAxis valueHorizontalAxis = new NumericXAxis();
		// The 45-degree label angle is fixed and ignores the settings.
		valueHorizontalAxis.setLabelAngle(45);
		valueHorizontalAxis.setLabelLocation(settings.getXAxisLabelsLocation());
		return valueHorizontalAxis;
	}

	@Override
	protected final void applySeriesSettings(DataChartView view, ChartDataProvider data, Axis categoryAxis, Axis numericAxis, ChartConfig settings,
			boolean reverseValueMembers)
	{
		ChartRegistryEntry series = settings.getSeriesType();

		ArrayList dataSource = data.getItems();

		// Member names are 1-based: with seriesCount 3, i = 0 reads Value1, or Value3 when
		// reversed, so reversing flips the series order.
		for (int i = 0; i < data.seriesCount; i++)
		{
			VerticalAnchoredCategorySeries markerSeries;
			String valueMember = "Value" + (i + 1);

			if (reverseValueMembers)
				valueMember = "Value" + (data.seriesCount - i);

			try
			{
				// chartClass needs a public no-argument constructor and a
				// VerticalAnchoredCategorySeries type; a failed cast is also caught, so that
				// column is logged and skipped while the rest are still added.
				markerSeries = (VerticalAnchoredCategorySeries) series.chartClass.newInstance();
			}
			catch (Exception e)
			{
				logError("Could not create series.", e);
				continue;
			}

			// These casts expect the axes made by createValueAxis and createCategoryAxis.
			markerSeries.setXAxis((NumericXAxis) numericAxis);
			markerSeries.setYAxis((CategoryAxisBase) categoryAxis);
			markerSeries.setDataSource(dataSource);
			markerSeries.setValueMemberPath(valueMember);
			markerSeries.setMarkerType(settings.getMarkerType());

			if (settings.isAnimated() && data.updateType != UpdateType.NoChanges)
			{
				// Animate the series in when animation is on and the data changed
				markerSeries.setIsTransitionInEnabled(true);
				markerSeries.setTransitionInDuration(transitionDuration);
			}

			view.addSeries(markerSeries);
		}
	}
}
