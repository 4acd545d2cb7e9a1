/*
 * Robolectric tests that build a ChartControl the way its host does and then check the chart view,
 * legend and theme it produces. Each test builds an entity definition with sales, adds property
 * strings, shows some rows and inspects the result. The static helpers build the definition,
 * create the control and unpack colors, values and log lines. The expected palettes are copied
 * from ChartThemeSettings, so a change to either palette must be made in both places.
 */
package com.talvora.extendedcontrols.iguanaui;

import static com.talvora.extendedcontrols.iguanaui.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.artech.R;
import com.artech.base.model.Entity;
import com.artech.controls.GxLinearLayout;
import com.infragistics.controls.charts.BarSeries;
import com.infragistics.controls.charts.CategoryYAxis;
import com.infragistics.controls.charts.ColumnSeries;
import com.infragistics.controls.charts.DataChartView;
import com.infragistics.controls.charts.LabelsPosition;
import com.infragistics.controls.charts.LineSeries;
import com.infragistics.controls.charts.MarkerSeries;
import com.infragistics.controls.charts.MarkerType;
import com.infragistics.controls.charts.PieChartView;
import com.infragistics.controls.charts.RadialColumnSeries;
import com.infragistics.controls.charts.RangeAreaSeries;
import com.infragistics.controls.charts.TrendLineType;
import com.infragistics.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * The jobs of ChartControl, one test each, with the control created and fed as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartControlTest
{
	/** The first series colors of the dark (default) and light themes. */
	static final int[] DARK = { Color.argb(200, 173, 217, 255), Color.argb(200, 25, 116, 155), Color.argb(200, 131, 128, 23) };
	/**
	 * DARK holds the first three entries of alternateSeriesColors, used by the dark and blank
	 * themes. LIGHT holds the first two entries of defaultSeriesColors, used by the light theme.
	 */
	static final int[] LIGHT = { Color.argb(200, 59, 98, 153), Color.argb(200, 252, 194, 60) };

	static Host sales(String... properties)
	{
		// Month is the only character item and Sales and Costs are numeric. Column is the default
		// chart type, and each test's Name=value strings are added after these defaults.
		return new Host("Orders").item("Month", "character").item("Sales", "numeric").item("Costs", "numeric")
			.property("CategoryAttribute", "Month").property("ChartType", "Column").properties(properties);
	}

	static ChartControl show(Host host, Entity... rows) throws Exception
	{
		// The control is created by its class name, which is why the result has to be cast back.
		return (ChartControl) host.show(ChartControl.class.getName(), rows);
	}

	static DataChartView chart(View control)
	{
		return (DataChartView) Host.chart(control);
	}

	static int color(Object brush)
	{
		return ((SolidColorBrush) brush).getColor();
	}

	static void assertValues(List<Double> values, double... expected)
	{
		// The size is compared first, so a short list fails on the count and not with an index
		// error. The 0.01 tolerance lets interpolated values such as 33.33 match.
		assertEquals(expected.length, values.size());
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], values.get(i), 0.01);
	}

	static void assertLogged(String tag, String message)
	{
		// A line matches only if its message is exactly equal; any other line under the same tag
		// is ignored.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(message))
				return;
		throw new AssertionError("not logged: " + tag + ": " + message);
	}

	@Test
	public void createsTheControlFromItsDefinition() throws Exception
	{
		Host host = sales();
		host.grid.setThemeClass(Host.themeClass("Chart", "BackgroundColor=#102030", "Padding=1,2,3,4"));
		ChartControl control = show(host, row("Month=Jan", "Sales=10", "Costs=4"));

		assertNotNull(control.findViewById(R.id.infragisticsChartsLinearLayout));
		// No SeriesAttributeCollection is given, so both numeric items are expected to become
		// series, in item order.
		assertEquals(Arrays.asList("Sales", "Costs"), Host.legendTexts(control));
		assertEquals(2, chart(control).getSeriesCount());
		assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(control.getPaddingLeft(), control.getPaddingTop(), control.getPaddingRight(), control.getPaddingBottom()));
		assertEquals(0xFF102030, ((ColorDrawable) control.getBackground()).getColor());
	}

	@Test
	public void drawsOneSeriesOfTheTypePerAttributeOverTextCategories() throws Exception
	{
		ChartControl control = show(sales("ChartType=Line", "SeriesAttributeCollection=Sales, Costs"),
			row("Month=Jan", "Sales=10", "Costs=5"), row("Month=Feb", "Sales=-30", "Costs=20"));

		// Index 1 is the second attribute, Costs, so it reads Value2, following the builders'
		// Value(i+1) naming.
		LineSeries costs = (LineSeries) chart(control).getSeriesAt(1);
		assertEquals("Value2", costs.getValueMemberPath());
		assertValues(costs.getValues("Value2"), 5, 20);
		assertEquals(Arrays.asList("Jan", "Feb"), costs.getXAxis().getLabels());
		// The data span 50, padded by 2 away from zero.
		assertEquals(-32, costs.getYAxis().getMinimumValue(), 0);
		assertEquals(22, costs.getYAxis().getMaximumValue(), 0);
	}

	@Test
	public void fillsMissingIntegerCategoriesByInterpolation() throws Exception
	{
		// Rows arrive as 5 then 2 and are sorted to 2..5. The missing categories 3 and 4 are
		// filled on the line from 10 to 16 in steps of (16-10)/3 = 2, which gives 12 and 14.
		ChartControl control = show(sales("SeriesAttributeCollection=Sales"), row("Month=5", "Sales=16"), row("Month=2", "Sales=10"));

		ColumnSeries series = (ColumnSeries) chart(control).getSeriesAt(0);
		assertEquals(Arrays.asList("2", "3", "4", "5"), series.getXAxis().getLabels());
		assertValues(series.getValues("Value1"), 10, 12, 14, 16);
	}

	@Test
	public void resamplesDateCategoriesAtTheSmallestDayStep() throws Exception
	{
		// After sorting, the smallest gap is two days (01-01 to 01-03), so the axis steps by two
		// days. Between 20 at 01-03 and 60 at 01-09 the values rise by 40 over six days: 20+40*2/6
		// = 33.33 and 20+40*4/6 = 46.67.
		ChartControl control = show(sales("ChartType=Line", "SeriesAttributeCollection=Sales", "DateFormat=MM-dd"),
			row("Month=2024-01-09", "Sales=60"), row("Month=2024-01-01", "Sales=10"), row("Month=2024-01-03", "Sales=20"));

		LineSeries series = (LineSeries) chart(control).getSeriesAt(0);
		assertEquals(Arrays.asList("01-01", "01-03", "01-05", "01-07", "01-09"), series.getXAxis().getLabels());
		assertValues(series.getValues("Value1"), 10, 20, 33.33, 46.67, 60);
	}

	@Test
	public void stacksSeriesInReverseWithThePaletteReversed() throws Exception
	{
		// With Sales=2 and Costs=3, the running sum makes the second series 2+3 = 5.
		ChartControl control = show(sales("ChartType=StackedColumn", "SeriesAttributeCollection=Sales, Costs"), row("Month=Jan", "Sales=2", "Costs=3"));

		DataChartView chart = chart(control);
		ColumnSeries top = (ColumnSeries) chart.getSeriesAt(0);
		// In reverse order with two series, series 0 reads Value(2-0) = Value2, so the top series
		// is Costs. Its color is DARK[1], because the palette is reversed with it.
		assertEquals("Value2", top.getValueMemberPath());
		assertValues(top.getValues("Value2"), 5);
		assertEquals(DARK[1], color(top.getBrush()));
		assertEquals(DARK[0], color(((MarkerSeries) chart.getSeriesAt(1)).getBrush()));
		// An overlap of 1 makes stacked columns draw over each other rather than side by side.
		assertEquals(1, top.getXAxis().getOverlap(), 0);
	}

	@Test
	public void drawsBarsAlongAVerticalCategoryAxis() throws Exception
	{
		ChartControl control = show(sales("ChartType=Bar", "SeriesAttributeCollection=Sales, Costs"), row("Month=Jan", "Sales=4", "Costs=6"));

		DataChartView chart = chart(control);
		assertEquals(2, chart.getSeriesCount());
		// This cast holds because BarChartBuilder creates each series as a
		// VerticalAnchoredCategorySeries.
		BarSeries costs = (BarSeries) chart.getSeriesAt(1);
		assertTrue(costs.getYAxis() instanceof CategoryYAxis);
		assertEquals(Arrays.asList("Jan"), costs.getYAxis().getLabels());
		// The value axis runs horizontally in a bar chart, so the maximum is read from the X axis.
		assertEquals(6, costs.getXAxis().getMaximumValue(), 0);
		assertValues(costs.getValues(costs.getValueMemberPath()), 6);
	}

	@Test
	public void drawsOneRangeSeriesFromExactlyTwoAttributes() throws Exception
	{
		// The attribute order sets the range. Costs, listed first, becomes the low member (3), and
		// Sales becomes the high member (9).
		ChartControl control = show(sales("ChartType=RangeArea", "SeriesAttributeCollection=Costs, Sales"), row("Month=Jan", "Sales=9", "Costs=3"));

		assertEquals(1, chart(control).getSeriesCount());
		RangeAreaSeries range = (RangeAreaSeries) chart(control).getSeriesAt(0);
		assertValues(range.getValues(range.getLowMemberPath()), 3);
		assertValues(range.getValues(range.getHighMemberPath()), 9);

		// A range chart needs exactly two attributes. Three attributes draw no series, and the log
		// line at 1086 records the rejection.
		control = show(sales("ChartType=RangeColumn", "SeriesAttributeCollection=Costs, Sales, Sales"), row("Month=Jan", "Sales=9", "Costs=3"));
		assertEquals(0, chart(control).getSeriesCount());
		assertLogged("TalvoRaCharts", "Invalid Range Series Data.");
	}

	@Test
	public void drawsRadialSeriesOnCrossingAngleAndRadiusAxes() throws Exception
	{
		ChartControl control = show(sales("ChartType=RadialColumn", "SeriesAttributeCollection=Sales, Costs"), row("Month=Jan", "Sales=4", "Costs=6"));

		assertEquals(2, chart(control).getSeriesCount());
		RadialColumnSeries costs = (RadialColumnSeries) chart(control).getSeriesAt(1);
		// assertSame checks that the two axes point at each other as the same objects, as
		// RadialChartBuilder.applySeriesSettings sets them.
		assertSame(costs.getValueAxis(), costs.getAngleAxis().getCrossingAxis());
		assertSame(costs.getAngleAxis(), costs.getValueAxis().getCrossingAxis());
		assertValues(costs.getValues(costs.getValueMemberPath()), 6);
	}

	@Test
	public void drawsPieSlicesFromTheFirstAttribute() throws Exception
	{
		Entity[] rows = { row("Month=A", "Sales=5", "Costs=1"), row("Month=B", "Sales=0", "Costs=1"), row("Month=C", "Sales=7", "Costs=1") };
		// Only the first attribute, Sales, becomes the slices; Costs is ignored. Each row gives
		// one slice, and its Month value is the slice label.
		ChartControl control = show(sales("ChartType=Pie", "SeriesAttributeCollection=Sales, Costs"), rows);

		PieChartView pie = (PieChartView) Host.chart(control);
		assertValues(pie.getValues(), 5, 0, 7);
		assertEquals(Arrays.asList("A", "B", "C"), pie.getLabels());
		assertEquals(Arrays.asList("A", "B", "C"), Host.legendTexts(control));
		// The zero slice takes no color, so C takes the second brush.
		List brushes = pie.getBrushes().getBrushes();
		assertEquals(DARK[2], color(brushes.get(1)));
		assertEquals(LabelsPosition.NONE, pie.getLabelsPosition());

		control = show(sales("ChartType=Pie", "SeriesAttributeCollection=Sales", "LegendVerticalAlignment=none"), rows);
		assertEquals(LabelsPosition.BESTFIT, ((PieChartView) Host.chart(control)).getLabelsPosition());
	}

	@Test
	public void laysTheLegendOutWithEntriesInSeriesColors() throws Exception
	{
		ChartControl control = show(sales("SeriesAttributeCollection=Sales, Costs", "SeriesLabelCollection=Sales of the month,Costs",
			"LegendVerticalAlignment=bottom", "LegendHorizontalAlignment=right"), row("Month=Jan", "Sales=4", "Costs=6"));

		// With the legend aligned to the bottom, the chart comes first and the legend layout
		// second.
		List<View> shown = Host.shown(control);
		assertTrue(shown.get(0) instanceof DataChartView);
		assertTrue(shown.get(1) instanceof GxLinearLayout);
		// A label of 15 characters or more leaves room for one entry a row.
		List<LinearLayout> rows = Host.legendRows(control);
		assertEquals(2, rows.size());
		// Right alignment sets the row gravity to RIGHT, combined with vertical centering.
		assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, rows.get(1).getGravity());
		assertEquals(Arrays.asList("Sales of the month", "Costs"), Host.legendTexts(control));
		// The second row is Costs, so its color swatch shows DARK[1]. Its text is white, the label
		// color of the default dark theme.
		assertEquals(DARK[1], ((ColorDrawable) ((ImageView) rows.get(1).getChildAt(0)).getBackground()).getColor());
		assertEquals(Color.WHITE, ((TextView) rows.get(1).getChildAt(1)).getCurrentTextColor());
	}

	@Test
	public void readsTheThemeFromTheControlsClassAgainOnSetThemeClass() throws Exception
	{
		// UseCustomThemeClass turns the custom theme on. Because "custom" is neither dark nor
		// light, the blank theme is applied and then each color is read from the class.
		Host host = sales("SeriesAttributeCollection=Sales", "UseCustomThemeClass=true");
		host.grid.setThemeClass(Host.themeClass("Chart", "IguanaUITheme=custom", "SeriesColorCollection=102030", "LabelColor=#405060", "LegendClass=Legend"));
		Host.themeClass("Legend", "ForeColor=#708090", "BackgroundColor=#0A0B0C");
		ChartControl control = show(host, row("Month=Jan", "Sales=1"));

		ColumnSeries series = (ColumnSeries) chart(control).getSeriesAt(0);
		// The series color "102030" is padded to "#102030FF", and the test expects it to come out
		// as the opaque 0xFF102030.
		assertEquals(0xFF102030, color(series.getBrush()));
		assertEquals(0xFF405060, color(series.getYAxis().getLabelTextColor()));
		LinearLayout legendRow = Host.legendRows(control).get(0);
		assertEquals(0xFF708090, ((TextView) legendRow.getChildAt(1)).getCurrentTextColor());
		assertEquals(0xFF0A0B0C, ((ColorDrawable) ((View) legendRow.getParent()).getBackground()).getColor());

		// The series fetched earlier is checked again, so a new theme must recolor series that are
		// already drawn, not only new ones. Margins use the same left, top, right, bottom order,
		// so the top margin is 2.
		control.setThemeClass(Host.themeClass("Light", "IguanaUITheme=light", "Margins=1,2,3,4"));
		assertEquals(LIGHT[0], color(series.getBrush()));
		assertEquals(Color.BLACK, ((TextView) legendRow.getChildAt(1)).getCurrentTextColor());
		assertEquals(2, ((ViewGroup.MarginLayoutParams) control.getLayoutParams()).topMargin);
	}

	@Test
	public void appliesTheChartOptions() throws Exception
	{
		Host host = sales("SeriesAttributeCollection=Sales", "Zoom=Both", "Trendline=LinearFit", "MarkerType=CIRCLE", "Animation=true",
			"XAxisLabelsPosition=none", "InvertXAxis=true", "InvertYAxis=true", "Overlap=0.5");
		host.grid.setThemeClass(Host.themeClass("Chart", "CategoryGap=0.25"));
		ChartControl control = show(host, row("Month=Jan", "Sales=1"));

		DataChartView chart = chart(control);
		ColumnSeries series = (ColumnSeries) chart.getSeriesAt(0);
		assertTrue(chart.isHorizontalZoomable() && chart.isVerticalZoomable());
		assertEquals(TrendLineType.LINEARFIT, series.getTrendLineType());
		assertEquals(MarkerType.CIRCLE, series.getMarkerType());
		assertTrue(series.isTransitionInEnabled());
		assertFalse(series.getXAxis().isLabelsVisible());
		assertTrue(series.getXAxis().isInverted() && series.getYAxis().isInverted());
		assertEquals(0.5, series.getXAxis().getOverlap(), 0);
		assertEquals(0.25, series.getXAxis().getGap(), 0);
	}

	@Test
	public void takesAxisLimitsFromPanelVariables() throws Exception
	{
		Host host = sales("SeriesAttributeCollection=Sales", "YAxisMinimum=Low", "YAxisMaximum=High");
		// The limits name panel variables. Low is stored as a string and High as a number, and
		// both are expected to work.
		host.panel.setProperty("Low", "-5");
		host.panel.setProperty("High", 80);
		ChartControl control = show(host, row("Month=Jan", "Sales=10"));

		ColumnSeries series = (ColumnSeries) chart(control).getSeriesAt(0);
		assertEquals(-5, series.getYAxis().getMinimumValue(), 0);
		assertEquals(80, series.getYAxis().getMaximumValue(), 0);
	}

	@Test
	public void changesLabelsLimitsAndSeriesAtRunTime() throws Exception
	{
		ChartControl control = show(sales("SeriesAttributeCollection=Sales"), row("Month=Jan", "Sales=10", "Costs=4"));

		control.setProperty("SeriesLabelCollection", "Income");
		assertEquals(Arrays.asList("Income"), Host.legendTexts(control));
		assertEquals("Income", control.getProperty("SeriesLabelCollection"));

		control.setProperty("YAxisMaximum", "40");
		assertEquals(40, ((ColumnSeries) chart(control).getSeriesAt(0)).getYAxis().getMaximumValue(), 0);
		// The maximum was set as the string "40" but is read back as the Double 40.0.
		assertEquals(40.0, control.getProperty("YAxisMaximum"));

		// The series now come from the Orders collection. The field path "Item(0).Costs" selects
		// Costs, so series 0 reads 4. Spaces are removed when the value is read back.
		control.setProperty("SeriesAttributeCollection", "Orders");
		control.setProperty("SeriesFieldCollection", "Item(0).Costs, Sales");
		assertEquals("Item(0).Costs,Sales", control.getProperty("SeriesFieldCollection"));
		assertEquals(2, chart(control).getSeriesCount());
		assertValues(chart(control).getSeriesAt(0).getValues("Value1"), 4);
	}

	@Test
	public void labelsWholeValuesAndEachRowsCategory() throws Exception
	{
		ChartControl control = show(sales("SeriesAttributeCollection=Sales", "YAxisMinimum=0", "YAxisMaximum=5"),
			row("Month=Jan", "Sales=1"), row("Month=Feb", "Sales=4"));

		ColumnSeries series = (ColumnSeries) chart(control).getSeriesAt(0);
		// The axis from 0 to 5 has gridlines every 0.5, which gives eleven labels.
		// DVValueAxisFormatter leaves the fractional ones empty, because 0.5 % 1 is not 0.
		assertEquals(Arrays.asList("0", "", "1", "", "2", "", "3", "", "4", "", "5"), series.getYAxis().getLabels());
		// The category labels come from each row's label through DVCategoryAxisFormatter.
		assertEquals(Arrays.asList("Jan", "Feb"), series.getXAxis().getLabels());
	}
}
