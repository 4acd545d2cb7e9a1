/*
 * Stand-in of the com.iguanaui chart library for this project's build, example and tests:
 * it keeps what the chart view hands it and draws nothing.
 */
package com.iguanaui.controls.axes;

import com.iguanaui.controls.Axis;

import java.util.ArrayList;
import java.util.List;

public abstract class NumericAxis extends Axis
{
	public interface LabelFormatter
	{
		String format(NumericAxis axis, float value, int precision);
	}

	// The labels split the range into this many equal steps.
	private static final int STEPS = 10;

	private LabelFormatter labelFormatter;
	private float minimumValue;
	private float maximumValue;

	public void setLabelFormatter(LabelFormatter labelFormatter)
	{
		this.labelFormatter = labelFormatter;
	}

	public LabelFormatter getLabelFormatter()
	{
		return labelFormatter;
	}

	public void setMinimumValue(float minimumValue)
	{
		this.minimumValue = minimumValue;
	}

	public float getMinimumValue()
	{
		return minimumValue;
	}

	public void setMaximumValue(float maximumValue)
	{
		this.maximumValue = maximumValue;
	}

	public float getMaximumValue()
	{
		return maximumValue;
	}

	/**
	 * The values from minimum to maximum in 10 equal steps (11 values; one when minimum equals
	 * maximum), each given to the formatter where one is set, else as String.valueOf. The
	 * precision passed is the number of fraction digits the step needs.
	 */
	@Override
	public List<String> getLabels()
	{
		List<String> labels = new ArrayList<String>();
		double step = ((double) maximumValue - minimumValue) / STEPS;
		int precision = precisionOf(step);
		int count = (minimumValue == maximumValue) ? 1 : STEPS + 1;

		for (int i = 0; i < count; i++)
		{
			float value = (float) (minimumValue + step * i);
			if (labelFormatter != null)
				labels.add(labelFormatter.format(this, value, precision));
			else
				labels.add(String.valueOf(value));
		}
		return labels;
	}

	/**
	 * 0 for a step of 1 or more or of 0, else the fraction digits the step needs (0.5 gives 1,
	 * 0.05 gives 2). A falling range (minimum above maximum) is measured by the step's size.
	 */
	private static int precisionOf(double step)
	{
		double size = Math.abs(step);
		if (size == 0 || size >= 1)
			return 0;

		return (int) -Math.floor(Math.log10(size));
	}
}
