/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

import com.infragistics.graphics.Brush;
import com.infragistics.system.uicore.HorizontalAlignment;
import com.infragistics.system.uicore.VerticalAlignment;

import java.util.List;

public abstract class Axis
{
	private boolean inverted;
	private Brush labelTextColor;
	private OnAxisFormatLabelListener onFormatLabelListener;
	private boolean labelsVisible = true;
	private Axis crossingAxis;

	public void setIsInverted(boolean inverted)
	{
		this.inverted = inverted;
	}

	public boolean isInverted()
	{
		return inverted;
	}

	public void setLabelTextColor(Brush labelTextColor)
	{
		this.labelTextColor = labelTextColor;
	}

	public Brush getLabelTextColor()
	{
		return labelTextColor;
	}

	public void setOnFormatLabelListener(OnAxisFormatLabelListener onFormatLabelListener)
	{
		this.onFormatLabelListener = onFormatLabelListener;
	}

	public OnAxisFormatLabelListener getOnFormatLabelListener()
	{
		return onFormatLabelListener;
	}

	public void setLabelsVisible(boolean labelsVisible)
	{
		this.labelsVisible = labelsVisible;
	}

	public boolean isLabelsVisible()
	{
		return labelsVisible;
	}

	public void setCrossingAxis(Axis crossingAxis)
	{
		this.crossingAxis = crossingAxis;
	}

	public Axis getCrossingAxis()
	{
		return crossingAxis;
	}

	// Layout and drawing settings: nothing is drawn, so they are not kept.

	public void setMinorStroke(Brush minorStroke)
	{
	}

	public void setMajorStroke(Brush majorStroke)
	{
	}

	public void setStrip(Brush strip)
	{
	}

	public void setLabelLocation(AxisLabelsLocation labelLocation)
	{
	}

	public void setLabelAngle(double labelAngle)
	{
	}

	public void setLabelHorizontalAlignment(HorizontalAlignment labelHorizontalAlignment)
	{
	}

	public void setLabelVerticalAlignment(VerticalAlignment labelVerticalAlignment)
	{
	}

	public void setCrossingValue(double crossingValue)
	{
	}

	public void setLabelExtent(int unit, double extent)
	{
	}

	public void setLabelTextSize(int unit, double size)
	{
	}

	/**
	 * The label texts the axis would show, each one asked of the format-label listener where one
	 * is set. Whether labels are visible at all is isLabelsVisible().
	 */
	public abstract List<String> getLabels();
}
