/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

/**
 * Categories along the X axis, each spanning a low and a high value along a numeric Y axis.
 */
public abstract class HorizontalRangeCategorySeries extends MarkerSeries
{
	private CategoryAxisBase xAxis;
	private NumericYAxis yAxis;
	private String lowMemberPath;
	private String highMemberPath;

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

	public void setLowMemberPath(String lowMemberPath)
	{
		this.lowMemberPath = lowMemberPath;
	}

	public String getLowMemberPath()
	{
		return lowMemberPath;
	}

	public void setHighMemberPath(String highMemberPath)
	{
		this.highMemberPath = highMemberPath;
	}

	public String getHighMemberPath()
	{
		return highMemberPath;
	}
}
