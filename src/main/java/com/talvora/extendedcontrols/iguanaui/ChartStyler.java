/*
 * Configures an iguanaui DataChart from ChartSettings and a GraphicDataset. setupChart adds one
 * category x-axis, one numeric y-axis and one value-category series per data column. applyStyling
 * then colors those axes and series from the theme, while refreshData and applyYAxisLimit push new
 * data ranges or user limits into the axes already on the chart. Those later calls cast the series
 * to ValueCategorySeries and the y-axis label formatter to DVValueAxisFormatter, so they depend on
 * the chart having been built by setupChart. padAreaCategories rewrites the dataset's category
 * list in place, and both setupChart and refreshData call it.
 */
package com.talvora.extendedcontrols.iguanaui;

import com.iguanaui.controls.Axis;
import com.iguanaui.controls.AxisLabelGravityType;
import com.iguanaui.controls.DataChart;
import com.iguanaui.controls.Series;
import com.iguanaui.controls.TrendlineType;
import com.iguanaui.controls.axes.CategoryXAxis;
import com.iguanaui.controls.axes.NumericYAxis;
import com.iguanaui.controls.valuecategory.AreaSeries;
import com.iguanaui.controls.valuecategory.ColumnSeries;
import com.iguanaui.controls.valuecategory.LineSeries;
import com.iguanaui.controls.valuecategory.SplineAreaSeries;
import com.iguanaui.controls.valuecategory.SplineSeries;
import com.iguanaui.controls.valuecategory.StepAreaSeries;
import com.iguanaui.controls.valuecategory.StepLineSeries;
import com.iguanaui.controls.valuecategory.ValueCategorySeries;
import com.iguanaui.graphics.Brush;
import com.iguanaui.graphics.LinearGradientBrush;
import com.iguanaui.graphics.SolidColorBrush;
import com.iguanaui.scales.IScale;

import java.util.List;
import java.util.Locale;

final class ChartStyler {

	/**
	 * Scans the chart's scales in order and returns the first NumericYAxis, or null when there is
	 * none; applyYAxisLimit uses the result without a check, so the chart must already hold a
	 * y-axis.
	 */
	private static final NumericYAxis findYAxis(DataChart chart) {
		for (IScale scale : chart.scales()) {
			if (scale instanceof NumericYAxis)
				return (NumericYAxis) scale;
		}
		return null;
	}

	/**
	 * A null theme color gives a null brush, which applyStyling either passes straight to an axis
	 * setter or uses to skip a setter.
	 */
	private static final Brush toBrush(Integer color) {
		Brush brush = null;
		if (color != null)
			brush = new SolidColorBrush(color);
		return brush;
	}

	// Area charts with more than four categories get their first and last labels doubled.
	private static final void padAreaCategories(GraphicDataset dataModel, ChartSettings settings) {
		ChartType type = settings.getChartType();
		// Only Area charts with five or more categories change; for example, "A","B","C","D","E"
		// becomes "AA","B","C","D","EE". The list is edited in place, so it must be mutable.
		if (dataModel.categories.size() > 4 && type == ChartType.Area) {
			String aux = dataModel.categories.get(0);
			aux = aux + aux;
			dataModel.categories.remove(0);
			dataModel.categories.add(0, aux);

			// Removing and re-adding the first label leaves the size unchanged, so this index is
			// still the last element.
			int idx = dataModel.categories.size() - 1;
			aux = dataModel.categories.get(idx);
			aux = aux + aux;
			dataModel.categories.remove(idx);
			dataModel.categories.add(aux);
		}
	}

	/**
	 * Makes each series and its category axis reread their data sources, then copies the dataset's
	 * min and max into every numeric y-axis. Every series is cast to ValueCategorySeries, so a
	 * chart holding another series type throws ClassCastException.
	 */
	protected static final void refreshData(DataChart chart, GraphicDataset dataModel, ChartSettings settings) {

		padAreaCategories(dataModel, settings);

		for (Series s : chart.series()) {
			s.notifyDataReset();
			ValueCategorySeries vcSeries = (ValueCategorySeries) s;
			vcSeries.getCategoryAxis().notifyDataReset();
		}
		for (IScale scale : chart.scales()) {
			if (scale instanceof NumericYAxis) {
				NumericYAxis yAxis = (NumericYAxis) scale;
				yAxis.setMinimumValue(dataModel.dataMinValue);
				yAxis.setMaximumValue(dataModel.dataMaxValue);
				// The formatter's label bounds are kept in step with the axis range, and the cast
				// requires the formatter that setupChart installs.
				DVValueAxisFormatter yFormatter = (DVValueAxisFormatter) yAxis.getLabelFormatter();
				yFormatter.setMinLabel(dataModel.dataMinValue);
				yFormatter.setMaxLabel(dataModel.dataMaxValue);
			}
		}
	}

