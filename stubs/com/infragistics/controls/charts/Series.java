/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

import java.util.ArrayList;
import java.util.List;

public abstract class Series
{
	private List dataSource;
	private boolean transitionInEnabled;

	public void setDataSource(List dataSource)
	{
		this.dataSource = dataSource;
	}

	public void setIsTransitionInEnabled(boolean transitionInEnabled)
	{
		this.transitionInEnabled = transitionInEnabled;
	}

	public boolean isTransitionInEnabled()
	{
		return transitionInEnabled;
	}

	/**
	 * Each item of the data source read along the member path, Double.NaN where the read fails.
	 */
	public List<Double> getValues(String memberPath)
	{
		List<Double> values = new ArrayList<Double>();
		if (dataSource != null)
		{
			for (Object item : dataSource)
			{
				values.add(Double.valueOf(MemberPath.readDouble(item, memberPath)));
			}
		}
		return values;
	}

	// A drawing setting: nothing is drawn, so it is not kept.

	public void setTransitionInDuration(int transitionInDuration)
	{
	}
}
