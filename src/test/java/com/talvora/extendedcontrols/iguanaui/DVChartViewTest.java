/*
 * Tests DVChartView, which draws on the older iguanaui DataChart. Each control is created by class
 * name and fed rows through the host with show; tests then read the chart with chart or the legend
 * with Host.legendTexts. The tests cover drawing and refreshing on update, changing properties at
 * run time, inverted categories after sorting and filling, and axis labels after new data arrives.
 * Colours are checked against ChartControlTest.DARK, and series values with
 * ChartControlTest.assertValues.
 */
package com.talvora.extendedcontrols.iguanaui;

import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.DARK;
import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.assertValues;
import static com.talvora.extendedcontrols.iguanaui.Host.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;

import com.artech.base.model.Entity;
import com.iguanaui.controls.DataChart;
import com.iguanaui.controls.axes.NumericYAxis;
import com.iguanaui.controls.valuecategory.AreaSeries;
import com.iguanaui.controls.valuecategory.ValueCategorySeries;
import com.iguanaui.graphics.LinearGradientBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The jobs of DVChartView, one test each, with the control created and fed as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public class DVChartViewTest
{
	/**
	 * Sets the Trendline property to None on the host's grid before creating the control, then
	 * hands it the rows.
	 */
	static DVChartView show(Host host, Entity... rows) throws Exception
	{
		return (DVChartView) host.property("Trendline", "None").show(DVChartView.class.getName(), rows);
	}

	/**
	 * Host.chart returns the first shown view that is not the legend, which for this control is
	 * the DataChart.
	 */
	static DataChart chart(DVChartView control)
	{
		return (DataChart) Host.chart(control);
	}

	@Test
	public void drawsTheChartFromRowsAndRefreshesItOnTheNextUpdate() throws Exception
	{
		Host host = ChartControlTest.sales("ChartType=Area", "SeriesAttributeCollection=Sales, Costs");
		// The rows arrive out of date order, and the category labels come out sorted.
		DVChartView control = show(host, row("Month=2024-01-05", "Sales=30", "Costs=10"), row("Month=2024-01-01", "Sales=10", "Costs=20"));

		DataChart chart = chart(control);
		AreaSeries sales = (AreaSeries) chart.series().get(0);
		assertEquals(Arrays.asList("01/01/2024", "05/01/2024"), sales.getCategoryAxis().getLabels());
		assertValues(sales.getValues(), 10, 30);
		// The expected area brush is a gradient: the first theme colour twice, then the same
		// colour at alpha 0x40, a quarter of full opacity.
		int transparent = Color.argb(0x40, Color.red(DARK[0]), Color.green(DARK[0]), Color.blue(DARK[0]));
		assertArrayEquals(new int[] { DARK[0], DARK[0], transparent }, ((LinearGradientBrush) sales.getBrush()).getColors());
		assertEquals(Arrays.asList("Sales", "Costs"), Host.legendTexts(control));

		// The update must reuse the same DataChart and replace its series values. With new data
		// peaking at 40, the value axis maximum is expected to be 41.
		control.update(host.data(row("Month=2024-01-01", "Sales=12", "Costs=1"), row("Month=2024-01-05", "Sales=40", "Costs=2")));
		assertSame(chart, chart(control));
		assertValues(sales.getValues(), 12, 40);
		assertEquals(41, sales.getValueAxis().getMaximumValue(), 0);
	}

	@Test
	public void movesBoundsRelabelsAndRebuildsAtRunTime() throws Exception
	{
		DVChartView control = show(ChartControlTest.sales("SeriesAttributeCollection=Sales", "InvertYAxis=true"),
			row("Month=Jan", "Sales=10", "Costs=4"), row("Month=Feb", "Sales=30", "Costs=6"));

		// Because the Y axis is inverted, setting the maximum to 50 shows up as the axis minimum
		// of -50.
		control.setProperty("YAxisMaximum", "50");
		NumericYAxis axis = (NumericYAxis) chart(control).scales().get(1);
		assertEquals(-50, axis.getMinimumValue(), 0);
		// Values are negated on an inverted axis and shown with their sign back, the limits unlabelled.
		assertEquals(Arrays.asList("", "46", "42"), axis.getLabels().subList(0, 3));
		// The property reads back as the float 50, not the string that was set.
		assertEquals(50f, control.getProperty("YAxisMaximum"));

		// A series label replaces the attribute name in the legend.
		control.setProperty("SeriesLabelCollection", "Income");
		assertEquals(Arrays.asList("Income"), Host.legendTexts(control));

		// The list is set with a space after the comma and reads back without it. The new Costs
		// series shows -4 and -6 because the Y axis is still inverted.
		control.setProperty("SeriesAttributeCollection", "Sales, Costs");
		assertEquals("Sales,Costs", control.getProperty("SeriesAttributeCollection"));
		ValueCategorySeries costs = (ValueCategorySeries) chart(control).series().get(1);
		assertValues(costs.getValues(), -4, -6);
		// With no labels left the legend shows the series names again.
		control.setProperty("SeriesLabelCollection", "");
		assertEquals(Arrays.asList("Sales"), Host.legendTexts(control));
	}

	@Test
	public void invertsIntegerAndDateCategoriesAfterSortingAndFillingThem() throws Exception
	{
		// Years 2004, 2001 and 2002 are sorted, and 2003 is filled halfway between 20 and 40 as
		// 30. Inverting X then reverses both the labels and the values.
		DVChartView years = show(ChartControlTest.sales("ChartType=Line", "SeriesAttributeCollection=Sales", "InvertXAxis=true"),
			row("Month=2004", "Sales=40"), row("Month=2001", "Sales=10"), row("Month=2002", "Sales=20"));
		ValueCategorySeries sales = (ValueCategorySeries) chart(years).series().get(0);
		assertEquals(Arrays.asList("2004", "2003", "2002", "2001"), sales.getCategoryAxis().getLabels());
		assertValues(sales.getValues(), 40, 30, 20, 10);

		// The days 1, 3 and 9 give a two-day step. The 5th and 7th lie 2 and 4 of 6 days from 20
		// toward 80, so they get 40 and 60; then all points are reversed.
		DVChartView days = show(ChartControlTest.sales("SeriesAttributeCollection=Sales", "InvertXAxis=true"),
			row("Month=2024-03-01", "Sales=10"), row("Month=2024-03-03", "Sales=20"), row("Month=2024-03-09", "Sales=80"));
		sales = (ValueCategorySeries) chart(days).series().get(0);
		assertEquals(Arrays.asList("09/03/2024", "07/03/2024", "05/03/2024", "03/03/2024", "01/03/2024"), sales.getCategoryAxis().getLabels());
		assertValues(sales.getValues(), 80, 60, 40, 20, 10);
	}

	@Test
	public void labelsTheValuesOfTheNewBoundsOnTheNextUpdate() throws Exception
	{
		Host host = ChartControlTest.sales("SeriesAttributeCollection=Sales, Costs");
		DVChartView control = show(host, row("Month=Jan", "Sales=12", "Costs=8"), row("Month=Feb", "Sales=30", "Costs=14"),
			row("Month=Mar", "Sales=24", "Costs=20"));

		// After this update the data runs from 1 to 9, and the axis follows the new bounds rather
		// than those of the first rows.
		control.update(host.data(row("Month=Jan", "Sales=2", "Costs=3"), row("Month=Feb", "Sales=5", "Costs=1"), row("Month=Mar", "Sales=9", "Costs=4")));
		NumericYAxis axis = (NumericYAxis) chart(control).scales().get(1);
		assertEquals(1, axis.getMinimumValue(), 0);
		List<String> labels = axis.getLabels();
		// The ticks split the 1..9 range into ten steps of 0.8, giving 1.8 and 2.6 after the
		// unlabelled minimum and 8.2 before the unlabelled maximum.
		assertEquals(Arrays.asList("", "1.8", "2.6"), labels.subList(0, 3));
		assertEquals(Arrays.asList("8.2", ""), labels.subList(labels.size() - 2, labels.size()));
	}
}
