/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

/**
 * Categories along the X axis, values along a numeric Y axis.
 */
public abstract class HorizontalAnchoredCategorySeries extends AnchoredCategorySeries
{
	private CategoryAxisBase xAxis;
	private NumericYAxis yAxis;

	public void setXAxis(CategoryAxisBase xAxis)
	{
		this.xAxis = xAxis;
	}

	public CategoryAxisBase getXAxis()
	{
		return xAxis;
	}

	public void setYAxis(NumericYAxis yAxis)
	{
		this.yAxis = yAxis;
	}

	public NumericYAxis getYAxis()
	{
		return yAxis;
	}
}
