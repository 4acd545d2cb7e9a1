/*
 * Stand-in of the com.iguanaui chart library for this project's build, example and tests:
 * it keeps what the chart view hands it and draws nothing.
 */
package com.iguanaui.controls.axes;

public class CategoryXAxis extends CategoryAxis
{
	private float gap;
	private float overlap;

	public CategoryXAxis()
	{
	}

	public void setGap(float gap)
	{
		this.gap = gap;
	}

	public float getGap()
	{
		return gap;
	}

	public void setOverlap(float overlap)
	{
		this.overlap = overlap;
	}

	public float getOverlap()
	{
		return overlap;
	}
}
