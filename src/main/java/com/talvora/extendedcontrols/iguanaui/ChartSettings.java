/*
 * Reads an IguanaUI chart's configuration from a layout item's control properties, each looked up
 * under the same fixed name prefix, and keeps the parsed results for chart and legend code to
 * query. The constructor parses the chart type and data mode, creates and themes a
 * ChartThemeSettings, and splits the series and category definitions into arrays and property
 * paths. It also reads the legend alignment and the Y axis bounds. At run time setProperty and
 * getProperty expose a few of these values by name, and changes to series attributes or fields
 * recompute seriesNames and tell the caller to re-prepare data. Some getters read the control
 * properties again on every call instead of using cached fields.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.graphics.Color;
import android.view.Gravity;

import com.artech.base.metadata.layout.ControlInfo;
import com.artech.base.metadata.layout.GridDefinition;
import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.base.metadata.theme.ThemeClassDefinition;
import com.artech.base.services.Services;
import com.artech.base.utils.PlatformHelper;
import com.artech.base.utils.Strings;
import com.artech.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Vector;

final class ChartSettings
{
	private final String propertyPrefix;
	private String[] seriesLabels;
	private String[] seriesNames;
	private String[] seriesAttributes;
	private String[] seriesFields;
	private final LayoutItemDefinition layoutItem;
	private final ControlInfo controlInfo;
	/**
	 * Area and Normal are the fallbacks when ChartType is empty or names no known type.
	 */
	private ChartType chartType = ChartType.Area;
	private ChartDataMode dataMode = ChartDataMode.Normal;
	private ChartThemeSettings chartTheme;
	private String categoryPath = "";
	private String zoomDirection = "";
	private String trendline = "";
	private boolean animation = true;
	private int legendHorizontalGravity;
	private int legendVerticalGravity;
	/**
	 * These stay null until a bound parses as a number; the matching text field then keeps only
	 * text that failed to parse.
	 */
	private Float yAxisMinimum;
	private Float yAxisMaximum;
	private String yAxisMinimumText;
	private String yAxisMaximumText;

	protected ChartSettings(LayoutItemDefinition gl)
	{
		propertyPrefix = "@IguanaUICharts";
		layoutItem = gl;
		controlInfo = layoutItem.getControlInfo();

		String aux = readString("ChartType");

		// A stacking prefix is removed before the type lookup, so "StackedColumn" gives Stacked
		// with the type name "Column". Stacked100 is tested first because "Stacked100Column" also
		// contains "Stacked", and removing that would leave "100Column".
		if(Services.Strings.hasValue(aux))
		{
			if(aux.contains("Stacked100"))
			{
				dataMode = ChartDataMode.Stacked100;
				aux = aux.replace("Stacked100", "");
			}
			else if(aux.contains("Stacked"))
			{
				dataMode = ChartDataMode.Stacked;
				aux = aux.replace("Stacked", "");
			}

			try
			{
				// valueOf is case-sensitive and throws for an unknown name, which falls back to
				// Area.
				chartType = ChartType.valueOf(aux);
			}
			catch(Exception e)
			{
				chartType = ChartType.Area;
			}
		}
		
		// chartTheme is created here from the chartType already parsed above, and it must exist
		// before applyTheme dereferences it.
		setThemeClass(layoutItem.getThemeClass());
		applyTheme();

		@SuppressWarnings("rawtypes")
		Vector dataBindings = new Vector();
		layoutItem.getLayout().getDataItems(layoutItem, dataBindings);

		// Spaces are stripped from attribute and field names, and resolveSeriesNames needs both
		// arrays filled before it runs.
		seriesAttributes = splitList(readString("SeriesAttributeCollection"), true);
		seriesFields = splitList(readString("SeriesFieldCollection"), true);

		resolveSeriesNames();

		// Labels come from the translated property and keep their spaces, since they are display
		// text.
		seriesLabels = splitList(controlInfo.getTranslatedProperty(propertyPrefix + "SeriesLabelCollection"), false);
		String categoryAttribute = readString("CategoryAttribute");
		String categoryField = readString("CategoryField");
		categoryPath = buildPropertyPath(categoryAttribute, categoryField);

		// buildPropertyPath returns null when there is no usable attribute, so after this check
		// the category path is never null.
		if((categoryPath == null) || (categoryPath.equalsIgnoreCase("(none)")))
			categoryPath = "";

		zoomDirection = readString("Zoom");
		trendline = readString("Trendline");
		animation = readBoolean("Animation");

		aux = readString("LegendHorizontalAlignment");
		// Only "left" or "right" change the centered default, and any other value keeps it. For
		// vertical alignment, "none" stores NO_GRAVITY.
		legendHorizontalGravity = Gravity.CENTER_HORIZONTAL;

		if(Services.Strings.hasValue(aux))
		{
			if(aux.equalsIgnoreCase("left")) legendHorizontalGravity = Gravity.LEFT;
			if(aux.equalsIgnoreCase("right")) legendHorizontalGravity = Gravity.RIGHT;
		}

		aux = readString("LegendVerticalAlignment");
		legendVerticalGravity = Gravity.TOP;

		if(Services.Strings.hasValue(aux))
		{
			if(aux.equalsIgnoreCase("bottom")) legendVerticalGravity = Gravity.BOTTOM;
			if(aux.equalsIgnoreCase("top")) legendVerticalGravity = Gravity.TOP;
			if(aux.equalsIgnoreCase("none")) legendVerticalGravity = Gravity.NO_GRAVITY;
		}

		// A bound that parses is stored as a number and its text is cleared. Text that fails, such
		// as "abc", stays in the text field while the number stays null, and
		// hasInvalidYAxisMaximum then reports true.
		this.yAxisMaximumText = this.readString("YAxisMaximum");

		if(Services.Strings.hasValue(this.yAxisMaximumText))
		{
			try
			{
				this.yAxisMaximum = Float.parseFloat(this.yAxisMaximumText);
				this.yAxisMaximumText = null;
			}
			catch(Exception e)
			{
			}
		}

		this.yAxisMinimumText = this.readString("YAxisMinimum");

		if(Services.Strings.hasValue(this.yAxisMinimumText))
		{
			try
			{
				this.yAxisMinimum = Float.parseFloat(this.yAxisMinimumText);
				this.yAxisMinimumText = null;
			}
			catch(Exception e)
			{
			}
		}
	}

	/**
	 * Returns null for an empty or "(none)" attribute, the attribute alone when the field is
	 * empty, and otherwise attribute.field. When the attribute is the grid's data source member, a
	 * leading "Item(0)." is dropped: member "Items" with field "Item(0).Price" gives "Price",
	 * while "Customer" with field "Name" gives "Customer.Name". The cast needs layoutItem to be a
	 * GridDefinition whenever both values are set.
	 */
	private String buildPropertyPath(String attribute, String field)
	{
		String path = null;

		if(Services.Strings.hasValue(attribute) && !attribute.equalsIgnoreCase("(none)"))
		{
			path = attribute;

			if(Services.Strings.hasValue(field))
			{
				// Fields of the data source member itself are used without the attribute prefix.
				if(attribute.equalsIgnoreCase(((GridDefinition)layoutItem).getDataSourceMember()))
				{
					if(Strings.starsWithIgnoreCase(field, "Item(0)."))
						field = field.substring("Item(0).".length());

					path = field;
				}
				else
				{
					path = attribute + "." + field;
				}
			}
		}

		return path;
	}

	/**
	 * Removes every "(none)", optionally removes all spaces, and then splits on commas. With trim,
	 * "A, B" gives ["A", "B"]; without trim it gives ["A", " B"]. String.split drops trailing
	 * empty strings, so "A,B," gives two items. A null input throws inside the try and yields an
	 * empty array.
	 */
	private static String[] splitList(String aux, boolean trim)
	{
		String[] split = null;

		try
		{
			aux = aux.replace("(none)", "");

			if(aux.length() != 0)
			{
				if(trim)
				{
					aux = aux.replace(" ", "");
				}

				split = aux.split(",");
			}
			else
			{
				split = new String[0];
			}
		}
		catch(Exception ex)
		{
			split = new String[0];
		}

		return split;
	}

	private String readString(String propertyName)
	{
		return controlInfo.optStringProperty(propertyPrefix + propertyName);
	}

	private boolean readBoolean(String propertyName)
	{
		return controlInfo.optBooleanProperty(propertyPrefix + propertyName);
	}

	/**
	 * A missing or unparsable value yields 0.
	 */
	private float readFloat(String propertyName)
	{
		String aux = controlInfo.optStringProperty(propertyPrefix + propertyName);
		float res = 0;

		try
		{
			res = Float.parseFloat(aux);
		}
		catch(Exception ex)
		{
			//ignore
		}

		return (res);
	}

	/**
	 * Each field is combined with the first series attribute, and an empty field gives the
	 * attribute alone. Without fields or without attributes, seriesNames is the same array object
	 * as seriesAttributes.
	 */
	private final void resolveSeriesNames()
	{
		// In case there are fields defined
		if(seriesFields.length > 0 && seriesAttributes.length > 0)
		{
            // For example, attributes ["Items"] and fields ["Price", ""] give the names
            // [buildPropertyPath("Items", "Price"), "Items"].
            seriesNames = new String[seriesFields.length];

			for(int i = 0; i < seriesFields.length; i++)
			{
				// The parent is always the first series attribute.
				String ds = seriesAttributes[0];
				String dm = seriesFields[i];

				// If the child exist then we set the text accordingly with the parent.
				if(Services.Strings.hasValue(dm))
				{
					seriesNames[i] = buildPropertyPath(ds, dm);
				}
				// Otherwise the name is only the parent.
				else
				{
					seriesNames[i] = seriesAttributes[0];
				}
			}
		}
		else
		{
			seriesNames = seriesAttributes;
		}
	}
	
	private void applyTheme()
	{
		// With a custom theme class, none of the property-based settings below are applied.
		boolean customTheme = readBoolean("UseCustomThemeClass");

		chartTheme.setCustomTheme(customTheme);

		if(!customTheme)
		{
			Float f = readFloat("Overlap");
			chartTheme.setOverlap(f);

			String aux = readString("Theme");

			// An empty Theme value means dark. Any value other than dark or light selects the
			// blank theme, which is the only branch that reads the class and color properties
			// below.
			if(!Services.Strings.hasValue(aux) || aux.equalsIgnoreCase("dark"))
			{
				chartTheme.applyDarkTheme();
			}
			else if(aux.equalsIgnoreCase("light"))
			{
				chartTheme.applyLightTheme();
			}
			else
			{
				chartTheme.applyBlankTheme();

				ThemeClassDefinition themeClass = PlatformHelper.getThemeClass(readString("LabelClass"));

				if(themeClass != null)
				{
					int color = ThemeUtils.getColorId(themeClass.getColor());
					chartTheme.setLabelColor(color);
					chartTheme.setCategoryLabelColor(color);
				}

				aux = readString("LegendClass");
				themeClass = PlatformHelper.getThemeClass(aux);
				chartTheme.setOverrideClass(themeClass);

				aux = readString("SeriesTransparencyGradient");

				if(Services.Strings.hasValue(aux))
				{
					if(aux.startsWith("#"))
						aux = aux.substring(1);

					// The value's own "#" is dropped and "#000000" is put in front, and only the
					// alpha channel of the parsed color reaches the theme.
					int color = ThemeUtils.getColorId("#000000" + aux);
					chartTheme.setTransparencyGradient(Color.alpha(color));
				}

				themeClass = PlatformHelper.getThemeClass(readString("MajorLinesClass"));

				if(themeClass != null)
				{
					chartTheme.setMajorLinesColor(ThemeUtils.getColorId(themeClass.getColor()));
					chartTheme.setCategoryMajorLinesColor(ThemeUtils.getColorId(themeClass.getColor()));
				}

				themeClass = PlatformHelper.getThemeClass(readString("MinorLinesClass"));

				if(themeClass != null)
				{
					chartTheme.setMinorLinesColor(ThemeUtils.getColorId(themeClass.getColor()));
					chartTheme.setCategoryMinorLinesColor(ThemeUtils.getColorId(themeClass.getColor()));
				}

				themeClass = PlatformHelper.getThemeClass(readString("OutlineClass"));

				if(themeClass != null)
				{
					chartTheme.setOutlineColor(ThemeUtils.getColorId(themeClass.getColor()));
				}

				aux = readString("SeriesColorCollection");
				chartTheme.setSeriesColors(aux);
			}
		}
	}

	protected final ChartType getChartType()
	{
		return chartType;
	}

	/**
	 * Collections come back as comma-joined strings and Y axis bounds as Float, which is null
	 * while unset or unparsed; any other name returns null.
	 */
	protected final Object getProperty(String name)
	{
		Object property = null;

		if(name.equalsIgnoreCase("SeriesLabelCollection"))
		{
			ArrayList<String> labels = new ArrayList<String>();

			for(String label : seriesLabels)
			{
				labels.add(label);
			}

			property = Services.Strings.join(labels, ",");
		}
		else
		{
			if(name.equalsIgnoreCase("YAxisMinimum"))
			{
				property = this.yAxisMinimum;
			}
			else
			{
				if(name.equalsIgnoreCase("YAxisMaximum"))
				{
					property = this.yAxisMaximum;
				}
				else
				{
					if(name.equalsIgnoreCase("SeriesAttributeCollection"))
					{
						ArrayList<String> attributes = new ArrayList<String>();
						for(String attribute : this.seriesAttributes)
						{
							attributes.add(attribute);
						}

						property = Services.Strings.join(attributes, ",");
					}
					else if(name.equalsIgnoreCase("SeriesFieldCollection"))
					{
						ArrayList<String> fields = new ArrayList<String>();
						for(String field : this.seriesFields)
						{
							fields.add(field);
						}

						property = Services.Strings.join(fields, ",");
					}
				}
			}
		}

		return property;
	}

	protected final void setYAxisMinimum(float newYAxisMinimum)
	{
		this.yAxisMinimum = newYAxisMinimum;
	}

	/**
	 * The first call creates the theme settings with the current chartType, and later calls only
	 * swap the theme class. applyTheme runs in both cases so that the property-based overrides are
	 * applied again over the new class.
	 */
	protected final void setThemeClass(ThemeClassDefinition themeClass)
	{
		if(chartTheme == null)
		{
			chartTheme = new ChartThemeSettings(themeClass, chartType);
		}
		else
		{
			chartTheme.setTheme(themeClass);
		}
		
		applyTheme();
	}

	/**
	 * A later change to series attributes or fields recomputes the names and replaces this array.
	 */
	protected final void setSeriesNames(String[] newSeriesNames)
	{
		this.seriesNames = newSeriesNames;
	}

	/**
	 * Returns true only for series attribute or field changes, which recompute seriesNames and
	 * need the data prepared again. A null value or a parse failure is logged and returns false. A
	 * failed Y axis bound keeps its previous value, because the assignment never happens. Setting
	 * a bound clears its text, so the matching hasInvalid check then reports false.
	 */
	protected final boolean setProperty(String name, Object value)
	{
		boolean requrePrepare = false;

		try
		{
			if(name.equalsIgnoreCase("SeriesLabelCollection"))
			{
				// Labels are translated and split without trimming, the same way the constructor
				// reads them.
				seriesLabels = splitList(Services.Resources.getTranslation(value.toString()), false);
			}
			else
			{
				if(name.equalsIgnoreCase("YAxisMinimum"))
				{
					this.yAxisMinimum = Float.parseFloat(value.toString());
					this.yAxisMinimumText = null;
				}
				else
				{
					if(name.equalsIgnoreCase("YAxisMaximum"))
					{
						this.yAxisMaximum = Float.parseFloat(value.toString());
						this.yAxisMaximumText = null;
					}
					else
					{
						if(name.equalsIgnoreCase("SeriesAttributeCollection"))
						{
							seriesAttributes = splitList(value.toString(), true);
							resolveSeriesNames();
							requrePrepare = true;
						}
						else if(name.equalsIgnoreCase("SeriesFieldCollection"))
						{
							seriesFields = splitList(value.toString(), true);
							resolveSeriesNames();
							requrePrepare = true;
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			Services.Log.Error("SD+ Chart", "Could not apply chart property", ex);
		}

		return requrePrepare;
	}

	protected final void setYAxisMaximum(float newYAxisMaximum)
	{
		this.yAxisMaximum = newYAxisMaximum;
	}

	protected final boolean isAnimation()
	{
		return animation;
	}

	protected final String getCategoryPath()
	{
		return categoryPath;
	}

	protected final String[] getSeriesLabels()
	{
		return seriesLabels;
	}

	protected final String[] getSeriesNames()
	{
		return seriesNames;
	}

	protected final ChartDataMode getDataMode()
	{
		return dataMode;
	}

	protected final ZoomDirection getZoomDirection()
	{
		// The stored text must match a ZoomDirection name exactly, so empty or unknown text gives
		// None.
		ZoomDirection direction = ZoomDirection.None;

		try
		{
			direction = ZoomDirection.valueOf(zoomDirection);
		}
		catch(Exception ex)
		{
			direction = ZoomDirection.None;
		}

		return direction;
	}

	protected final Float getYAxisMinimum()
	{
		return this.yAxisMinimum;
	}

	protected final String getYAxisMinimumText()
	{
		return this.yAxisMinimumText;
	}

	/**
	 * Only text that the constructor failed to parse stays set here, so a true result means the
	 * configured bound text is not a number.
	 */
	protected final boolean hasInvalidYAxisMinimum()
	{
		if(Services.Strings.hasValue(this.yAxisMinimumText))
		{
			try
			{
				Float.parseFloat(this.yAxisMinimumText);
			}
			catch(Exception ex)
			{
				return true;
			}
		}

		return false;
	}

	protected final Float getYAxisMaximum()
	{
		return this.yAxisMaximum;
	}

	protected final String getYAxisMaximumText()
	{
		return this.yAxisMaximumText;
	}

	protected final boolean hasInvalidYAxisMaximum()
	{
		if(Services.Strings.hasValue(this.yAxisMaximumText))
		{
			try
			{
				Float.parseFloat(this.yAxisMaximumText);
			}
			catch(Exception ex)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * The axis inversion flags are read from the control properties on each call rather than
	 * cached at construction.
	 */
	protected final boolean isInvertXAxis()
	{
		return this.readBoolean("InvertXAxis");
	}

	protected final boolean isInvertYAxis()
	{
		return this.readBoolean("InvertYAxis");
	}

	protected final String getDateFormat()
	{
		return this.readString("DateFormat");
	}

	protected final String getTrendline()
	{
		return trendline;
	}

	protected final int getLegendHorizontalGravity()
	{
		return legendHorizontalGravity;
	}

	protected final int getLegendVerticalGravity()
	{
		return legendVerticalGravity;
	}

	protected final ChartThemeSettings getChartTheme()
	{
		return chartTheme;
	}

	protected final LayoutItemDefinition getLayoutItem()
	{
		return layoutItem;
	}

	protected final boolean isLegendHorizontalScroll()
	{
		return readBoolean("LegendHorizontalScroll");
	}
}
