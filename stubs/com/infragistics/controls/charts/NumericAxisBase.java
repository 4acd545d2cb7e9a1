/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

import java.util.ArrayList;
import java.util.List;

public abstract class NumericAxisBase extends Axis
{
	private static final int LABEL_STEPS = 10;

	private double minimumValue;
	private double maximumValue;

	public void setMinimumValue(double minimumValue)
	{
		this.minimumValue = minimumValue;
	}

	public double getMinimumValue()
	{
		return minimumValue;
	}

	public void setMaximumValue(double maximumValue)
	{
		this.maximumValue = maximumValue;
	}

	public double getMaximumValue()
	{
		return maximumValue;
	}

	/**
	 * The values from minimum to maximum in 10 equal steps (11 values, or one value when minimum
	 * equals maximum), each given to the listener as a Double where a listener is set, else
	 * String.valueOf(value).
	 */
	@Override
	public List<String> getLabels()
	{
		List<String> labels = new ArrayList<String>();
		int steps = (minimumValue == maximumValue) ? 0 : LABEL_STEPS;
		OnAxisFormatLabelListener listener = getOnFormatLabelListener();
		for (int i = 0; i <= steps; i++)
		{
			double value = (i == steps) ? maximumValue : minimumValue + (maximumValue - minimumValue) * i / LABEL_STEPS;
			if (listener != null)
			{
				labels.add(listener.onFormatLabel(this, new AxisFormatLabelEvent(Double.valueOf(value))));
			}
			else
			{
				labels.add(String.valueOf(value));
			}
		}
		return labels;
	}
}
