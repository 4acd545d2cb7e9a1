/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.metadata.theme;

public class LayoutBoxMeasures
{
	public int left;
	public int top;
	public int right;
	public int bottom;

	public LayoutBoxMeasures(int left, int top, int right, int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
