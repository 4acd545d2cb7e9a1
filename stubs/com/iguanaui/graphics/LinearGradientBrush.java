/*
 * Stand-in of the com.iguanaui chart library for this project's build, example and tests:
 * it keeps what the chart view hands it and draws nothing.
 */
package com.iguanaui.graphics;

public class LinearGradientBrush extends Brush
{
	private int[] colors;

	public LinearGradientBrush()
	{
	}

	public void setColors(int[] colors)
	{
		this.colors = colors;
	}

	public int[] getColors()
	{
		return colors;
	}
}
