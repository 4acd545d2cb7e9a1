/*
 * Layout families a chart type can belong to.
 */
package com.talvora.extendedcontrols.iguanaui;

enum ChartLayoutKind 
{
	HorizontalCategory, 
	VerticalCategory, 
	Pie, 
	Radial, 
	RangedHorizontal;
}
