/*
 * Prints, as text, what a chart view holds. print picks one of three printers by view type:
 * DataChartView (axes and series), PieChartView (slices and brushes), or the older iguanaui
 * DataChart (scales and series). A view of any other type prints only its class name. Colours and
 * brushes go through color and brush so all three printers write them the same way.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.view.View;

import com.iguanaui.controls.DataChart;
import com.iguanaui.controls.Series;
import com.iguanaui.controls.axes.NumericAxis;
import com.iguanaui.controls.valuecategory.ValueCategorySeries;
import com.iguanaui.graphics.LinearGradientBrush;
import com.iguanaui.scales.IScale;
import com.infragistics.controls.charts.AnchoredCategorySeries;
import com.infragistics.controls.charts.AnchoredRadialSeries;
import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.DataChartView;
import com.infragistics.controls.charts.HorizontalRangeCategorySeries;
import com.infragistics.controls.charts.MarkerSeries;
import com.infragistics.controls.charts.NumericAxisBase;
import com.infragistics.controls.charts.PieChartView;
import com.infragistics.graphics.SolidColorBrush;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints the chart view that a control holds, as the chart stand-ins keep it, for ChartExample.
 */
final class ChartPrinter
{
	static void print(View chart)
	{
		System.out.println("chart " + chart.getClass().getSimpleName());
		if (chart instanceof DataChartView)
			printDataChart((DataChartView) chart);
		else if (chart instanceof PieChartView)
			printPie((PieChartView) chart);
		else if (chart instanceof DataChart)
			printOlderChart((DataChart) chart);
	}

	/**
	 * Writes the 32-bit ARGB value as eight upper-case hex digits, so opaque red 0xFFFF0000 prints
	 * as "#FFFF0000". A null colour prints as "none".
	 */
	static String color(Integer color)
	{
		return color == null ? "none" : String.format("#%08X", color);
	}

	/**
	 * Two SolidColorBrush classes from different packages are handled alike. A gradient lists its
	 * colours in order, and null or any other brush prints as "none".
	 */
	private static String brush(Object brush)
	{
		if (brush instanceof SolidColorBrush)
			return color(((SolidColorBrush) brush).getColor());
		if (brush instanceof com.iguanaui.graphics.SolidColorBrush)
			return color(((com.iguanaui.graphics.SolidColorBrush) brush).getColor());
		if (brush instanceof LinearGradientBrush)
		{
			List<String> colors = new ArrayList<String>();
			for (int color : ((LinearGradientBrush) brush).getColors())
				colors.add(color(color));
			return "gradient " + colors;
		}
		return "none";
	}

	private static void printDataChart(DataChartView chart)
	{
		for (Axis axis : chart.getAxes())
		{
			// Only numeric axes carry a minimum and maximum, so other axes print no range.
			String range = axis instanceof NumericAxisBase
				? " range " + ((NumericAxisBase) axis).getMinimumValue() + ".." + ((NumericAxisBase) axis).getMaximumValue() : "";
			System.out.println("  axis " + axis.getClass().getSimpleName() + range + (axis.isInverted() ? " inverted" : "")
				+ (axis.isLabelsVisible() ? " labels " + axis.getLabels() : " labels hidden"));
		}
		for (int i = 0; i < chart.getSeriesCount(); i++)
		{
			com.infragistics.controls.charts.Series series = chart.getSeriesAt(i);
			StringBuilder line = new StringBuilder("  series " + series.getClass().getSimpleName());
			List<String> paths = new ArrayList<String>();
			// The member paths whose values get printed depend on the series type: one value path
			// plus the trend for anchored category series, low and high paths for horizontal range
			// series, one value path for anchored radial series, and none for other types.
			if (series instanceof AnchoredCategorySeries)
			{
				paths.add(((AnchoredCategorySeries) series).getValueMemberPath());
				line.append(" trend ").append(((AnchoredCategorySeries) series).getTrendLineType());
			}
			else if (series instanceof HorizontalRangeCategorySeries)
			{
				paths.add(((HorizontalRangeCategorySeries) series).getLowMemberPath());
				paths.add(((HorizontalRangeCategorySeries) series).getHighMemberPath());
			}
			else if (series instanceof AnchoredRadialSeries)
				paths.add(((AnchoredRadialSeries) series).getValueMemberPath());
			// Marker details are checked separately from the path choice above and appended before
			// the values.
			if (series instanceof MarkerSeries)
			{
				MarkerSeries marker = (MarkerSeries) series;
				line.append(" marker ").append(marker.getMarkerType()).append(" brush ").append(brush(marker.getBrush()))
					.append(" outline ").append(brush(marker.getOutline()));
			}
			// Each path is followed by the values the series holds for that member.
			for (String path : paths)
				line.append(" ").append(path).append(" ").append(series.getValues(path));
			System.out.println(line);
		}
	}

	private static void printPie(PieChartView pie)
	{
		System.out.println("  slices " + pie.getValues() + " labels " + pie.getLabels() + " (" + pie.getLabelsPosition() + ")");
		List<String> brushes = new ArrayList<String>();
		// The pie's brush collection is flattened to one printed entry per brush, in order.
		for (Object brush : pie.getBrushes().getBrushes())
			brushes.add(brush(brush));
		System.out.println("  brushes " + brushes);
	}

	private static void printOlderChart(DataChart chart)
	{
		for (IScale scale : chart.scales())
		{
			String range = scale instanceof NumericAxis
				? " range " + ((NumericAxis) scale).getMinimumValue() + ".." + ((NumericAxis) scale).getMaximumValue() : "";
			System.out.println("  axis " + scale.getClass().getSimpleName() + range + " labels " + ((com.iguanaui.controls.Axis) scale).getLabels());
		}
		for (Series series : chart.series())
		{
			// Each series of the older chart is read as a ValueCategorySeries so that its value
			// member and values can be printed.
			ValueCategorySeries values = (ValueCategorySeries) series;
			System.out.println("  series " + series.getClass().getSimpleName() + " trend " + series.getTrendlineType()
				+ " brush " + brush(series.getBrush()) + " outline " + brush(series.getOutline())
				+ " " + values.getValueMember() + " " + values.getValues());
		}
	}
}
