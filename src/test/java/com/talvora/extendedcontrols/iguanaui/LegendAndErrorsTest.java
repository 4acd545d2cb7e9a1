/*
 * Checks, for both chart controls, how the legend splits series labels into rows, scrolls them in
 * one row or drops them, and rebuilds them when the labels change; it also checks how each control
 * treats an unknown trend line. Each check builds a one-row sales chart with show and counts the
 * legend's entries per row with entriesPerRow.
 */
package com.talvora.extendedcontrols.iguanaui;

import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.assertLogged;
import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.chart;
import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.sales;
import static com.talvora.extendedcontrols.iguanaui.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.infragistics.controls.charts.ColumnSeries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The legend's rows in both controls, and the failures that the controls log.
 */
@RunWith(RobolectricTestRunner.class)
public class LegendAndErrorsTest
{
	/**
	 * Loops over this run each assertion once per control; index 0 is ChartControl and index 1 is
	 * DVChartView, which the single-control tests rely on.
	 */
	private static final String[] CONTROLS = { ChartControl.class.getName(), DVChartView.class.getName() };

	private static View show(String control, String... properties) throws Exception
	{
		// Trendline=None comes first so that a caller's own Trendline property, passed later, is
		// the one that applies.
		return sales("SeriesAttributeCollection=Sales", "Trendline=None").properties(properties).show(control, row("Month=Jan", "Sales=1"));
	}

	/** The number of entries in each row of the legend. */
	private static List<Integer> entriesPerRow(View control)
	{
		List<Integer> entries = new ArrayList<Integer>();
		for (LinearLayout row : Host.legendRows(control))
			entries.add(row.getChildCount() / 2);
		return entries;
	}

	@Test
	public void legendFitsEntriesToRowsByLabelLength() throws Exception
	{
		for (String control : CONTROLS)
		{
			// Seven one-letter labels fill rows of three: 3, 3, then 1 left over.
			assertEquals(Arrays.asList(3, 3, 1), entriesPerRow(show(control, "SeriesLabelCollection=a,b,c,d,e,f,g")));
			// A ten-character label leaves room for only one more entry in its row, so three
			// labels split 2 and 1.
			assertEquals(Arrays.asList(2, 1), entriesPerRow(show(control, "SeriesLabelCollection=Ten chars!,b,c")));
			View scrolling = show(control, "SeriesLabelCollection=a,b,c,d,e,f,g", "LegendHorizontalScroll=true");
			// With horizontal scrolling, all seven entries stay in one row, and that row sits
			// directly inside a HorizontalScrollView.
			assertEquals(Arrays.asList(7), entriesPerRow(scrolling));
			assertTrue(Host.legendRows(scrolling).get(0).getParent() instanceof HorizontalScrollView);
			assertEquals(1, Host.shown(show(control, "LegendVerticalAlignment=none")).size());
		}
	}

	@Test
	public void newLabelsOfAnotherCountRebuildTheLegend() throws Exception
	{
		// The control is already shown before its labels change, so this checks a rebuild of the
		// legend rather than a first build.
		ChartControl control = (ChartControl) show(CONTROLS[0]);
		control.setProperty("SeriesLabelCollection", "a,b,c,d");
		// Four labels split 3 and 1, the same three-per-row fit as the seven labels above.
		assertEquals(Arrays.asList(3, 1), entriesPerRow(control));
	}

	@Test
	public void anUnknownTrendLineIsIgnoredByChartControlAndStopsDVChartView() throws Exception
	{
		// ChartControl skips a trend line name it does not know, so the first series keeps no
		// trend line type.
		View control = show(CONTROLS[0], "Trendline=Sideways");
		assertNull(((ColumnSeries) chart(control).getSeriesAt(0)).getTrendLineType());

		// DVChartView instead fails to build the chart: it shows no views and logs the failure
		// under the IguanaUI tag.
		control = show(CONTROLS[1], "Trendline=Sideways");
		assertTrue(Host.shown(control).isEmpty());
		assertLogged("IguanaUI", "cant create chart");
	}
}
