package com.talvora.extendedcontrols.iguanaui;

import com.artech.controllers.ViewData;

/**
 * Turns the rows of a view into a dataset that DVChartView can plot.
 */
interface IDVChartControl
{
	GraphicDataset parseDataForChart(ViewData data, ChartSettings settings);
}
