/*
 * Builds and updates a chart legend made of rows of color-icon and text-label pairs inside a
 * GxLinearLayout. buildLegendItems creates one LegendViewHolder per label and appends it to the
 * caller's holders list in label order. applyLegendColors then colors holder i with series color
 * i, so it must run after the holders exist. refreshLegend reacts to label changes by relabeling
 * in place, or by clearing and rebuilding views and holders when the count differs.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.artech.base.metadata.theme.ThemeClassDefinition;
import com.artech.base.services.Services;
import com.artech.controls.GxLinearLayout;

import java.util.ArrayList;
import java.util.List;

final class ChartLegendBuilder {
    /**
     * A null legend is skipped. Without an override theme class the legend background takes the
     * theme's axis label color; with one, that class styles the legend. Holder order must match
     * series order for the colors to line up.
     */
    protected static final void applyLegendColors(GxLinearLayout legend, List holders, ChartConfig config) {
        if (legend != null) {
            ChartThemeSettings theme = config.getTheme();
            ThemeClassDefinition themeClass = theme.getOverrideClass();
            if (themeClass == null) {
                legend.setBackgroundColor(theme.getAxisLabelColor());
            }
            else {
                legend.setThemeClass(themeClass);
            }
            for (int i = 0; i < holders.size(); i++) {
                LegendViewHolder holder = (LegendViewHolder)holders.get(i);
                holder.icon.setBackgroundColor(theme.getSeriesColor(i));
                holder.label.setTextColor(theme.getColor(i));
            }
        }
    }

    protected static final void buildLegendItems(GxLinearLayout defaultLegend, List holders, ChartConfig config, ChartDataProvider data, Context context)
    {
        // Pie legends show one entry per data item label instead of one per series, and an empty
        // label list falls back to series names. Every label must be non-null, since its length is
        // read.
        String[] labels = config.getSeriesLabels();
        if (config.getChartType() == ChartType.Pie) {
            ArrayList items = data.getItems();
            labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                ChartDataItem item = (ChartDataItem)items.get(i);
                labels[i] = item.getLabel();
            }
        }
        if (labels.length == 0) {
            labels = config.getSeriesNames();
        }
        int longest = 0;
        for (String label : labels) {
            if (label.length() > longest) {
                longest = label.length();
            }
        }
        // Longer labels leave room for fewer legend items per row
        int itemsPerRow;
        // Example: a longest label of 12 characters gives 2 items per row, so 5 labels need 1 +
        // 4/2 = 3 rows. With no labels, integer division truncates (-1)/3 to 0, so one empty row
        // is still made.
        if (longest >= 15) {
            itemsPerRow = 1;
        } else {
            if (longest >= 10)
                itemsPerRow = 2;
            else {
                itemsPerRow = 3;
            }
        }
        int rows = 1 + (labels.length - 1) / itemsPerRow;
        boolean horizontalScroll = config.isLegendHorizontalScroll();
        // Scrolling puts every item on one row. With no labels itemsPerRow becomes 0, but the item
        // loop never runs, so it never divides by zero.
        if (horizontalScroll) {
            rows = 1;
            itemsPerRow = labels.length;
        }
        // Centered vertically, with the configured horizontal gravity
        int alignment = Gravity.CENTER_VERTICAL | config.getLegendHorizontalAlignment();
        // Legend height is 40dp per row, so for example 3 rows give 120dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rows * Services.Device.dipsToPixels(40), 1.0F);
        params.setMargins(0, 0, 0, 5);
        defaultLegend.setLayoutParams(params);
        defaultLegend.setGravity(alignment);
        defaultLegend.setOrientation(LinearLayout.VERTICAL);

        HorizontalScrollView scroller = null;
        // A HorizontalScrollView accepts a single child, which holds here because scrolling forces
        // exactly one row.
        if (horizontalScroll) {
            scroller = new HorizontalScrollView(context);
            scroller.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Services.Device.dipsToPixels(40), alignment));

            defaultLegend.addView(scroller);
        }
        LinearLayout[] rowLayouts = new LinearLayout[rows];
        for (int r = 0; r < rows; r++)
        {
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Services.Device.dipsToPixels(40), 1.0F));
            row.setGravity(alignment);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(5, 0, 5, 0);
            if (horizontalScroll) {
                scroller.addView(row);
            }else
            {
                defaultLegend.addView(row);
            }
            rowLayouts[r] = row;
        }
        for (int i = 0; i < labels.length; i++)
        {
            LegendViewHolder holder = new LegendViewHolder();
            holders.add(holder);
            holder.icon = new ImageView(context);
            int size = Services.Device.dipsToPixels(15);
            holder.icon.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            holder.icon.setAdjustViewBounds(true);

            holder.label = new TextView(context);
            holder.label.setText(labels[i]);
            holder.label.setPadding(5, 0, 5, 0);
            holder.label.setGravity(alignment);
            holder.label.setLines(1);

            // Integer division fills rows in order; with 2 items per row, items 0 and 1 go to row
            // 0 and item 2 goes to row 1.
            rowLayouts[(i / itemsPerRow)].addView(holder.icon);
            rowLayouts[(i / itemsPerRow)].addView(holder.label);
        }
    }

    protected static final void refreshLegend(String property, GxLinearLayout defaultLegend, List holders, ChartConfig config, ChartDataProvider data, Context context)
    {
        // Only SeriesLabelCollection changes are handled; other properties and a null legend are
        // ignored.
        if ((defaultLegend != null) && (property.equalsIgnoreCase("SeriesLabelCollection"))) {
            String[] labels = config.getSeriesLabels();
            // A different count needs new views, so everything is torn down and rebuilt, and
            // colors are reapplied because the new holders have none yet. An equal count only
            // replaces the text.
            if (labels.length != holders.size()) {
                defaultLegend.removeAllViews();
                holders.clear();
                buildLegendItems(defaultLegend, holders, config, data, context);
                applyLegendColors(defaultLegend, holders, config);
            }
            else {
                for (int i = 0; i < holders.size(); i++) {
                    LegendViewHolder holder = (LegendViewHolder)holders.get(i);
                    holder.label.setText("");
                    if (labels.length > i)
                        holder.label.setText(labels[i]);
                }
            }
        }
    }
}
