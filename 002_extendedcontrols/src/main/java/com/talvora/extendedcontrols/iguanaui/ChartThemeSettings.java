package com.talvora.extendedcontrols.iguanaui;

import android.graphics.Color;

import com.artech.base.metadata.theme.ThemeClassDefinition;
import com.artech.base.services.Services;
import com.artech.base.utils.PlatformHelper;
import com.artech.utils.ThemeUtils;

/**
 * Holds chart colors. Until setCustomTheme(true) or one of the apply*Theme methods runs, the
 * Integer colors are null, the int label colors are 0, and seriesColors is null.
 */
final class ChartThemeSettings {

	private int[] seriesColors;
	private Float overlap;

	/**
	 * Every palette entry has alpha 200.
	 */
	private final int[] darkPalette = { Color.argb(200, 59, 98, 153), Color.argb(200, 252, 194, 60),
			Color.argb(200, 249, 102, 80), Color.argb(200, 80, 166, 189), Color.argb(200, 168, 168, 168),
			Color.argb(200, 74, 74, 74), Color.argb(200, 70, 170, 214), Color.argb(200, 33, 110, 152) };

	private final int[] lightPalette = { Color.argb(200, 173, 217, 255), Color.argb(200, 25, 116, 155),
			Color.argb(200, 131, 128, 23), Color.argb(200, 255, 202, 38), Color.argb(200, 194, 30, 255),
			Color.argb(200, 255, 117, 19) };

	private boolean customTheme;
	private Integer axisColor;
	private Integer legendColor;
	private ThemeClassDefinition legendClass;
	private Integer majorLinesColor;
	private Integer minorLinesColor;
	private Integer valueStripColor;
	private int labelColor;

	private Integer categoryMajorLinesColor;
	private Integer categoryMinorLinesColor;
	private Integer categoryStripColor;
	private int categoryLabelColor;

	private Integer outlineColor;

	private Integer seriesTransparency;
	private ThemeClassDefinition themeClass;
	private ChartType chartType;

	protected ChartThemeSettings(ThemeClassDefinition themeClass, ChartType chartType) {
		this.customTheme = false;
		this.chartType = chartType;
		// customTheme is still false at this point, so no theme is applied yet.
		this.setThemeClass(themeClass);
	}

	/**
	 * Strips all spaces and splits on commas. An empty string gives an empty array, and so does
	 * any exception, such as a null list. "a,,b" yields an empty middle entry.
	 */
	private static String[] splitList(String list) {
		String[] ret = new String[0];
		try {
			if (list.length() != 0) {
				list = list.replace(" ", "");

				ret = list.split(",");
			}

		} catch (Exception ex) {

		}
		return ret;
	}

	private void applyIguanaTheme() {
		String theme = themeClass.optStringProperty("IguanaUITheme");
		// A missing value or "dark" selects the dark theme, and "light" selects the light one. Any
		// other value starts from the default theme and then reads each color from the class
		// properties.
		if ((!Services.Strings.hasValue(theme)) || (theme.equalsIgnoreCase("dark"))) {
			applyDarkTheme();
		} else if (theme.equalsIgnoreCase("light")) {
			applyLightTheme();
		} else {
			applyDefaultTheme();
			ThemeClassDefinition legendClassDef = PlatformHelper.getThemeClass(themeClass.optStringProperty("LegendClass"));
			setLegendClass(legendClassDef);

			String transparencyGradient = themeClass.optStringProperty("SeriesTransparencyGradient");
			if (Services.Strings.hasValue(transparencyGradient)) {
				if (transparencyGradient.startsWith("#"))
					transparencyGradient = transparencyGradient.substring(1);
				// Only the given digits are kept after the "#", and the result is prefixed with
				// six zeros. For example, "80" becomes "#00000080". Only the alpha of the parsed
				// color is used.
				transparencyGradient = "#" + "000000" + transparencyGradient;
				seriesTransparency = Color.alpha(ThemeUtils.getColorId(transparencyGradient));
			}
			parseSeriesColors(themeClass.optStringProperty("SeriesColorCollection"));
			outlineColor = ThemeUtils.getColorId(themeClass.optStringProperty("OutlineColor"));
			labelColor = ThemeUtils.getColorId(themeClass.optStringProperty("LabelColor"));

			majorLinesColor = ThemeUtils.getColorId(themeClass.optStringProperty("MajorLinesColor"));
			minorLinesColor = ThemeUtils.getColorId(themeClass.optStringProperty("MinorLinesColor"));
			valueStripColor = ThemeUtils.getColorId(themeClass.optStringProperty("ValueStripColor"));

			categoryLabelColor = ThemeUtils.getColorId(themeClass.optStringProperty("CategoryLabelColor"));
			categoryMajorLinesColor = ThemeUtils.getColorId(themeClass.optStringProperty("CategoryMajorLinesColor"));
			categoryMinorLinesColor = ThemeUtils.getColorId(themeClass.optStringProperty("CategoryMinorLinesColor"));
			categoryStripColor = ThemeUtils.getColorId(themeClass.optStringProperty("CategoryStripColor"));

		}
	}

