/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

public class NumericRadiusAxis extends NumericAxisBase
{
	public NumericRadiusAxis()
	{
	}

	// Drawing settings: nothing is drawn, so they are not kept.

	public void setInnerRadiusExtentScale(double innerRadiusExtentScale)
	{
	}

	public void setRadiusExtentScale(double radiusExtentScale)
	{
	}
}
