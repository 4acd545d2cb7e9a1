/*
 * Stand-in of the com.iguanaui chart library for this project's build, example and tests:
 * it keeps what the chart view hands it and draws nothing.
 */
package com.iguanaui.controls;

import android.content.Context;
import android.view.View;

import com.iguanaui.scales.IScale;

import java.util.ArrayList;
import java.util.List;

public class DataChart extends View
{
	private final List<IScale> scales = new ArrayList<IScale>();
	private final List<Series> series = new ArrayList<Series>();
	private boolean horizontalZoomEnabled;
	private boolean verticalZoomEnabled;
	private float resolution;
	// The chart's default transition, in milliseconds.
	private int interpolationDuration = 250;

	public DataChart(Context context)
	{
		super(context);
	}

	/**
	 * The chart's own list: scales added to it belong to the chart.
	 */
	public List<IScale> scales()
	{
		return scales;
	}

	/**
	 * The chart's own list: series added to it belong to the chart.
	 */
	public List<Series> series()
	{
		return series;
	}

	public void setHorizontalZoomEnabled(boolean horizontalZoomEnabled)
	{
		this.horizontalZoomEnabled = horizontalZoomEnabled;
	}

	public boolean isHorizontalZoomEnabled()
	{
		return horizontalZoomEnabled;
	}

	public void setVerticalZoomEnabled(boolean verticalZoomEnabled)
	{
		this.verticalZoomEnabled = verticalZoomEnabled;
	}

	public boolean isVerticalZoomEnabled()
	{
		return verticalZoomEnabled;
	}

	public void setResolution(float resolution)
	{
		this.resolution = resolution;
	}

	public float getResolution()
	{
		return resolution;
	}

	public void setInterpolationDuration(int interpolationDuration)
	{
		this.interpolationDuration = interpolationDuration;
	}

	public int getInterpolationDuration()
	{
		return interpolationDuration;
	}
}