	protected final int applyTransparency(int color) {
		int ret = color;
		// Keeps the RGB channels and swaps in only the themed alpha. With no transparency set, the
		// color is returned unchanged.
		if (seriesTransparency != null)
			ret = Color.argb(seriesTransparency.intValue(), Color.red(color), Color.green(color), Color.blue(color));

		return ret;
	}

	protected final ThemeClassDefinition getThemeClass() {
		return themeClass;
	}

	protected final void setThemeClass(ThemeClassDefinition themeClass) {
		this.themeClass = themeClass;
		// Changing the class re-applies the theme only in custom mode.
		if (customTheme)
			applyIguanaTheme();
	}

	protected final void setOverlap(Float overlap) {
		this.overlap = overlap;
	}

	protected final void setMajorLinesColor(Integer majorLinesColor) {
		this.majorLinesColor = majorLinesColor;
	}

	protected final void parseSeriesColors(String seriesColor) {
		String[] colors = splitList(seriesColor);

		// An empty list leaves the current palette in place.
		if (colors.length > 0) {
			seriesColors = new int[colors.length];
			for (int i = 0; i < colors.length; i++) {

				String color = colors[i];
				// Blank entries leave 0 in their slot.
				if (Services.Strings.hasValue(color)) {
					if (!color.startsWith("#"))
						color = "#" + color;
					// A color shorter than 9 characters gets "FF" appended. For example, "#336699"
					// becomes "#336699FF".
					if (color.length() < 9)
						color = color + "FF";

					seriesColors[i] = ThemeUtils.getColorId(color);

				}
			}
		}
	}

	public final void setCustomTheme(boolean customTheme) {
		this.customTheme = customTheme;
		if (this.customTheme) {
			Services.Log.debug("Using custom theme class definition");
			applyIguanaTheme();
		}
	}

	/**
	 * seriesColors must be set and non-empty here. The modulo makes the palette repeat for any
	 * index of zero or more.
	 */
	protected final int getSeriesColor(int seriesIdx) {
		return seriesColors[seriesIdx % seriesColors.length];
	}

	protected final ThemeClassDefinition getLegendClass() {
		return legendClass;
	}

	protected final void setLegendClass(ThemeClassDefinition legendClass) {
		this.legendClass = legendClass;
		if (this.legendClass != null) {
			this.legendColor = ThemeUtils.getColorId(this.legendClass.getColor());
		}
	}

	protected final void setMinorLinesColor(Integer color) {
		minorLinesColor = color;
	}

	protected final int getLegendOrSeriesColor(int seriesIdx) {
		// A legend color, once set, takes precedence over every series color.
		if (this.legendColor != null)
			return this.legendColor;
		else
			return getSeriesColor(seriesIdx);
	}

	protected final Integer getAxisColor() {
		return this.axisColor;
	}

	protected final void setCategoryMajorLinesColor(Integer color) {
		this.categoryMajorLinesColor = color;
	}

	protected final Integer getMinorLinesColor() {
		return this.minorLinesColor;
	}

	protected final void setCategoryMinorLinesColor(Integer color) {
		this.categoryMinorLinesColor = color;
	}

	protected final void setLabelColor(int color) {
		this.labelColor = color;
	}

	protected final Integer getMajorLinesColor() {
		return this.majorLinesColor;
	}

