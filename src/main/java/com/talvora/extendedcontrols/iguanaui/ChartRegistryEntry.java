/*
 * Links a chart type to its layout kind, chart view class and builder class.
 */
package com.talvora.extendedcontrols.iguanaui;

final class ChartRegistryEntry 
{
	public ChartType chartType;
	public Class chartClass;
	public Class handlerClass;
	public ChartLayoutKind layoutKind;

	ChartRegistryEntry(ChartType chartType, ChartLayoutKind layoutKind, Class chartClass, Class handlerClass)
	{
		this.chartType = chartType;
		this.chartClass = chartClass;
		this.handlerClass = handlerClass;
		this.layoutKind = layoutKind;
	}
	
	
}
