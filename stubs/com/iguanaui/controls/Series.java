/*
 * Stand-in of the com.iguanaui chart library for this project's build, example and tests:
 * it keeps what the chart view hands it and draws nothing.
 */
package com.iguanaui.controls;

import com.iguanaui.graphics.Brush;

public abstract class Series
{
	private Brush brush;
	private Brush outline;
	private TrendlineType trendlineType = TrendlineType.NONE;

	public void setBrush(Brush brush)
	{
		this.brush = brush;
	}

	public Brush getBrush()
	{
		return brush;
	}

	public void setOutline(Brush outline)
	{
		this.outline = outline;
	}

	public Brush getOutline()
	{
		return outline;
	}

	public void setTrendlineType(TrendlineType trendlineType)
	{
		this.trendlineType = trendlineType;
	}

	public TrendlineType getTrendlineType()
	{
		return trendlineType;
	}

	public void notifyDataReset()
	{
		// Nothing to reload: the stand-in reads its data source live.
	}
}
