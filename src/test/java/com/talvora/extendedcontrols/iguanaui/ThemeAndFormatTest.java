/*
 * Checks how ChartThemeSettings picks colors: its dark and light palettes, colour lists given as
 * text, an override class for the legend, and the classes named by a theme other than dark or
 * light. It also checks how the value axis formatter and the category axis formatter turn axis
 * events into label text. Theme classes are made with Host.themeClass, and the named-class test
 * makes its classes after the host is built but before either reader builds its theme from the
 * grid.
 */
package com.talvora.extendedcontrols.iguanaui;

import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.DARK;
import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.LIGHT;
import static com.talvora.extendedcontrols.iguanaui.ChartControlTest.sales;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import com.infragistics.controls.charts.AxisFormatLabelEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chart themes and colour lists, and both axis formatters.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeAndFormatTest
{
	@Test
	public void seriesColorListsAreReadAndThePaletteWraps()
	{
		ChartThemeSettings theme = new ChartThemeSettings(Host.themeClass("Plain"), ChartType.Line);
		theme.applyDarkTheme();
		// An empty colour list keeps the dark palette, and index 6 wraps round to the palette's
		// first colour.
		theme.setSeriesColors("");
		assertEquals(DARK[0], theme.getSeriesColor(6));
		theme.setSeriesColors("#102030, 405060,,#10203080");
		// #102030 is read as opaque 0xFF102030, 405060 is read without its # as 0xFF405060, the
		// empty entry gives 0, and #10203080 takes its alpha from the last pair, giving
		// 0x80102030.
		assertArrayEquals(new int[] { 0xFF102030, 0xFF405060, 0, 0x80102030 }, theme.getSeriesColors());
	}

	@Test
	public void lightThemeAndOverrideClassColorTheLegendAndSeries()
	{
		ChartThemeSettings theme = new ChartThemeSettings(Host.themeClass("Plain"), ChartType.Column);
		theme.applyLightTheme();
		assertEquals(LIGHT[1], theme.getSeriesColor(1));
		// The light theme colours the legend text, index 1, black, and it sets no colour for the
		// category major lines.
		assertEquals(Color.BLACK, theme.getColor(1));
		assertNull(theme.getCategoryMajorLinesColor());
		// The light theme's transparency replaces the alpha of 0xFF112233 with 0x40.
		assertEquals(0x40112233, theme.applyTransparency(0xFF112233));
		// The override class's ForeColor replaces the theme's colour for index 1.
		theme.setOverrideClass(Host.themeClass("Legend", "ForeColor=#010203"));
		assertEquals(0xFF010203, theme.getColor(1));
	}

	@Test
	public void anyOtherThemeTakesItsColorsFromTheNamedClasses()
	{
		// Because the theme name is neither dark nor light, the colours come from the named
		// classes; the gradient #80 supplies the series alpha.
		Host host = sales("Theme=mine", "LabelClass=Label", "MajorLinesClass=Major", "OutlineClass=Outline",
			"SeriesTransparencyGradient=#80", "SeriesColorCollection=102030");
		Host.themeClass("Label", "ForeColor=#111111");
		Host.themeClass("Major", "ForeColor=#222222");
		Host.themeClass("Outline", "ForeColor=#333333");
		// ChartConfig and ChartSettings build their themes from the same grid, so each assertion
		// is checked against both themes.
		for (ChartThemeSettings theme : new ChartThemeSettings[] { new ChartConfig(host.grid).getTheme(), new ChartSettings(host.grid).getChartTheme() })
		{
			assertEquals(0xFF111111, (int) theme.getCategoryLabelColor());
			assertEquals(0xFF222222, (int) theme.getCategoryMajorLinesColor());
			// No minor-lines class is named, so that colour stays null.
			assertNull(theme.getMinorLinesColor());
			assertEquals(0xFF333333, (int) theme.getOutlineColor());
			assertEquals(0x80102030, theme.applyTransparency(theme.getSeriesColor(0)));
			assertNull(theme.getOverrideClass());
		}
	}

	@Test
	public void valueFormatterLabelsWholeNumbersOrValuesStrictlyInsideItsLimits()
	{
		DVValueAxisFormatter formatter = new DVValueAxisFormatter();
		// A whole number is shown as 3, a fractional value gives no label, and a value passed as a
		// string gives no label either.
		assertEquals("3", formatter.onFormatLabel(null, new AxisFormatLabelEvent(3.0)));
		assertEquals("", formatter.onFormatLabel(null, new AxisFormatLabelEvent(2.5)));
		assertEquals("", formatter.onFormatLabel(null, new AxisFormatLabelEvent("3")));

		DVValueAxisFormatter inverted = new DVValueAxisFormatter(true, -50, 0);
		// In the inverted formatter, -20 is labelled 20, and a value on the limit -50 gives no
		// label, because only values strictly inside the limits are shown.
		assertEquals("20", inverted.format(null, -20, 0));
		assertEquals("", inverted.format(null, -50, 0));
		// Setting the maximum label to -30 makes -30 a limit too, so it is now blank as well.
		inverted.setMaxLabel(-30);
		assertEquals("", inverted.format(null, -30, 0));
	}

	@Test
	public void categoryFormatterShowsTheRowsLabelOrTheGivenText()
	{
		DVCategoryAxisFormatter formatter = new DVCategoryAxisFormatter();
		ChartDataItem item = new ChartDataItem();
		item.mLabel = "Jan";
		// Only a ChartDataItem event shows its row's label; a plain string event gives an empty
		// label, while format returns the text it is given.
		assertEquals("Jan", formatter.onFormatLabel(null, new AxisFormatLabelEvent(item)));
		assertEquals("", formatter.onFormatLabel(null, new AxisFormatLabelEvent("Jan")));
		assertEquals("Feb", formatter.format(null, "Feb"));
	}
}
