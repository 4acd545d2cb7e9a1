/*
 * Chart kinds; only Pie selects a pie chart view, and all others use a data chart view.
 */
package com.talvora.extendedcontrols.iguanaui;

enum ChartType 
{
	Area, 
	Column, 
	Line,
	StepLine, 
	StepArea,
	SPLine,
	SPLineArea,
	Point,
	Waterfall,
	Bar,
	Pie,
	RangeArea,
	RangeColumn,
	RadialArea,
	RadialColumn,
	RadialLine,
	RadialPie
}
