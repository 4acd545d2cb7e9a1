package com.talvora.extendedcontrols.iguanaui;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart data that can be plotted with DataChart control
 */
final class GraphicDataset {
	final List<String> categories = new ArrayList();				/// Series axis labels.
	/**
	 * Each element is a List of Float, one per category, in the same order as categories.
	 */
	final ArrayList<List<Float>> columns = new ArrayList();			/// Values for series, organized by column
	/**
	 * Zero makes the view drop the chart after building it.
	 */
	int dataCount;													/// how much original data was processed
	
	float dataMaxValue;										/// Upper bound of the value axis
	float dataMinValue;										/// Lower bound of the value axis
	float realDataMaxValue;									/// Real maximum value in data set (no margins)
	float realDataMinValue;									/// Real minimum value in data set (no margins)
	/**
	 * Truncated to a whole number, so a range of 30 gives 1.
	 */
	float realDataScale;											/// margin added to unset bounds, a twentieth of the data range
}
