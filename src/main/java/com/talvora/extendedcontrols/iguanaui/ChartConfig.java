/*
 * Reads a chart control's design-time properties from the layout item's ControlInfo, each under
 * the "@IguanaUICharts" name prefix, and turns them into typed settings. The constructor parses
 * chart type and stacking mode, marker, theme, series names and labels, category, legend alignment
 * and y-axis bounds. Builders and ChartLegendBuilder then read these settings through the getters.
 * A static registry maps each ChartType to its layout kind, series or view class and builder, and
 * getSeriesType looks up the entry for the parsed type. setProperty and getProperty change or read
 * the series collections and y-axis bounds at run time, and series names are rebuilt whenever
 * attributes or fields change. Several getters read their property afresh on each call instead of
 * caching it.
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
import com.infragistics.controls.charts.AreaSeries;
import com.infragistics.controls.charts.AxisLabelsLocation;
import com.infragistics.controls.charts.BarSeries;
import com.infragistics.controls.charts.ColumnSeries;
import com.infragistics.controls.charts.LineSeries;
import com.infragistics.controls.charts.MarkerType;
import com.infragistics.controls.charts.PieChartView;
import com.infragistics.controls.charts.PointSeries;
import com.infragistics.controls.charts.RadialAreaSeries;
import com.infragistics.controls.charts.RadialColumnSeries;
import com.infragistics.controls.charts.RadialLineSeries;
import com.infragistics.controls.charts.RadialPieSeries;
import com.infragistics.controls.charts.RangeAreaSeries;
import com.infragistics.controls.charts.RangeColumnSeries;
import com.infragistics.controls.charts.SplineAreaSeries;
import com.infragistics.controls.charts.SplineSeries;
import com.infragistics.controls.charts.StepAreaSeries;
import com.infragistics.controls.charts.StepLineSeries;
import com.infragistics.controls.charts.WaterfallSeries;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

final class ChartConfig {

    /**
     * Registry keyed by ChartType. Each entry pairs the type with its layout kind, the
     * Infragistics series or view class and the builder class that assembles it. Area, Column,
     * Line, the step, spline, Point and Waterfall types all share ColumnChartBuilder, and only Bar
     * uses the vertical category layout.
     */
    private static final Hashtable chartTypes = new Hashtable();
    static {
        chartTypes.put(ChartType.Pie, new ChartRegistryEntry(ChartType.Pie, ChartLayoutKind.Pie, PieChartView.class, PieChartBuilder.class));
        chartTypes.put(ChartType.Bar, new ChartRegistryEntry(ChartType.Bar, ChartLayoutKind.VerticalCategory, BarSeries.class, BarChartBuilder.class));
        chartTypes.put(ChartType.Area, new ChartRegistryEntry(ChartType.Area, ChartLayoutKind.HorizontalCategory, AreaSeries.class, ColumnChartBuilder.class));
        chartTypes.put(ChartType.Column, new ChartRegistryEntry(ChartType.Column, ChartLayoutKind.HorizontalCategory, ColumnSeries.class, ColumnChartBuilder.class));
        chartTypes.put(ChartType.Line, new ChartRegistryEntry(ChartType.Line, ChartLayoutKind.HorizontalCategory, LineSeries.class, ColumnChartBuilder.class));
        chartTypes.put(ChartType.StepLine, new ChartRegistryEntry(ChartType.StepLine, ChartLayoutKind.HorizontalCategory, StepLineSeries.class, ColumnChartBuilder.class));
        chartTypes.put(ChartType.StepArea, new ChartRegistryEntry(ChartType.StepArea, ChartLayoutKind.HorizontalCategory, StepAreaSeries.class, ColumnChartBuilder.class));
        chartTypes.put(ChartType.SPLine, new ChartRegistryEntry(ChartType.SPLine, ChartLayoutKind.HorizontalCategory, SplineSeries.class, ColumnChartBuilder.class));
        chartTypes.put(ChartType.SPLineArea, new ChartRegistryEntry(ChartType.SPLineArea, ChartLayoutKind.HorizontalCategory, SplineAreaSeries.class, ColumnChartBuilder.class));
        chartTypes.put(ChartType.Point, new ChartRegistryEntry(ChartType.Point, ChartLayoutKind.HorizontalCategory, PointSeries.class, ColumnChartBuilder.class));
        chartTypes.put(ChartType.Waterfall, new ChartRegistryEntry(ChartType.Waterfall, ChartLayoutKind.HorizontalCategory, WaterfallSeries.class, ColumnChartBuilder.class));
        chartTypes.put(ChartType.RangeArea, new ChartRegistryEntry(ChartType.RangeArea, ChartLayoutKind.RangedHorizontal, RangeAreaSeries.class, RangeChartBuilder.class));
        chartTypes.put(ChartType.RangeColumn, new ChartRegistryEntry(ChartType.RangeColumn, ChartLayoutKind.RangedHorizontal, RangeColumnSeries.class, RangeChartBuilder.class));
        chartTypes.put(ChartType.RadialArea, new ChartRegistryEntry(ChartType.RadialArea, ChartLayoutKind.Radial, RadialAreaSeries.class, RadialChartBuilder.class));
        chartTypes.put(ChartType.RadialColumn, new ChartRegistryEntry(ChartType.RadialColumn, ChartLayoutKind.Radial, RadialColumnSeries.class, RadialChartBuilder.class));
        chartTypes.put(ChartType.RadialLine, new ChartRegistryEntry(ChartType.RadialLine, ChartLayoutKind.Radial, RadialLineSeries.class, RadialChartBuilder.class));
        chartTypes.put(ChartType.RadialPie, new ChartRegistryEntry(ChartType.RadialPie, ChartLayoutKind.Radial, RadialPieSeries.class, RadialChartBuilder.class));
    }

    private final String prefix = "@IguanaUICharts";
    private final LayoutItemDefinition layoutItem;
    private final ControlInfo controlInfo;

    /**
     * Fields get defaults first, so a missing or unparsable property still leaves a usable value.
     * The chart type must be parsed before setThemeClass, because a new ChartThemeSettings is
     * built with the current chart type. Attributes and fields must be split before
     * buildSeriesNames combines them.
     */
    protected ChartConfig(LayoutItemDefinition layoutItem) {
        this.layoutItem = layoutItem;
        this.controlInfo = layoutItem.getControlInfo();
        this.categoryName = "";
        this.chartType = ChartType.Area;
        this.dataMode = ChartDataMode.Normal;
        this.zoom = "";
        this.trendline = "";
        this.animated = true;

        String chartType = getStringProperty("ChartType");
        if (Services.Strings.hasValue(chartType)) {
            // Stacked100 is tested before Stacked because "Stacked" is also a substring of it. For
            // example "ColumnStacked100" gives mode Stacked100 with base type "Column", while
            // "ColumnStacked" gives Stacked with "Column".
            if (chartType.contains("Stacked100")) {
                this.dataMode = ChartDataMode.Stacked100;
                chartType = chartType.replace("Stacked100", "");
            }
            else if (chartType.contains("Stacked")) {
                this.dataMode = ChartDataMode.Stacked;
                chartType = chartType.replace("Stacked", "");
            }

            // Enum.valueOf is case-sensitive, so a base name that matches no ChartType constant
            // falls back to Area, keeping any stacking mode already chosen.
            try {
                this.chartType = ChartType.valueOf(chartType);
            } catch (Exception ex) {
                this.chartType = ChartType.Area;
            }
        }


        this.markerType = MarkerType.NONE;
        String marker = getStringProperty("MarkerType");
        // A missing name makes valueOf throw just as an unknown one does, and both end in NONE.
        try {
            this.markerType = MarkerType.valueOf(marker);
        } catch (Exception ex) {
            this.markerType = MarkerType.NONE;
        }

        setThemeClass(layoutItem.getThemeClass());

        applyTheme();

        Vector dataItems = new Vector();
        layoutItem.getLayout().getDataItems(layoutItem, dataItems);

        String attributes = getStringProperty("SeriesAttributeCollection");
        // Spaces are stripped before splitting, so "A, B" yields "A" and "B".
        this.seriesAttributes = splitValues(attributes, true);
        String fields = getStringProperty("SeriesFieldCollection");
        this.seriesFields = splitValues(fields, true);

        buildSeriesNames();

        // Labels are read translated and keep their spaces, because they are shown as text.
        String value = this.controlInfo.getTranslatedProperty(prefix + "SeriesLabelCollection");
        this.seriesLabels = splitValues(value, false);
        String attribute = getStringProperty("CategoryAttribute");
        String field = getStringProperty("CategoryField");
        // qualifyName returns null when no attribute is set. Null and a literal "(none)" both
        // become the empty string, so getCategoryName never returns null.
        this.categoryName = qualifyName(attribute, field);
        if ((this.categoryName == null) || (this.categoryName.equalsIgnoreCase("(none)"))) {
            this.categoryName = "";
        }
        this.zoom = getStringProperty("Zoom");
        this.trendline = getStringProperty("Trendline");
        this.animated = getBooleanProperty("Animation");

        value = getStringProperty("LegendHorizontalAlignment");
        // Only "left" and "right", in any case, change the default centered legend; any other
        // value keeps CENTER_HORIZONTAL.
        this.legendHorizontalAlignment = Gravity.CENTER_HORIZONTAL;
        if (Services.Strings.hasValue(value)) {
            if (value.equalsIgnoreCase("left"))
                this.legendHorizontalAlignment = Gravity.LEFT;
            if (value.equalsIgnoreCase("right")) {
                this.legendHorizontalAlignment = Gravity.RIGHT;
            }
        }
        // NO_GRAVITY means no legend.
        value = getStringProperty("LegendVerticalAlignment");
        // Defaults to TOP, and unrecognized values also keep TOP.
        this.legendVerticalAlignment = Gravity.TOP;
        if (Services.Strings.hasValue(value)) {
            if (value.equalsIgnoreCase("bottom"))
                this.legendVerticalAlignment = Gravity.BOTTOM;
            if (value.equalsIgnoreCase("top"))
                this.legendVerticalAlignment = Gravity.TOP;
            if (value.equalsIgnoreCase("none"))
                this.legendVerticalAlignment = Gravity.NO_GRAVITY;
        }
        // Text that parses as a number moves into yAxisMaximum and the text is cleared, so text
        // left afterwards means parsing failed. For example "100" gives 100.0 with null text,
        // while "abc" leaves yAxisMaximum null and keeps "abc" for hasInvalidYAxisMaximum.
        this.yAxisMaximumText = getStringProperty("YAxisMaximum");
        if (Services.Strings.hasValue(this.yAxisMaximumText)) {
            try {
                this.yAxisMaximum = Double.parseDouble(this.yAxisMaximumText);
                this.yAxisMaximumText = null;
            } catch (Exception ex) {
            }
        }
        // Same split as the maximum: a parsed value goes to yAxisMinimum and clears the text, and
        // unparsable text is kept.
        this.yAxisMinimumText = getStringProperty("YAxisMinimum");
        if (Services.Strings.hasValue(this.yAxisMinimumText))
            try {
                this.yAxisMinimum = Double.parseDouble(this.yAxisMinimumText);
                this.yAxisMinimumText = null;
            }
            catch (Exception ex)
            {
            }
    }

    /**
     * Per-series arrays split from comma-separated properties. seriesNames is derived from
     * attributes and fields by buildSeriesNames, or replaced outright through setSeriesNames.
     */
    private String[] seriesNames;
    private String[] seriesLabels;
    private String[] seriesFields;
    private String[] seriesAttributes;

    /**
     * Every field is qualified against the first attribute only. With no fields or no attributes,
     * the attribute list itself is used as the names.
     */
    private void buildSeriesNames() {
        // Example: attributes "Sales" with fields "Total,,Count" (split keeps the inner empty
        // entry) give "Sales.Total", "Sales", "Sales.Count", provided Sales is not the grid's data
        // source member.
        if ((this.seriesFields.length > 0) && (this.seriesAttributes.length > 0)) {
            this.seriesNames = new String[this.seriesFields.length];
            for (int i = 0; i < this.seriesFields.length; i++) {
                String attribute = this.seriesAttributes[0];
                String field = this.seriesFields[i];
                if (Services.Strings.hasValue(field))
                    this.seriesNames[i] = qualifyName(attribute, field);
                else {
                    this.seriesNames[i] = attribute;
                }
            }
        }
        else this.seriesNames = this.seriesAttributes;
    }

    private ChartType chartType;
    private ChartDataMode dataMode;
    private MarkerType markerType;
    private String categoryName;
    private String zoom;
    private String trendline;
    private boolean animated;
    private int legendHorizontalAlignment;
    private int legendVerticalAlignment;
    /**
     * Boxed so that null means no numeric bound was parsed or set.
     */
    private Double yAxisMinimum;
    private Double yAxisMaximum;
    private String yAxisMinimumText;
    private String yAxisMaximumText;
    /**
     * Created by the first setThemeClass call and updated in place afterwards.
     */
    private ChartThemeSettings themeStyle;

    /**
     * With UseCustomThemeClass set, only that flag is passed on and no other theme property is
     * read. Otherwise overlap is applied along with either a preset or per-element theme classes.
     */
    private void applyTheme() {
        boolean customTheme = getBooleanProperty("UseCustomThemeClass");
        this.themeStyle.setCustomTheme(customTheme);
        if (!customTheme) {
            // A missing or non-numeric Overlap becomes 0 through getFloatProperty.
            float overlap = getFloatProperty("Overlap");
            this.themeStyle.setOverlap(overlap);

            String theme = getStringProperty("Theme");
            // An empty theme name or "dark" selects the dark preset and "light" selects the light
            // one. Any other name starts from a blank preset and takes its colors from the named
            // classes below.
            if ((!Services.Strings.hasValue(theme)) || (theme.equalsIgnoreCase("dark"))) {
                this.themeStyle.applyDarkTheme();
            }
            else if (theme.equalsIgnoreCase("light")) {
                this.themeStyle.applyLightTheme();
            }
            else {
                this.themeStyle.applyBlankTheme();
                String className = getStringProperty("LabelClass");
                ThemeClassDefinition theClass = PlatformHelper.getThemeClass(className);
                // A class that cannot be resolved is skipped, leaving the blank preset's color.
                // The label class color is used for both value labels and category labels.
                if (theClass != null) {
                    this.themeStyle.setLabelColor(ThemeUtils.getColorId(theClass.getColor()));
                    this.themeStyle.setCategoryLabelColor(ThemeUtils.getColorId(theClass.getColor()));
                }
                className = getStringProperty("LegendClass");
                theClass = PlatformHelper.getThemeClass(className);
                // Unlike the other classes, the legend class is stored even when null, which
                // clears any earlier override. applyLegendColors then falls back to a plain
                // background color.
                this.themeStyle.setOverrideClass(theClass);

                className = getStringProperty("SeriesTransparencyGradient");
                if (Services.Strings.hasValue(className))
                {
                    // The value is normalized by dropping a leading "#" and prefixing "#000000"
                    // before ThemeUtils parses it. Only the alpha channel of the parsed color is
                    // passed on.
                    if (className.startsWith("#"))
                        className = className.substring(1);
                    className = "#000000" + className;
                    int color = ThemeUtils.getColorId(className);
                    int alpha = Color.alpha(color);
                    this.themeStyle.setTransparencyGradient(alpha);
                }
                className = getStringProperty("MajorLinesClass");
                theClass = PlatformHelper.getThemeClass(className);
                if (theClass != null) {
                    this.themeStyle.setMajorLinesColor(ThemeUtils.getColorId(theClass.getColor()));
                    this.themeStyle.setCategoryMajorLinesColor(ThemeUtils.getColorId(theClass.getColor()));
                }
                className = getStringProperty("MinorLinesClass");
                theClass = PlatformHelper.getThemeClass(className);
                if (theClass != null) {
                    this.themeStyle.setMinorLinesColor(ThemeUtils.getColorId(theClass.getColor()));
                    this.themeStyle.setCategoryMinorLinesColor(ThemeUtils.getColorId(theClass.getColor()));
                }
                className = getStringProperty("OutlineClass");
                theClass = PlatformHelper.getThemeClass(className);
                if (theClass != null) {
                    this.themeStyle.setOutlineColor(ThemeUtils.getColorId(theClass.getColor()));
                }

                // Passed through exactly as read, without splitting here.
                String colors = getStringProperty("SeriesColorCollection");
                this.themeStyle.setSeriesColors(colors);
            }
        }
    }

    /**
     * Returns null for an empty or "(none)" attribute, the attribute itself when the field is
     * empty, and a qualified name otherwise. When both have values, the layout item must be a
     * GridDefinition or the cast fails.
     */
    private String qualifyName(String attribute, String field) {
        if ((attribute == null) || (!Services.Strings.hasValue(attribute)) || (attribute.equalsIgnoreCase("(none)"))) {
            attribute = null;
        }
        else if (Services.Strings.hasValue(field)) {
            // A field of the grid's own data source member is used alone, minus a leading
            // "Item(0)." matched ignoring case. For example member "Orders" with "Item(0).Total"
            // gives "Total", while attribute "Customer" with field "Name" gives "Customer.Name".
            if (attribute.equalsIgnoreCase(((GridDefinition) this.layoutItem).getDataSourceMember())) {
                if (Strings.starsWithIgnoreCase(field, "Item(0).")) {
                    field = field.substring(8);
                }
                attribute = field;
            }
            else {
                attribute = attribute + "." + field;
            }
        }
        return attribute;
    }

    /**
     * Every "(none)" is removed first, and a null property throws inside the try, yielding an
     * empty array. String.split drops trailing empty entries but keeps inner ones, so "A,
     * B,(none)" with removeSpaces gives ["A","B"], and "A,,B" gives ["A","","B"].
     */
    private static String[] splitValues(String property, boolean removeSpaces) {
        String[] rv;
        try {
            property = property.replace("(none)", "");
            if (property.length() == 0) {
                rv = new String[0];
            }
            else {
                if (removeSpaces) {
                    property = property.replace(" ", "");
                }
                rv = property.split(",");
            }
        } catch (Exception ex) {
            rv = new String[0];
        }
        return rv;
    }

    private String getStringProperty(String name) {
        return this.controlInfo.optStringProperty(prefix + name);
    }

    private boolean getBooleanProperty(String name) {
        return this.controlInfo.optBooleanProperty(prefix + name);
    }

    /**
     * Missing or non-numeric values give 0.
     */
    private float getFloatProperty(String name) {
        String prop = this.controlInfo.optStringProperty(prefix + name);
        float f;
        try
        {
            f = Float.parseFloat(prop);
        } catch (Exception ex) {
            f = 0.0F;
        }
        return f;
    }

    /**
     * Only the literal "none", ignoring case, hides the labels. getYAxisLabelsLocation also parses
     * this same property as a location.
     */
    protected final boolean isYAxisLabelsHidden() {
        boolean rv = false;
        String valuePosition = getStringProperty("YAxisLabelsPosition");
        if ((Strings.hasValue(valuePosition)) && (valuePosition.equalsIgnoreCase("none"))) {
            rv = true;
        }
        return rv;
    }

    /**
     * Same rule as the y axis, applied to XAxisLabelsPosition.
     */
    protected final boolean isXAxisLabelsHidden() {
        boolean rv = false;
        String valuePosition = getStringProperty("XAxisLabelsPosition");
        if ((Strings.hasValue(valuePosition)) && (valuePosition.equalsIgnoreCase("none"))) {
            rv = true;
        }
        return rv;
    }

    protected final ChartDataMode getDataMode() {
        return this.dataMode;
    }

    /**
     * Collections are joined back with commas, so attributes and fields come back without the
     * spaces removed at split time. The y-axis bounds are returned as Double and may be null, and
     * any other name returns null.
     */
    protected final Object getProperty(String name) {
        Object rv = null;
        if (name.equalsIgnoreCase("SeriesLabelCollection")) {
            ArrayList list = new ArrayList();
            for (String val : this.seriesLabels) {
                list.add(val);
            }
            rv = Services.Strings.join(list, ",");
        }
        else if (name.equalsIgnoreCase("YAxisMinimum"))
        {
            rv = this.yAxisMinimum;
        }
        else if (name.equalsIgnoreCase("YAxisMaximum"))
        {
            rv = this.yAxisMaximum;
        }
        else if (name.equalsIgnoreCase("SeriesAttributeCollection")) {
            ArrayList list = new ArrayList();
            for (String val : this.seriesAttributes) {
                list.add(val);
            }
            rv = Services.Strings.join(list, ",");
        }
        else if (name.equalsIgnoreCase("SeriesFieldCollection")) {
            ArrayList list = new ArrayList();
            for (String val : this.seriesFields) {
                list.add(val);
            }
            rv = Services.Strings.join(list, ",");
        }
        return rv;
    }

    /**
     * Sets only the numeric bound and keeps any leftover text from construction, unlike
     * setProperty, which clears it.
     */
    protected final void setYAxisMinimum(double min) {
        this.yAxisMinimum = min;
    }

    /**
     * The first call builds ChartThemeSettings with the current chart type, and later calls swap
     * the class in place. Either way applyTheme runs again, so the property-driven settings are
     * layered over the new class.
     */
    protected final void setThemeClass(ThemeClassDefinition themeClass) {
        if (this.themeStyle == null)
            this.themeStyle = new ChartThemeSettings(themeClass, this.chartType);
        else
            this.themeStyle.setTheme(themeClass);
        applyTheme();
    }

    protected final void setSeriesNames(String[] names) {
        this.seriesNames = names;
    }

    /**
     * Returns true only after a series attribute or field collection is replaced, since only those
     * rebuild series names. Label and y-axis updates return false even when they succeed, and a
     * null value or bad number is caught, logged and also gives false.
     */
    protected final boolean setProperty(String name, Object value) {
        boolean rv = false;
        try
        {
            if (name.equalsIgnoreCase("SeriesLabelCollection")) {
                // The new text goes through translation before splitting, matching the translated
                // read in the constructor.
                String translated = Services.Resources.getTranslation(value.toString());
                this.seriesLabels = splitValues(translated, false);
            }
            else if (name.equalsIgnoreCase("YAxisMinimum")) {
                // Parsing happens before assignment, so a bad number leaves the previous bound and
                // text unchanged.
                this.yAxisMinimum = Double.parseDouble(value.toString());
                this.yAxisMinimumText = null;
            }
            else if (name.equalsIgnoreCase("YAxisMaximum")) {
                this.yAxisMaximum = Double.parseDouble(value.toString());
                this.yAxisMaximumText = null;
            }
            else if (name.equalsIgnoreCase("SeriesAttributeCollection")) {
                this.seriesAttributes = splitValues(value.toString(), true);
                buildSeriesNames();
                rv = true;
            }
            else if (name.equalsIgnoreCase("SeriesFieldCollection")) {
                this.seriesFields = splitValues(value.toString(), true);
                buildSeriesNames();
                rv = true;
            }
        } catch (Exception ex) {
            Services.Log.Error("ExtendedCharts", "Could not apply chart property", ex);
        }

        return rv;
    }

    protected final boolean isAnimated() {
        return this.animated;
    }

    protected final ChartType getChartType() {
        return this.chartType;
    }

    protected final void setYAxisMaximum(double max) {
        this.yAxisMaximum = max;
    }

    protected final String getCategoryName() {
        return this.categoryName;
    }

    protected final String[] getSeriesLabels() {
        return this.seriesLabels;
    }

    /**
     * Looks up the registry entry for the current chart type; a type without an entry yields null.
     */
    protected final ChartRegistryEntry getSeriesType() {
        return (ChartRegistryEntry)chartTypes.get(this.chartType);
    }

    protected final String[] getSeriesNames() {
        return this.seriesNames;
    }

    protected final Double getYAxisMaximum() {
        return this.yAxisMaximum;
    }

    protected final Double getYAxisMinimum() {
        return this.yAxisMinimum;
    }

    protected final String getYAxisMaximumText() {
        return this.yAxisMaximumText;
    }

    protected final String getYAxisMinimumText() {
        return this.yAxisMinimumText;
    }

    /**
     * Text remains only after Double.parseDouble rejected it in the constructor, and this checks
     * that it also fails to parse as a float.
     */
    protected final boolean hasInvalidYAxisMaximum() {
        boolean rv = false;
        if (Services.Strings.hasValue(this.yAxisMaximumText)) {
            try {
                Float.parseFloat(this.yAxisMaximumText);
            } catch (Exception ex) {
                rv = true;
            }
        }
        return rv;
    }

    protected final boolean hasInvalidYAxisMinimum() {
        boolean rv = false;
        if (Services.Strings.hasValue(this.yAxisMinimumText)) {
            try {
                Float.parseFloat(this.yAxisMinimumText);
            } catch (Exception ex) {
                rv = true;
            }
        }
        return rv;
    }

    /**
     * The zoom text is parsed on every call. An empty or unknown name, matched case-sensitively
     * against ZoomDirection constants, gives None.
     */
    protected final ZoomDirection getZoomDirection() {
        ZoomDirection direction = ZoomDirection.None;
        try
        {
            direction = ZoomDirection.valueOf(this.zoom);
        } catch (Exception ex) {
            direction = ZoomDirection.None;
        }
        return direction;
    }

    /**
     * Read from the control properties on every call rather than cached by the constructor.
     */
    protected final boolean isXAxisInverted() {
        return getBooleanProperty("InvertXAxis");
    }

    protected final boolean isYAxisInverted() {
        return getBooleanProperty("InvertYAxis");
    }

    protected final String getDateFormat()
    {
        return getStringProperty("DateFormat");
    }

    protected final String getTrendline() {
        return this.trendline;
    }

    protected final int getLegendHorizontalAlignment() {
        return this.legendHorizontalAlignment;
    }

    protected final int getLegendVerticalAlignment() {
        return this.legendVerticalAlignment;
    }

    protected final ChartThemeSettings getTheme() {
        return this.themeStyle;
    }

    protected final LayoutItemDefinition getLayoutItem() {
        return this.layoutItem;
    }

    protected final boolean isLegendHorizontalScroll() {
        return getBooleanProperty("LegendHorizontalScroll");
    }

    protected final MarkerType getMarkerType() {
        return this.markerType;
    }

    /**
     * The property text must exactly match an AxisLabelsLocation constant; anything else falls
     * back to OUTSIDEBOTTOM.
     */
    protected final AxisLabelsLocation getXAxisLabelsLocation() {
        AxisLabelsLocation location = AxisLabelsLocation.OUTSIDEBOTTOM;
        try {
            location = AxisLabelsLocation.valueOf(getStringProperty("XAxisLabelsPosition"));
        } catch (Exception ex) {
            location = AxisLabelsLocation.OUTSIDEBOTTOM;
        }
        return location;
    }

    /**
     * Same rule as the x axis, with OUTSIDELEFT as the fallback.
     */
    protected final AxisLabelsLocation getYAxisLabelsLocation() {
        AxisLabelsLocation location = AxisLabelsLocation.OUTSIDELEFT;
        try {
            location = AxisLabelsLocation.valueOf(getStringProperty("YAxisLabelsPosition"));
        } catch (Exception ex) {
            location = AxisLabelsLocation.OUTSIDELEFT;
        }
        return location;
    }
}