	protected final void setOutlineColor(Integer color) {
		this.outlineColor = color;
	}

	protected final void setCategoryLabelColor(int color) {
		this.categoryLabelColor = color;
	}

	protected final Integer getValueStripColor() {
		return this.valueStripColor;
	}

	protected final void setSeriesTransparency(Integer seriesTransparency) {
		this.seriesTransparency = seriesTransparency;
	}

	protected final Integer getLabelColor() {
		// labelColor is a primitive, so this is never null, and the label brush is always built.
		return Integer.valueOf(this.labelColor);
	}

	protected final Integer getCategoryMinorLinesColor() {
		return this.categoryMinorLinesColor;
	}

	protected final Integer getCategoryMajorLinesColor() {
		return this.categoryMajorLinesColor;
	}

	protected final Integer getCategoryStripColor() {
		return this.categoryStripColor;
	}

	protected final Integer getCategoryLabelColor() {
		return this.categoryLabelColor;
	}

	protected final Integer getOutlineColor() {
		return this.outlineColor;
	}

	protected final float getCategoryGap() {
		// Returns -1 when the property is missing or unparsable. applyStyling treats -1 as "keep
		// the axis default".
		String value = themeClass.optStringProperty("CategoryGap");
		try {
			return Float.parseFloat(value);
		} catch (Exception ex) {
		}
		return -1f;
	}

	protected final float getOverlap() {
		// A value given through setOverlap takes precedence over the class property. If both are
		// missing, or the property cannot be parsed, the overlap is 0.
		if (this.overlap == null) {
			try {
				return Float.parseFloat(themeClass.optStringProperty("Overlap"));
			} catch (Exception ex) {
				Services.Log.debug("IguanaUI", "error loading overplap form class definition");
			}
		} else
			return overlap;
		return 0f;
	}

	protected final void applyLightTheme() {
		majorLinesColor = Color.LTGRAY;
		minorLinesColor = Color.argb(100, 196, 196, 196);
		labelColor = Color.BLACK;
		valueStripColor = null;

		// Column charts keep whatever category grid colors were set before.
		if (chartType != ChartType.Column) {
			categoryMajorLinesColor = Color.LTGRAY;
			categoryMinorLinesColor = Color.argb(100, 196, 196, 196);
		}
		categoryLabelColor = Color.BLACK;
		categoryStripColor = null;

		outlineColor = Color.argb(100, 150, 150, 150);
		legendColor = Color.BLACK;

		axisColor = Color.LTGRAY;
		seriesTransparency = Color.alpha(ThemeUtils.getColorId("#00000040"));
		seriesColors = darkPalette;
	}

	protected final void applyDarkTheme() {
		majorLinesColor = Color.argb(100, 150, 150, 150);
		minorLinesColor = Color.argb(100, 75, 75, 75);
		labelColor = Color.WHITE;
		valueStripColor = null;

		if (chartType != ChartType.Column) {
			categoryMajorLinesColor = Color.argb(100, 150, 150, 150);
			categoryMinorLinesColor = Color.argb(100, 75, 75, 75);
		}
		categoryLabelColor = Color.WHITE;
		categoryStripColor = null;

		outlineColor = Color.argb(100, 200, 200, 200);
		legendColor = Color.WHITE;

		axisColor = Color.DKGRAY;
		seriesTransparency = Color.alpha(ThemeUtils.getColorId("#00000040"));
		seriesColors = lightPalette;
	}

	/**
	 * This theme leaves legendClass untouched. applyIguanaTheme sets it right after calling this.
	 */
	protected final void applyDefaultTheme() {
		labelColor = Color.BLACK;
		majorLinesColor = null;
		minorLinesColor = null;
		valueStripColor = null;

		categoryLabelColor = Color.BLACK;
		categoryMajorLinesColor = null;
		categoryMinorLinesColor = null;
		categoryStripColor = null;
		outlineColor = Color.argb(100, 150, 150, 150);

		axisColor = Color.DKGRAY;
		legendColor = Color.BLACK;
		seriesTransparency = Color.alpha(ThemeUtils.getColorId("#00000040"));
		seriesColors = lightPalette;

	}

}
