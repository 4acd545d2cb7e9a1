/*
 * Checks how ChartConfig and ChartSettings read a sales grid's properties: chart type and stacking
 * mode, legend alignments as Gravity values, y-axis limits, and series and category names. Both
 * readers are given the grid of a fresh sales host, and most assertions are paired so that both
 * readers must give the same result. A y-axis limit that names a panel variable stays unresolved
 * until the panel's data is applied.
 */
package com.talvora.extendedcontrols.iguanaui;

import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.sales;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How ChartConfig (ChartControl) and ChartSettings (DVChartView) read the control's properties.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	private static ChartConfig config(String... properties)
	{
		// Each call builds a new host, so properties set for one assertion never carry over into
		// the next.
		return new ChartConfig(sales(properties).grid);
	}

	private static ChartSettings settings(String... properties)
	{
		return new ChartSettings(sales(properties).grid);
	}

	@Test
	public void chartTypesCarryTheirStackingAndUnknownOnesFallBackToArea()
	{
		// The Stacked100 prefix sets the data mode, and the rest of the name sets the chart type:
		// StackedBar gives Bar.
		assertEquals(ChartDataMode.Stacked100, config("ChartType=Stacked100Area").getDataMode());
		assertEquals(ChartType.Bar, config("ChartType=StackedBar").getChartType());
		// StackedFunnel is no known type: the type falls back to Area, but the mode still reads as
		// Stacked.
		ChartConfig unknown = config("ChartType=StackedFunnel");
		assertEquals(ChartType.Area, unknown.getChartType());
		assertEquals(ChartDataMode.Stacked, unknown.getDataMode());

		assertEquals(ChartDataMode.Stacked100, settings("ChartType=Stacked100Line").getDataMode());
		ChartSettings other = settings("ChartType=StackedFunnel");
		assertEquals(ChartType.Area, other.getChartType());
		assertEquals(ChartDataMode.Stacked, other.getDataMode());
	}

	@Test
	public void legendAlignmentsBecomeGravities()
	{
		// Alignment names are read whatever their case, as Left, middle and bottom show.
		ChartConfig config = config("LegendHorizontalAlignment=Left", "LegendVerticalAlignment=bottom");
		assertEquals(Gravity.LEFT, config.getLegendHorizontalAlignment());
		assertEquals(Gravity.BOTTOM, config.getLegendVerticalAlignment());
		config = config("LegendHorizontalAlignment=middle", "LegendVerticalAlignment=none");
		assertEquals(Gravity.CENTER_HORIZONTAL, config.getLegendHorizontalAlignment());
		// The value none gives gravity 0, so no vertical gravity is set.
		assertEquals(0, config.getLegendVerticalAlignment());

		ChartSettings settings = settings("LegendHorizontalAlignment=right", "LegendVerticalAlignment=none");
		assertEquals(Gravity.RIGHT, settings.getLegendHorizontalGravity());
		assertEquals(0, settings.getLegendVerticalGravity());
		// With no alignment property at all, ChartSettings places the legend at the top.
		assertEquals(Gravity.TOP, settings().getLegendVerticalGravity());
	}

	@Test
	public void yLimitsThatAreNoNumbersNameAPanelVariable()
	{
		// The minimum -2.5 parses as a number, but Top does not; it names a panel variable, which
		// is set to 90 before the config is built.
		Host host = sales("YAxisMinimum=-2.5", "YAxisMaximum=Top");
		host.panel.setProperty("Top", "90");
		ChartConfig config = new ChartConfig(host.grid);
		assertEquals(-2.5, config.getYAxisMinimum(), 0);
		assertFalse(config.hasInvalidYAxisMinimum());
		// Until the panel data is applied, the named maximum has no value and is only flagged as
		// invalid.
		assertNull(config.getYAxisMaximum());
		assertTrue(config.hasInvalidYAxisMaximum());
		// parseChartConfig looks the name up in the panel's data, so the maximum becomes 90.
		ChartDataProvider.parseChartConfig(host.data(), config);
		assertEquals(90, config.getYAxisMaximum(), 0);

		ChartSettings settings = new ChartSettings(host.grid);
		// ChartSettings resolves the same named limit through applyValueBounds, giving 90f.
		AbstractChartControl.applyValueBounds(host.data(), settings);
		assertEquals(90f, settings.getYAxisMaximum(), 0);

		// A variable that holds no number leaves the limit to the data.
		host.panel.setProperty("Top", "high");
		config = new ChartConfig(host.grid);
		ChartDataProvider.parseChartConfig(host.data(), config);
		assertNull(config.getYAxisMaximum());
	}

	@Test
	public void seriesAndCategoryNamesComeFromAttributesAndFields()
	{
		// The token (none) gives an empty series name, and the blanks around the commas are
		// dropped.
		assertArrayEquals(new String[] { "Sales", "", "Costs" }, config("SeriesAttributeCollection=Sales, (none), Costs").getSeriesNames());
		// Fields of the grid's own data source stand alone; an empty field gives the attribute.
		String[] fields = { "SeriesAttributeCollection=Orders", "SeriesFieldCollection=Item(0).Total, , Qty" };
		// Traced by position: Item(0).Total gives Total, the blank second field gives the
		// attribute Orders, and Qty gives Qty.
		assertArrayEquals(new String[] { "Total", "Orders", "Qty" }, config(fields).getSeriesNames());
		// A field of an attribute that is not the grid's own data source is joined to that
		// attribute as Customer.Name.
		assertArrayEquals(new String[] { "Customer.Name" }, config("SeriesAttributeCollection=Customer", "SeriesFieldCollection=Name").getSeriesNames());
		// The category follows the same rule: the grid's own field Item(0).Month names it Month.
		assertEquals("Month", config("CategoryAttribute=Orders", "CategoryField=Item(0).Month").getCategoryName());
		assertEquals("", config("CategoryAttribute=(none)").getCategoryName());
		// Fields with no attribute name no series, so the grid's numeric items become the series.
		assertEquals(0, config("SeriesFieldCollection=Total").getSeriesNames().length);
		assertEquals(0, settings("SeriesFieldCollection=Total").getSeriesNames().length);

		assertArrayEquals(new String[] { "Total", "Orders", "Qty" }, settings(fields).getSeriesNames());
		assertArrayEquals(new String[] { "Customer.Name" }, settings("SeriesAttributeCollection=Customer", "SeriesFieldCollection=Name").getSeriesNames());
		// ChartSettings exposes the category name as a path, and (none) gives an empty path.
		assertEquals("", settings("CategoryAttribute=(none)").getCategoryPath());
	}
}
