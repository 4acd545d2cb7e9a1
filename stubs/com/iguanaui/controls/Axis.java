/*
 * Stand-in of the com.iguanaui chart library for this project's build, example and tests:
 * it keeps what the chart view hands it and draws nothing.
 */
package com.iguanaui.controls;

import com.iguanaui.graphics.Brush;
import com.iguanaui.scales.IScale;

import java.util.List;

public abstract class Axis implements IScale
{
	private Brush labelBrush;
	private Brush minorBrush;
	private Brush majorBrush;
	private Brush stripBrush;
	private AxisLabelGravityType labelGravity;

	public void setLabelBrush(Brush labelBrush)
	{
		this.labelBrush = labelBrush;
	}

	public Brush getLabelBrush()
	{
		return labelBrush;
	}

	public void setMinorBrush(Brush minorBrush)
	{
		this.minorBrush = minorBrush;
	}

	public Brush getMinorBrush()
	{
		return minorBrush;
	}

	public void setMajorBrush(Brush majorBrush)
	{
		this.majorBrush = majorBrush;
	}

	public Brush getMajorBrush()
	{
		return majorBrush;
	}

	public void setStripBrush(Brush stripBrush)
	{
		this.stripBrush = stripBrush;
	}

	public Brush getStripBrush()
	{
		return stripBrush;
	}

	public void setLabelGravity(AxisLabelGravityType labelGravity)
	{
		this.labelGravity = labelGravity;
	}

	public AxisLabelGravityType getLabelGravity()
	{
		return labelGravity;
	}

	/**
	 * The label texts the axis would show, in order.
	 */
	public abstract List<String> getLabels();
}