	/**
	 * A null chart is a no-op; otherwise every scale is cast to Axis and styled according to
	 * whether it is the category axis or a value axis.
	 */
	protected static final void applyStyling(DataChart chart, ChartSettings settings) {
		if (chart == null)
			return;

		ChartThemeSettings theme = settings.getChartTheme();
		ChartType type = settings.getChartType();
		ChartDataMode mode = settings.getDataMode();

		// Category-axis and value-axis colors come from separate theme entries and are turned into
		// brushes once, before the scale loop.
		Brush catLabelBrush = toBrush(theme.getCategoryLabelColor());
		Brush catMinorBrush = toBrush(theme.getCategoryMinorLinesColor());
		Brush catMajorBrush = toBrush(theme.getCategoryMajorLinesColor());
		Brush catStripBrush = toBrush(theme.getCategoryStripColor());

		Brush labelBrush = toBrush(theme.getLabelColor());
		Brush minorBrush = toBrush(theme.getMinorLinesColor());
		Brush majorBrush = toBrush(theme.getMajorLinesColor());
		Brush stripBrush = toBrush(theme.getValueStripColor());

		float gap = theme.getCategoryGap();

		for (IScale scale : chart.scales()) {
			Axis axis = (Axis) scale;
			if (scale instanceof CategoryXAxis) {
				axis.setLabelBrush(catLabelBrush);
				axis.setMinorBrush(catMinorBrush);
				axis.setMajorBrush(catMajorBrush);
				// Unlike the label and line brushes, which are set even when null, the strip brush
				// is only applied when the theme gives a color.
				if (catStripBrush != null)
					axis.setStripBrush(catStripBrush);

				// These properties only for column and line charts
				CategoryXAxis catAxis = (CategoryXAxis) axis;
				if (type == ChartType.Column) {
					// A gap of -1 means the theme has no gap, so the axis keeps its own setting.
					if (gap != -1)
						catAxis.setGap(gap);

					catAxis.setOverlap(theme.getOverlap());
					// Stacked modes force overlap 1 and override the theme's overlap, so a
					// category's columns share one slot.
					if (mode == ChartDataMode.Stacked || mode == ChartDataMode.Stacked100) {
						catAxis.setOverlap(1);
					}
				}

				else if (type == ChartType.Line) {
					catAxis.setOverlap(0);
				}

			} else {
				axis.setLabelBrush(labelBrush);
				axis.setMinorBrush(minorBrush);
				axis.setMajorBrush(majorBrush);
				if (stripBrush != null)
					axis.setStripBrush(stripBrush);
			}
		}

		Integer outlineColor = theme.getOutlineColor();
		Brush outlineBrush = null;

		if (outlineColor != null)
			outlineBrush = new SolidColorBrush(outlineColor);

		// The outline brush is shared by all series; the fill gradient is built per series from
		// its position, so series 2 uses theme.getSeriesColor(2).
		for (int i = 0; i < chart.series().size(); i++) {
			Series serie = chart.series().get(i);

			if (outlineBrush != null)
				serie.setOutline(outlineBrush);

			int color = theme.getSeriesColor(i);
			LinearGradientBrush gradient = new LinearGradientBrush();
			// The gradient runs from two stops of the full color to the theme's transparent
			// variant of it.
			gradient.setColors(new int[] { color, color, theme.applyTransparency(color) });
			serie.setBrush(gradient);
		}
	}

