package com.talvora.extendedcontrols.iguanaui;

/**
 * How the series values of a row are combined: as given, as running sums, or as cumulative
 * percentages of the row total.
 */
enum ChartDataMode
{
	Normal,
	Stacked,
	Stacked100
}
