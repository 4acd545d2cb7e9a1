/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A chart of axes and series; it keeps them in the order added.
 */
public class DataChartView extends View
{
	private final List<Axis> axes = new ArrayList<Axis>();
	private final List<Series> series = new ArrayList<Series>();
	private boolean horizontalZoomable;
	private boolean verticalZoomable;

	public DataChartView(Context context)
	{
		super(context);
	}

	public void addAxis(Axis axis)
	{
		axes.add(axis);
	}

	public List<Axis> getAxes()
	{
		return Collections.unmodifiableList(axes);
	}

	public void clearAxes()
	{
		axes.clear();
	}

	public void addSeries(Series item)
	{
		series.add(item);
	}

	public int getSeriesCount()
	{
		return series.size();
	}

	public Series getSeriesAt(int index)
	{
		return series.get(index);
	}

	public void clearSeries()
	{
		series.clear();
	}

	public void setHorizontalZoomable(boolean horizontalZoomable)
	{
		this.horizontalZoomable = horizontalZoomable;
	}

	public boolean isHorizontalZoomable()
	{
		return horizontalZoomable;
	}

	public void setVerticalZoomable(boolean verticalZoomable)
	{
		this.verticalZoomable = verticalZoomable;
	}

	public boolean isVerticalZoomable()
	{
		return verticalZoomable;
	}

	public void flush()
	{
		// Nothing is pending in a chart that draws nothing.
	}

	/**
	 * Drops the chart's axes and series.
	 */
	public void destroy()
	{
		axes.clear();
		series.clear();
	}
}