	protected static final void setupChart(DataChart chart, ChartSettings settings, GraphicDataset dataModel) {

		ZoomDirection zoomDirection = settings.getZoomDirection();
		ChartType type = settings.getChartType();
		String trendLine = settings.getTrendline();
		boolean animate = settings.isAnimation();

		// Resolution 1.5 is set only when some zoom direction is enabled; None just turns both
		// zooms off.
		if (zoomDirection == ZoomDirection.None) {
			chart.setHorizontalZoomEnabled(false);
			chart.setVerticalZoomEnabled(false);
		} else {
			if (zoomDirection == ZoomDirection.Horizontal) {
				chart.setHorizontalZoomEnabled(true);
				chart.setVerticalZoomEnabled(false);
				chart.setResolution(1.5f);
			} else if (zoomDirection == ZoomDirection.Vertical) {
				chart.setHorizontalZoomEnabled(false);
				chart.setVerticalZoomEnabled(true);
				chart.setResolution(1.5f);
			} else if (zoomDirection == ZoomDirection.Both) {
				chart.setHorizontalZoomEnabled(true);
				chart.setVerticalZoomEnabled(true);
				chart.setResolution(1.5f);
			}
		}
		CategoryXAxis xAxis = new CategoryXAxis();

		xAxis.setLabelGravity(AxisLabelGravityType.START);

		// Padding runs before the axis takes the list, so the axis shows the doubled first and
		// last labels.
		padAreaCategories(dataModel, settings);
		xAxis.setDataSource(dataModel.categories);
		xAxis.setLabelFormatter(new DVCategoryAxisFormatter());
		chart.scales().add(xAxis);

		NumericYAxis yAxis = new NumericYAxis();
		yAxis.setLabelGravity(AxisLabelGravityType.CENTER);

		yAxis.setMinimumValue(dataModel.dataMinValue);
		yAxis.setMaximumValue(dataModel.dataMaxValue);

		if (settings.isInvertYAxis())
			yAxis.setLabelFormatter(
					new DVValueAxisFormatter(settings.isInvertYAxis(), dataModel.dataMinValue, dataModel.dataMaxValue));
		else
			yAxis.setLabelFormatter(
					new DVValueAxisFormatter(settings.isInvertYAxis(), dataModel.dataMinValue, dataModel.dataMaxValue));

		chart.scales().add(yAxis);

		// Grid lines start cleared; applyStyling sets the theme's brushes later.
		xAxis.setMinorBrush(null);
		yAxis.setMinorBrush(null);
		xAxis.setMajorBrush(null);
		yAxis.setMajorBrush(null);

		// One series per dataset column, each bound to the shared axes; column 0 is given the
		// value member "Serie 1", column 1 "Serie 2", and so on.
		for (int i = 0; i < dataModel.columns.size(); i++) {

			ValueCategorySeries serie = null;

			if (type == ChartType.Area) {
				serie = new AreaSeries();
			} else if (type == ChartType.Column) {
				serie = new ColumnSeries();
			} else if (type == ChartType.Line) {
				serie = new LineSeries();
			} else if (type == ChartType.StepLine) {
				serie = new StepLineSeries();
			} else if (type == ChartType.StepArea) {
				serie = new StepAreaSeries();
			} else if (type == ChartType.SPLine) {
				serie = new SplineSeries();
			} else if (type == ChartType.SPLineArea) {
				serie = new SplineAreaSeries();
			}

			List<Float> data = dataModel.columns.get(i);

			serie.setCategoryAxis(xAxis);
			serie.setValueAxis(yAxis);
			serie.setValueMember("Serie " + (i + 1));
			serie.setDataSource(data);
			chart.series().add(serie);
		}

		// The name is upper-cased with Locale.US so "none" in any case skips trendlines; any other
		// name must match a TrendlineType constant or valueOf throws IllegalArgumentException.
		if (!trendLine.toUpperCase(Locale.US).equals("NONE")) {
			TrendlineType trendlineType = TrendlineType.valueOf(trendLine.toUpperCase(Locale.US));
			for (Series s : chart.series())
				s.setTrendlineType(trendlineType);
		}

		// A zero interpolation duration makes data changes appear at once instead of animating.
		if (!animate)
			chart.setInterpolationDuration(0);
	}

	/**
	 * varName picks which limit to apply, compared case-insensitively; any other name does
	 * nothing. A null setting restores the bound from the dataset.
	 */
	protected static final void applyYAxisLimit(String varName, DataChart painter, ChartSettings settings,
			GraphicDataset dataModel) {

		if (painter == null)
			return;

		if (varName.equalsIgnoreCase("YAxisMinimum")) {

			NumericYAxis yAxis = findYAxis(painter);
			DVValueAxisFormatter yFormmater = (DVValueAxisFormatter) yAxis.getLabelFormatter();
			Float min = settings.getYAxisMinimum();

			if (min == null) {
				yAxis.setMinimumValue(dataModel.dataMinValue);
				yFormmater.setMinLabel(dataModel.dataMinValue);
			} else if (!settings.isInvertYAxis()) {
				yAxis.setMinimumValue(min);
				yFormmater.setMinLabel(min);
			} else {
				yAxis.setMaximumValue(-min);
				yFormmater.setMaxLabel(-min);
			}
		}

		else if (varName.equalsIgnoreCase("YAxisMaximum")) {
			NumericYAxis yAxis = findYAxis(painter);
			DVValueAxisFormatter yFormmater = (DVValueAxisFormatter) yAxis.getLabelFormatter();
			Float max = settings.getYAxisMaximum();

			if (max == null) {
				yAxis.setMaximumValue(dataModel.dataMaxValue);
				yFormmater.setMaxLabel(dataModel.dataMaxValue);
			} else if (settings.isInvertYAxis()) {
				yAxis.setMinimumValue(-max);
				yFormmater.setMinLabel(-max);
			} else {
				yAxis.setMaximumValue(max);
				yFormmater.setMaxLabel(max);
			}
		}
	}
}
