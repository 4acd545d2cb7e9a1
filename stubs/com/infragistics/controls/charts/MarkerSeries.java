/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

import com.infragistics.graphics.Brush;

public abstract class MarkerSeries extends Series
{
	private MarkerType markerType;
	private Brush brush;
	private Brush outline;

	public void setMarkerType(MarkerType markerType)
	{
		this.markerType = markerType;
	}

	public MarkerType getMarkerType()
	{
		return markerType;
	}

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
}
