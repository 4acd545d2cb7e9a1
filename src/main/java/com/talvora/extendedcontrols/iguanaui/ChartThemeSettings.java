/*
 * Holds the colors, series palette and spacing that AbstractChartBuilder.applyColors reads,
 * resolved from a ThemeClassDefinition. Nothing is applied until customTheme is on, through
 * setCustomTheme(true) or a setTheme call made after it; the constructor only stores the theme and
 * chart type. The IguanaUITheme property picks the source. Empty or dark selects the dark preset
 * and light selects the light preset. Any other value starts from the blank preset and then reads
 * each color property from the theme class.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.graphics.Color;

import com.artech.base.metadata.theme.ThemeClassDefinition;
import com.artech.base.services.Services;
import com.artech.base.utils.PlatformHelper;
import com.artech.utils.ThemeUtils;

final class ChartThemeSettings
{

	private ThemeClassDefinition theme;
	private ThemeClassDefinition overrideClass;
	/**
	 * Null means getOverlap parses the theme's Overlap property on each call.
	 */
	private Float overlap;
	private boolean customTheme;
	private ChartType chartType;
	/**
	 * Palette for the light preset, with eight colors that getSeriesColor cycles through.
	 */
	private final int[] defaultSeriesColors =
	{
			Color.argb(200, 59, 98, 153),
			Color.argb(200, 252, 194, 60),
			Color.argb(200, 249, 102, 80),
			Color.argb(200, 80, 166, 189),
			Color.argb(200, 168, 168, 168),
			Color.argb(200, 74, 74, 74),
			Color.argb(200, 70, 170, 214),
			Color.argb(200, 33, 110, 152)

	};

	/**
	 * Palette for the dark and blank presets; with six colors, series 6 reuses the first.
	 */
	private final int[] alternateSeriesColors =
	{
			Color.argb(200, 173, 217, 255),
			Color.argb(200, 25, 116, 155),
			Color.argb(200, 131, 128, 23),
			Color.argb(200, 255, 202, 38),
			Color.argb(200, 194, 30, 255),
			Color.argb(200, 255, 117, 19)
	};

	private int[] seriesColors;
	private Integer minorLinesColor;
	private Integer majorLinesColor;
	private Integer axisLabelColor;
	private Integer valueStripColor;
	/**
	 * A primitive, so getLabelColor never returns null.
	 */
	private int labelColor;
	private Integer categoryMinorLinesColor;

	private Integer categoryMajorLinesColor;

	private Integer categoryStripColor;
	private int categoryLabelColor;
	private Integer outlineColor;
	/**
	 * When set, getColor returns it for every index instead of the palette.
	 */
	private Integer definitionColor;
	/**
	 * Alpha used by applyTransparency; null leaves colors unchanged.
	 */
	private Integer transparencyGradient;

	protected ChartThemeSettings(ThemeClassDefinition theme, ChartType chartType)
	{
		customTheme = false;
		this.chartType = chartType;
		setTheme(theme);
	}

	/**
	 * Drops all spaces and splits on commas, so "a, b ,c" gives three entries. An empty list gives
	 * an empty array, and so does a null one, through the caught exception.
	 */
	private static String[] splitColorList(String list)
	{
		try
		{
			if (list.length() != 0)
			{
				return list.replace(" ", "").split(",");
			}
		}
		catch (Exception ex)
		{
		}
		return new String[0];
	}

	private void applyThemeProperties()
	{
		String theme = this.theme.optStringProperty("IguanaUITheme");
		
		if(Services.Strings.hasValue(theme) && !theme.equalsIgnoreCase("dark")){
			if(theme.equalsIgnoreCase("light")){
				applyLightTheme();
			}else{
				applyBlankTheme();
				// The LegendClass theme class, when found, supplies the definition color used by
				// getColor.
				setOverrideClass(PlatformHelper.getThemeClass(this.theme.optStringProperty("LegendClass")));

				// A leading # is stripped and the suffix appended to "#000000"; only the alpha
				// component of the parsed color is kept.
				String trans = this.theme.optStringProperty("SeriesTransparencyGradient");
				if (Services.Strings.hasValue(trans))
				{
					if (trans.startsWith("#"))
						trans = trans.substring(1);

					this.transparencyGradient = Color.alpha(ThemeUtils.getColorId("#000000" + trans));
				}

				this.setSeriesColors(this.theme.optStringProperty("SeriesColorCollection"));
				this.outlineColor = ThemeUtils.getColorId(this.theme.optStringProperty("OutlineColor"));
				this.labelColor = ThemeUtils.getColorId(this.theme.optStringProperty("LabelColor"));
				this.majorLinesColor = ThemeUtils.getColorId(this.theme.optStringProperty("MajorLinesColor"));
				this.minorLinesColor = ThemeUtils.getColorId(this.theme.optStringProperty("MinorLinesColor"));
				this.valueStripColor = ThemeUtils.getColorId(this.theme.optStringProperty("ValueStripColor"));
				this.categoryLabelColor = ThemeUtils.getColorId(this.theme.optStringProperty("CategoryLabelColor"));
				this.categoryMajorLinesColor = ThemeUtils.getColorId(this.theme.optStringProperty("CategoryMajorLinesColor"));
				this.categoryMinorLinesColor = ThemeUtils.getColorId(this.theme.optStringProperty("CategoryMinorLinesColor"));
				this.categoryStripColor = ThemeUtils.getColorId(this.theme.optStringProperty("CategoryStripColor"));
			}
		}else{
			applyDarkTheme();
		}
		
	}

	/**
	 * Wraps with modulo, so with eight colors series 10 gets color 2.
	 */
	protected final int getSeriesColor(int seriesIndex)
	{
		return this.seriesColors[seriesIndex % this.seriesColors.length];
	}

	/**
	 * Keeps red, green and blue and swaps only the alpha; a gradient of 64 turns an opaque color
	 * into one with alpha 64.
	 */
	protected final int applyTransparency(int color) {
		int ret = color;
		if (transparencyGradient != null)
			ret = Color.argb(transparencyGradient, Color.red(color), Color.green(color), Color.blue(color));

		return ret;
	}

	protected final ThemeClassDefinition getTheme()
	{
		return this.theme;
	}

	protected final void setTheme(ThemeClassDefinition value)
	{
		this.theme = value;
		if (this.customTheme)
		{
			applyThemeProperties();
		}
	}
	
	protected final void setOverlap(Float value){
		overlap = value;
	}

	protected final void setMajorLinesColor(Integer value)
	{
		this.majorLinesColor = value;
	}

	/**
	 * An empty list keeps the current palette. Each entry gets a leading # if it lacks one and
	 * "FF" when still under nine characters, so "#112233" becomes "#112233FF". Blank entries leave
	 * 0 in their slot.
	 */
	protected final void setSeriesColors(String value)
	{
		String[] arr = splitColorList(value);
		if (arr.length > 0)
		{
			this.seriesColors = new int[arr.length];
			for (int i = 0; i < arr.length; i++)
			{
				String color = arr[i];
				if (Services.Strings.hasValue(color))
				{
					if (!color.startsWith("#"))
						color = "#" + color;

					if (color.length() < 9)
						color += "FF";

					seriesColors[i] = ThemeUtils.getColorId(color);
				}
			}
		}
	}

	/**
	 * Turning it on reapplies the whole theme at once, overwriting values set through the setters;
	 * turning it off keeps the current values.
	 */
	public final void setCustomTheme(boolean value)
	{
		customTheme = value;
		if (this.customTheme)
		{
			Services.Log.debug("Using custom theme class definition");
			applyThemeProperties();
		}
	}

	protected final int getColor(int index)
	{
		return definitionColor != null ? definitionColor : getSeriesColor(index);
	}

	protected final ThemeClassDefinition getOverrideClass()
	{
		return this.overrideClass;
	}

	/**
	 * A null class leaves the previous definition color in place.
	 */
	protected final void setOverrideClass(ThemeClassDefinition value)
	{
		this.overrideClass = value;
		if (this.overrideClass != null)
			this.definitionColor = (ThemeUtils.getColorId(this.overrideClass.getColor()));
	}

	protected final void setMinorLinesColor(Integer value)
	{
		this.minorLinesColor = value;
	}

	protected final Integer getAxisLabelColor()
	{
		return this.axisLabelColor;
	}

	protected final void setLabelColor(int value)
	{
		this.labelColor = value;
	}

	protected final void setCategoryMajorLinesColor(Integer value)
	{
		this.categoryMajorLinesColor = value;
	}

	protected final Integer getMinorLinesColor()
	{
		return this.minorLinesColor;
	}

	protected final void setCategoryLabelColor(int value)
	{
		this.categoryLabelColor = value;
	}

	protected final void setCategoryMinorLinesColor(Integer value)
	{
		this.categoryMinorLinesColor = value;
	}

	protected final Integer getMajorLinesColor()
	{
		return this.majorLinesColor;
	}

	protected final void setOutlineColor(Integer value)
	{
		this.outlineColor = value;
	}

	protected final Integer getValueStripColor()
	{
		return this.valueStripColor;
	}

	protected final void setTransparencyGradient(Integer value)
	{
		this.transparencyGradient = value;
	}

	protected final Integer getLabelColor()
	{
		return this.labelColor;
	}

	protected final Integer getCategoryMinorLinesColor()
	{
		return this.categoryMinorLinesColor;
	}

	protected final Integer getCategoryMajorLinesColor()
	{
		return this.categoryMajorLinesColor;
	}

	protected final Integer getCategoryStripColor()
	{
		return this.categoryStripColor;
	}

	protected final Integer getCategoryLabelColor()
	{
		return this.categoryLabelColor;
	}

	protected final Integer getOutlineColor()
	{
		return this.outlineColor;
	}

	protected final int[] getSeriesColors()
	{
		return this.seriesColors;
	}

	/**
	 * Rereads CategoryGap on each call; a missing or non-numeric value gives -1, which applyColors
	 * treats as "keep the axis gap".
	 */
	protected final float getCategoryGap(){
		String prop = this.theme.optStringProperty("CategoryGap");
		float gap = -1;
		try{
			gap = Float.parseFloat(prop);
		}catch(Exception ex){
			gap = -1;
		}
		return gap;
	}
	
	/**
	 * A value from setOverlap wins; otherwise Overlap is parsed from the theme each time, with 0
	 * as the fallback.
	 */
	protected final float getOverlap(){
		if(overlap == null){			
			float over = 0;
			try{
				over = Float.parseFloat(this.theme.optStringProperty("Overlap"));
			}catch(Exception ex){
				over = 0;
				Services.Log.debug("IguanaUI", "error loading overplap form class definition");
			}
			return over;
		}
		else 
			return overlap;
	}

	/**
	 * For column charts, minor and category grid lines are dropped while the value axis keeps its
	 * major lines; series use the default palette.
	 */
	protected final void applyLightTheme()
	{

		this.majorLinesColor = Color.LTGRAY;

		this.minorLinesColor = (Color.argb(100, 196, 196, 196));

		this.labelColor = Color.BLACK;

		this.categoryMajorLinesColor = Color.LTGRAY;

		this.categoryMinorLinesColor = (Color.argb(100, 196, 196, 196));

		this.valueStripColor = null;
		if (this.chartType == ChartType.Column)
		{

			this.minorLinesColor = null;

			this.categoryMinorLinesColor = null;

			this.categoryMajorLinesColor = null;
		}

		this.categoryLabelColor = Color.BLACK;

		this.categoryStripColor = null;

		this.outlineColor = (Color.argb(100, 150, 150, 150));

		this.definitionColor = Color.BLACK;

		this.axisLabelColor = Color.LTGRAY;

		this.transparencyGradient = (Color.alpha(ThemeUtils.getColorId("#00000040")));

		this.seriesColors = this.defaultSeriesColors;
	}

	/**
	 * Same layout as the light preset, with white labels, lighter outlines and the alternate
	 * palette.
	 */
	protected final void applyDarkTheme()
	{

		this.majorLinesColor = (Color.argb(100, 150, 150, 150));

		this.minorLinesColor = (Color.argb(100, 75, 75, 75));

		this.labelColor = Color.WHITE;

		this.categoryMajorLinesColor = (Color.argb(100, 150, 150, 150));

		this.categoryMinorLinesColor = (Color.argb(100, 75, 75, 75));

		this.valueStripColor = null;
		if (this.chartType == ChartType.Column)
		{

			this.minorLinesColor = null;

			this.categoryMinorLinesColor = null;

			this.categoryMajorLinesColor = null;
		}

		this.categoryLabelColor = Color.WHITE;

		this.categoryStripColor = null;

		this.outlineColor = (Color.argb(100, 200, 200, 200));

		this.definitionColor = Color.WHITE;

		this.axisLabelColor = Color.DKGRAY;

		this.transparencyGradient = (Color.alpha(ThemeUtils.getColorId("#00000040")));

		this.seriesColors = this.alternateSeriesColors;
	}

	/**
	 * Base for custom themes, with no grid lines or strips and black labels; applyThemeProperties
	 * then overwrites these fields from the theme class.
	 */
	protected final void applyBlankTheme()
	{
		this.labelColor = Color.BLACK;
		this.majorLinesColor = null;
		this.minorLinesColor = null;
		this.valueStripColor = null;
		this.categoryLabelColor = Color.BLACK;
		this.categoryMajorLinesColor = null;
		this.categoryMinorLinesColor = null;
		this.categoryStripColor = null;

		this.outlineColor = (Color.argb(100, 150, 150, 150));

		this.axisLabelColor = Color.DKGRAY;
		this.definitionColor = Color.BLACK;

		this.transparencyGradient = (Color.alpha(ThemeUtils.getColorId("#00000040")));

		this.seriesColors = this.alternateSeriesColors;
	}
}
