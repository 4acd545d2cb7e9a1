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
	/**
	 * The label texts the axis would show, in order.
	 */
	public abstract List<String> getLabels();

	// Drawing settings: nothing is drawn, so they are not kept.

	public void setLabelBrush(Brush labelBrush)
	{
	}

	public void setMinorBrush(Brush minorBrush)
	{
	}

	public void setMajorBrush(Brush majorBrush)
	{
	}

	public void setStripBrush(Brush stripBrush)
	{
	}

	public void setLabelGravity(AxisLabelGravityType labelGravity)
	{
	}
}
