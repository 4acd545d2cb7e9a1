/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

public abstract class AnchoredRadialSeries extends MarkerSeries
{
	private CategoryAngleAxis angleAxis;
	private NumericRadiusAxis valueAxis;
	private String valueMemberPath;

	public void setAngleAxis(CategoryAngleAxis angleAxis)
	{
		this.angleAxis = angleAxis;
	}

	public CategoryAngleAxis getAngleAxis()
	{
		return angleAxis;
	}

	public void setValueAxis(NumericRadiusAxis valueAxis)
	{
		this.valueAxis = valueAxis;
	}

	public NumericRadiusAxis getValueAxis()
	{
		return valueAxis;
	}

	public void setValueMemberPath(String valueMemberPath)
	{
		this.valueMemberPath = valueMemberPath;
	}

	public String getValueMemberPath()
	{
		return valueMemberPath;
	}
}
