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

public class RadialChartBuilder extends ChartBuilder
{

	@Override
	protected final CategoryAxisBase createCategoryAxis(ChartSettings settings, ChartData data)
	{
		CategoryAngleAxis angleAxis = new CategoryAngleAxis();
		AxisLabelsLocation labelLocation = settings.getAxisLabelsLocation();

		angleAxis.setCrossingValue(50);
		angleAxis.setLabelExtent(1, 40.0);
		angleAxis.setLabelLocation(labelLocation);

		// Inside and outside placements on the same side get opposite alignments. Any other
		// location keeps the axis default.
		if (labelLocation == AxisLabelsLocation.INSIDEBOTTOM)
			angleAxis.setLabelVerticalAlignment(VerticalAlignment.BOTTOM);
		else if (labelLocation == AxisLabelsLocation.OUTSIDEBOTTOM)
			angleAxis.setLabelVerticalAlignment(VerticalAlignment.TOP);
		else if (labelLocation == AxisLabelsLocation.INSIDETOP)
			angleAxis.setLabelVerticalAlignment(VerticalAlignment.TOP);
		else if (labelLocation == AxisLabelsLocation.OUTSIDETOP)
			angleAxis.setLabelVerticalAlignment(VerticalAlignment.BOTTOM);

		return angleAxis;
	}

	@Override
	protected final NumericAxisBase createNumericAxis(ChartSettings settings)
	{
		NumericRadiusAxis radiusAxis = new NumericRadiusAxis();

		radiusAxis.setCrossingValue(0);
		radiusAxis.setInnerRadiusExtentScale(.1);
		radiusAxis.setRadiusExtentScale(.8);
		radiusAxis.setLabelVerticalAlignment(VerticalAlignment.CENTER);
		radiusAxis.setLabelLocation(AxisLabelsLocation.INSIDEBOTTOM);
		radiusAxis.setLabelTextSize(1, 8.0);

		return radiusAxis;
	}

	@Override
	protected final void addSeries(DataChartView view, ChartData data, Axis categoryAxis, Axis numericAxis, ChartSettings settings,
			boolean reverseValueMembers)
	{
		SeriesDescriptor series = settings.getSeriesDescriptor();

		// Each axis crosses the other, so the angle axis crosses the radius axis at value 0.
		categoryAxis.setCrossingAxis(numericAxis);
		numericAxis.setCrossingAxis(categoryAxis);

		ArrayList dataSource = data.getItems();

		for (int i = 0; i < data.count; i++)
		{
			AnchoredRadialSeries markerSeries;
			// Series i reads property "Value(i+1)". When reversed it reads "Value(count-i)", so a
			// count of 3 gives Value3, Value2, Value1.
			String valueMember = "Value" + (i + 1);

			if (reverseValueMembers)
				valueMember = "Value" + (data.count - i);

			try
			{
				// The class must have a no-arg constructor and be an AnchoredRadialSeries. A
				// failed create or cast is logged and the series skipped, so fewer than count
				// series can appear.
				markerSeries = (AnchoredRadialSeries) series.seriesClass.newInstance();
			}
			catch (Exception e)
			{
				logError("Could not create series.", e);
				continue;
			}

			// These casts throw unless the axes are a CategoryAngleAxis and a NumericRadiusAxis.
			markerSeries.setAngleAxis((CategoryAngleAxis) categoryAxis);
			markerSeries.setValueAxis((NumericRadiusAxis) numericAxis);
			// Every series shares the same item list and differs only by value member path.
			markerSeries.setDataSource(dataSource);
			markerSeries.setValueMemberPath(valueMember);
			markerSeries.setMarkerType(settings.getMarkerType());

			view.addSeries(markerSeries);
		}
	}
}
