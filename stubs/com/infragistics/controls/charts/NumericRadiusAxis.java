/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

public class NumericRadiusAxis extends NumericAxisBase
{
	private double innerRadiusExtentScale;
	private double radiusExtentScale;

	public NumericRadiusAxis()
	{
	}

	public void setInnerRadiusExtentScale(double innerRadiusExtentScale)
	{
		this.innerRadiusExtentScale = innerRadiusExtentScale;
	}

	public double getInnerRadiusExtentScale()
	{
		return innerRadiusExtentScale;
	}

	public void setRadiusExtentScale(double radiusExtentScale)
	{
		this.radiusExtentScale = radiusExtentScale;
	}

	public double getRadiusExtentScale()
	{
		return radiusExtentScale;
	}
}
