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

	// Interaction and drawing settings: nothing is drawn, so they are not kept.

	public void setHorizontalZoomEnabled(boolean horizontalZoomEnabled)
	{
	}

	public void setVerticalZoomEnabled(boolean verticalZoomEnabled)
	{
	}

	public void setResolution(float resolution)
	{
	}

	public void setInterpolationDuration(int interpolationDuration)
	{
	}
}
