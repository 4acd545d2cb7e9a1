/*
 * Tests how rows become chart data along two paths: ChartDataProvider subclasses filled through
 * load, and chart controls whose parseDataForChart result is read through parse. Each test builds
 * a host with ChartControlTest.sales and "Name=value" properties, makes rows with Host.row, and
 * sends them down one path. The assertions then read item labels and values, axis limits, or the
 * dataset's categories and columns. One test changes the JVM's default time zone, so it restores
 * it before any other test runs.
 */
package com.talvora.extendedcontrols.iguanaui;

import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.assertLogged;
import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.sales;
import static com.talvora.extendedcontrols.iguanaui.Host.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.artech.base.model.Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * How both controls turn rows into chart data: stacking, value ranges, and the category fillers.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartDataTest
{
	/**
	 * Wraps the rows in the host's ViewData and builds the config from the host's grid, then
	 * returns the same provider so a call can chain straight into values or labels.
	 */
	private static ChartDataProvider load(ChartDataProvider provider, Host host, Entity... rows)
	{
		provider.loadData(host.data(rows), new ChartConfig(host.grid));
		return provider;
	}

	/**
	 * Unlike load, this returns the dataset the control builds, not the control, since the control
	 * keeps no result the tests read.
	 */
	private static GraphicDataset parse(AbstractChartControl control, Host host, Entity... rows)
	{
		return control.parseDataForChart(host.data(rows), new ChartSettings(host.grid));
	}

	/**
	 * Keeps the order getItems gives, so the assertions check both the sorting and the filling of
	 * categories.
	 */
	private static List<String> labels(ChartDataProvider provider)
	{
		List<String> labels = new ArrayList<String>();
		for (Object item : provider.getItems())
			labels.add(((ChartDataItem) item).getLabel());
		return labels;
	}

	/**
	 * Index 0 is the first category; the array holds one value per series, in series order.
	 */
	private static Double[] values(ChartDataProvider provider, int index)
	{
		return ((ChartDataItem) provider.getItems().get(index)).mValues;
	}

	@Test
	public void providerStacksRunningSumsOrCumulativePercentages()
	{
		Entity row = row("Month=Jan", "A=2", "B=3", "C=5");
		// Stacked values are running sums across the series: 2, then 2+3=5, then 5+5=10.
		assertArrayEquals(new Double[] { 2.0, 5.0, 10.0 }, values(load(new TextCategories(), sales("ChartType=StackedLine", "SeriesAttributeCollection=A,B,C"), row), 0));
		// At 100% each running sum is divided by the row total of 10: 2 gives 20, 5 gives 50, 10
		// gives 100.
		assertArrayEquals(new Double[] { 20.0, 50.0, 100.0 }, values(load(new TextCategories(), sales("ChartType=Stacked100Line", "SeriesAttributeCollection=A,B,C"), row), 0));
	}

	@Test
	public void providerPadsDerivedLimitsAwayFromZeroOnly()
	{
		// Data from -40 to 60 spans 100, and both derived limits move outward by 5, to -45 and 65.
		ChartDataProvider provider = load(new TextCategories(), sales("SeriesAttributeCollection=A"), row("A=-40"), row("A=60"));
		assertEquals(-45, provider.axisMin, 0);
		assertEquals(65, provider.axisMax, 0);

		// The set maximum of 70 is kept as given, and the derived minimum of 10 stays unpadded
		// because padding would move it toward zero.
		provider = load(new TextCategories(), sales("SeriesAttributeCollection=A", "YAxisMaximum=70"), row("A=10"), row("A=50"));
		assertEquals(10, provider.axisMin, 0);
		assertEquals(70, provider.axisMax, 0);
	}

	@Test
	public void unparseableValuesAreLoggedAndCountAsZero()
	{
		// "lots" is not a number, so its value becomes 0.0 and a message is logged under the tag
		// "Host".
		ChartDataProvider provider = load(new TextCategories(), sales("SeriesAttributeCollection=A"), row("A=lots"));
		assertArrayEquals(new Double[] { 0.0 }, values(provider, 0));
		assertLogged("Host", "Could not parse chart value lots");
	}

	@Test
	public void numericCategoriesAreSortedAndEachKeptOnce()
	{
		// "none" is not a number and ends up first, before the numeric categories in ascending
		// order.
		ChartDataProvider provider = load(new NumericCategories(), sales("SeriesAttributeCollection=A"),
			row("Month=3", "A=3"), row("Month=1", "A=1"), row("Month=2", "A=2"), row("Month=none", "A=0"));
		assertEquals(Arrays.asList("none", "1", "2", "3"), labels(provider));
	}

	@Test
	public void dateCategoriesKeepToAboutFourHundredPointsAndADayStep()
	{
		// The rows span 2001 days. With day/month/year labels, a second label of 06/01/2020 shows
		// a five-day step, which keeps 401 points.
		ChartDataProvider provider = load(new DateCategories(""), sales("SeriesAttributeCollection=A"),
			row("Month=2020-01-01", "A=0"), row("Month=2020-01-02", "A=1"), row("Month=2025-06-24", "A=2001"));
		assertEquals(401, provider.getItems().size());
		assertEquals("06/01/2020", labels(provider).get(1));

		// The rows are out of order and two share a day; the result is one category per day, in
		// date order.
		provider = load(new DateCategories(""), sales("SeriesAttributeCollection=A"),
			row("Month=2024-01-02", "A=3"), row("Month=2024-01-01", "A=1"), row("Month=2024-01-01", "A=2"));
		assertEquals(Arrays.asList("01/01/2024", "02/01/2024"), labels(provider));
	}

	@Test
	public void datesAcrossTheSpringClockChangeAreWholeDaysApart()
	{
		// The default zone is saved here and restored in finally so the other tests keep their
		// zone.
		TimeZone zone = TimeZone.getDefault();
		// The spring clock change in this zone falls between the two row dates, so one local day
		// is an hour short.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try
		{
			Entity[] rows = { row("Month=2024-03-09", "A=1"), row("Month=2024-03-11", "A=3") };
			List<String> expected = Arrays.asList("09/03/2024", "11/03/2024");
			assertEquals(expected, labels(load(new DateCategories(""), sales("SeriesAttributeCollection=A"), rows)));
			// The same rows go through the provider path and the control path, and both must give
			// the same two labels.
			assertEquals(expected, parse(new DateCategoryProvider(""), sales("SeriesAttributeCollection=A"), rows).categories);
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void chartControlStacksFromTheLastSeriesAndInverts()
	{
		Entity row = row("Month=Jan", "A=2", "B=3", "C=5");
		// Columns are stacked from the last series: C is 5, B+C is 8, A+B+C is 10, in series order
		// A, B, C.
		GraphicDataset stacked = parse(new DefaultChartControl(), sales("ChartType=StackedArea", "SeriesAttributeCollection=A,B,C"), row);
		assertEquals(Arrays.asList(Arrays.asList(10f), Arrays.asList(8f), Arrays.asList(5f)), stacked.columns);
		// Each stacked sum is divided by the total of 10: 10, 8 and 5 become 100, 80 and 50.
		GraphicDataset percent = parse(new DefaultChartControl(), sales("ChartType=Stacked100Area", "SeriesAttributeCollection=A,B,C"), row);
		assertEquals(Arrays.asList(Arrays.asList(100f), Arrays.asList(80f), Arrays.asList(50f)), percent.columns);

		// Inverting X reverses the categories to Feb, Jan. Inverting Y negates the values to -50
		// and -10, and turns the limits 0..100 into -100..0.
		GraphicDataset inverted = parse(new DefaultChartControl(), sales("SeriesAttributeCollection=A", "InvertXAxis=true", "InvertYAxis=true", "YAxisMaximum=100", "YAxisMinimum=0"),
			row("Month=Jan", "A=10"), row("Month=Feb", "A=50"));
		assertEquals(Arrays.asList("Feb", "Jan"), inverted.categories);
		assertEquals(Arrays.asList(Arrays.asList(-50f, -10f)), inverted.columns);
		assertEquals(-100, inverted.dataMinValue, 0);
		assertEquals(0, inverted.dataMaxValue, 0);
	}

	@Test
	public void datasetSorterSortsAndFillsIntegerCategories()
	{
		// Categories 5 and 2 are sorted, and the gaps 3 and 4 are filled on the straight line from
		// 10 to 16, so each step adds 2: 12, 14.
		GraphicDataset data = parse(new DatasetSorter(), sales("SeriesAttributeCollection=A"), row("Month=5", "A=16"), row("Month=2", "A=10"));
		assertEquals(Arrays.asList("2", "3", "4", "5"), data.categories);
		assertEquals(Arrays.asList(Arrays.asList(10f, 12f, 14f, 16f)), data.columns);
	}

	/**
	 * The timeout makes the test fail, not hang, if stepping through the dates does not finish.
	 */
	@Test(timeout = 20000)
	public void dateCategoryProviderSortsResamplesAndStepsPastRowsOfOneDay()
	{
		// The dates fall on the 1st, 3rd and 9th with a two-day step. The 5th lies 2 of 6 days
		// from 20 toward 60, so its value is 20+40/3≈33.33, at index 2.
		GraphicDataset data = parse(new DateCategoryProvider("MM-dd"), sales("SeriesAttributeCollection=A"),
			row("Month=2024-01-09", "A=60"), row("Month=2024-01-01", "A=10"), row("Month=2024-01-03", "A=20"));
		assertEquals(Arrays.asList("01-01", "01-03", "01-05", "01-07", "01-09"), data.categories);
		assertEquals(33.33f, data.columns.get(0).get(2), 0.01f);

		// Two rows share a day, and the step still moves one day forward instead of stalling; the
		// empty format gives day/month/year labels.
		data = parse(new DateCategoryProvider(""), sales("SeriesAttributeCollection=A"),
			row("Month=2024-01-01", "A=1"), row("Month=2024-01-01", "A=2"), row("Month=2024-01-02", "A=3"));
		assertEquals(Arrays.asList("01/01/2024", "02/01/2024"), data.categories);
	}
}
