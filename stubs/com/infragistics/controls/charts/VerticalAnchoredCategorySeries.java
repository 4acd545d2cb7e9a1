/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

/**
 * Values along a numeric X axis, categories along the Y axis.
 */
public abstract class VerticalAnchoredCategorySeries extends AnchoredCategorySeries
{
	private NumericXAxis xAxis;
	private CategoryAxisBase yAxis;

	public void setXAxis(NumericXAxis xAxis)
	{
		this.xAxis = xAxis;
	}

	public NumericXAxis getXAxis()
	{
		return xAxis;
	}

	public void setYAxis(CategoryAxisBase yAxis)
	{
		this.yAxis = yAxis;
	}

	public CategoryAxisBase getYAxis()
	{
		return yAxis;
	}
}
