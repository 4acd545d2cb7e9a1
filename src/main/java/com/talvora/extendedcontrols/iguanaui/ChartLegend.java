/*
 * Builds and maintains a chart's legend as rows of colored icon and text pairs inside a
 * LinearLayout supplied by the caller. buildLegend creates the views and appends one
 * LegendViewHolder per label to the shared legendItems list. applyLegendTheme and
 * updateLegendLabels later walk that same list by index, so position i of the list must stay
 * series i. Labels fall back to the series names when none are set, both when building and when
 * updating.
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

import java.util.List;

final class ChartLegend
{

	protected static final void buildLegend(LinearLayout legendContainer, List<LegendViewHolder> legendItems, ChartSettings configSettings, Context context)
	{
		String[] labels = configSettings.getSeriesLabels();

		// An empty label list falls back to the series names, so the legend still shows one entry
		// per series.
		if(labels.length == 0)
			labels = configSettings.getSeriesNames();

		// Determine max label size.
		int count = 0;

		for(int i = 0; i < labels.length; i++)
		{
			String label = labels[i];

			if(label.length() > count)
				count = label.length();
		}

		// Calculate number of columns and rows.
		int columnCount = 0;

		// Longer labels get fewer columns. A longest label of 12 characters gives 2 columns, and 7
		// such labels then need ((7 - 1) / 2) + 1 = 4 rows. With no labels, Java's integer
		// division of -1 gives 0, so one empty row is still made.
		if(count >= 15)
			columnCount = 1;
		else if(count >= 10)
			columnCount = 2;
		else
			columnCount = 3;

		int rowCount = ((labels.length - 1) / columnCount) + 1;
		boolean horizontalScroll = configSettings.isLegendHorizontalScroll();

		if(horizontalScroll)
		{
			// A single row puts every item side by side, and it also keeps the
			// HorizontalScrollView at the one direct child it allows.
			rowCount = 1;
			columnCount = labels.length;
		}
		
		int selfGravity = Gravity.CENTER_VERTICAL | configSettings.getLegendHorizontalGravity();

		// Set legend container Layout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Services.Device.dipsToPixels(40) * rowCount, 1f);
		// The container is 40 dp tall per row, which matches the fixed 40 dp height given to each
		// row below.
		layoutParams.setMargins(0, 0, 0, 5);
		legendContainer.setLayoutParams(layoutParams);
		legendContainer.setGravity(selfGravity);
		legendContainer.setOrientation(LinearLayout.VERTICAL);

		HorizontalScrollView scrollContainer = null;

		if(horizontalScroll)
		{
			scrollContainer = new HorizontalScrollView(context);
			scrollContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Services.Device.dipsToPixels(40), selfGravity));
			legendContainer.addView(scrollContainer);
		}

		// Create empty rows.
		LinearLayout[] rows = new LinearLayout[rowCount];
		LinearLayout row = null;

		for(int rowIndex = 0; rowIndex < rowCount; rowIndex++)
		{
			row = new LinearLayout(context);
			row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Services.Device.dipsToPixels(40), 1f));
			row.setGravity(selfGravity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(5, 0, 5, 0);

			if(horizontalScroll)
			{
				scrollContainer.addView(row);
			}
			else
			{
				legendContainer.addView(row);
			}

			rows[rowIndex] = row;
		}

		// Create and add legend items.
		LegendViewHolder legendItem = null;
		ViewGroup.LayoutParams itemParams = null;
		int pixels = 0;

		for(int index = 0; index < labels.length; index++)
		{
			legendItem = new LegendViewHolder();
			// Items are appended in label order, and applyLegendTheme uses that order as the index
			// for each series color.
			legendItems.add(legendItem);

			legendItem.icon = new ImageView(context);
			pixels = Services.Device.dipsToPixels(15);
			itemParams = new ViewGroup.LayoutParams(pixels, pixels);
			legendItem.icon.setLayoutParams(itemParams);
			legendItem.icon.setAdjustViewBounds(true);

			legendItem.label = new TextView(context);
			legendItem.label.setText(labels[index]);
			legendItem.label.setPadding(5, 0, 5, 0);
			legendItem.label.setGravity(selfGravity);
			legendItem.label.setLines(1);

			// Items fill rows left to right: with 3 columns, label index 4 goes to row 4 / 3 = 1,
			// the second row. In horizontal-scroll mode columnCount equals the label count, so
			// every index maps to row 0.
			int rowNumber = index / columnCount;
			rows[rowNumber].addView(legendItem.icon);
			rows[rowNumber].addView(legendItem.label);
		}
	}

	protected static final void applyLegendTheme(GxLinearLayout legend, List<LegendViewHolder> legendItems, ChartSettings configSettings)
	{
		// Without a legend view nothing is themed, and the item views keep their defaults.
		if(legend != null)
		{
			ChartThemeSettings chartTheme = configSettings.getChartTheme();
			ThemeClassDefinition legendClass = chartTheme.getOverrideClass();

			// An override theme class takes precedence; otherwise the legend background uses the
			// chart theme's axis label color.
			if(legendClass != null)
			{
				legend.setThemeClass(legendClass);
			}
			else
			{
				legend.setBackgroundColor(chartTheme.getAxisLabelColor());
			}

			for(int i = 0; i < legendItems.size(); i++)
			{
				LegendViewHolder legendItem = legendItems.get(i);
				// The icon shows the series color at the same index as its label, while the label
				// text uses the theme's general color at that index.
				legendItem.icon.setBackgroundColor(chartTheme.getSeriesColor(i));
				legendItem.label.setTextColor(chartTheme.getColor(i));
			}
		}
	}

	protected static final void updateLegendLabels(String propertyName, GxLinearLayout legend, List<LegendViewHolder> legendItems, ChartSettings configSettings)
	{
		// Only a change to the series label collection touches the legend. The number of items
		// stays as it was built, so labels beyond the last item are ignored.
		if((legend != null) && propertyName.equalsIgnoreCase("SeriesLabelCollection"))
		{
			String[] labels = configSettings.getSeriesLabels();

			// As in buildLegend, no labels fall back to the series names. An item past the last
			// label is left blank.
			if(labels.length == 0)
				labels = configSettings.getSeriesNames();

			for(int index = 0; index < legendItems.size(); index++)
			{
				legendItems.get(index).label.setText(index < labels.length ? labels[index] : "");
			}
		}
	}
}
