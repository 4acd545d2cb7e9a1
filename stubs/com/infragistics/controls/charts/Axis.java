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
	private Brush minorStroke;
	private Brush majorStroke;
	private Brush strip;
	private OnAxisFormatLabelListener onFormatLabelListener;
	private AxisLabelsLocation labelLocation;
	private boolean labelsVisible = true;
	private double labelAngle;
	private HorizontalAlignment labelHorizontalAlignment;
	private VerticalAlignment labelVerticalAlignment;
	private Axis crossingAxis;
	private double crossingValue;
	private int labelExtentUnit;
	private double labelExtent;
	private int labelTextSizeUnit;
	private double labelTextSize;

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

	public void setMinorStroke(Brush minorStroke)
	{
		this.minorStroke = minorStroke;
	}

	public Brush getMinorStroke()
	{
		return minorStroke;
	}

	public void setMajorStroke(Brush majorStroke)
	{
		this.majorStroke = majorStroke;
	}

	public Brush getMajorStroke()
	{
		return majorStroke;
	}

	public void setStrip(Brush strip)
	{
		this.strip = strip;
	}

	public Brush getStrip()
	{
		return strip;
	}

	public void setOnFormatLabelListener(OnAxisFormatLabelListener onFormatLabelListener)
	{
		this.onFormatLabelListener = onFormatLabelListener;
	}

	public OnAxisFormatLabelListener getOnFormatLabelListener()
	{
		return onFormatLabelListener;
	}

	public void setLabelLocation(AxisLabelsLocation labelLocation)
	{
		this.labelLocation = labelLocation;
	}

	public AxisLabelsLocation getLabelLocation()
	{
		return labelLocation;
	}

	public void setLabelsVisible(boolean labelsVisible)
	{
		this.labelsVisible = labelsVisible;
	}

	public boolean isLabelsVisible()
	{
		return labelsVisible;
	}

	public void setLabelAngle(double labelAngle)
	{
		this.labelAngle = labelAngle;
	}

	public double getLabelAngle()
	{
		return labelAngle;
	}

	public void setLabelHorizontalAlignment(HorizontalAlignment labelHorizontalAlignment)
	{
		this.labelHorizontalAlignment = labelHorizontalAlignment;
	}

	public HorizontalAlignment getLabelHorizontalAlignment()
	{
		return labelHorizontalAlignment;
	}

	public void setLabelVerticalAlignment(VerticalAlignment labelVerticalAlignment)
	{
		this.labelVerticalAlignment = labelVerticalAlignment;
	}

	public VerticalAlignment getLabelVerticalAlignment()
	{
		return labelVerticalAlignment;
	}

	public void setCrossingAxis(Axis crossingAxis)
	{
		this.crossingAxis = crossingAxis;
	}

	public Axis getCrossingAxis()
	{
		return crossingAxis;
	}

	public void setCrossingValue(double crossingValue)
	{
		this.crossingValue = crossingValue;
	}

	public double getCrossingValue()
	{
		return crossingValue;
	}

	/**
	 * Both the unit code and the extent are kept as given.
	 */
	public void setLabelExtent(int unit, double extent)
	{
		this.labelExtentUnit = unit;
		this.labelExtent = extent;
	}

	public double getLabelExtent()
	{
		return labelExtent;
	}

	public int getLabelExtentUnit()
	{
		return labelExtentUnit;
	}

	/**
	 * Both the unit code and the size are kept as given.
	 */
	public void setLabelTextSize(int unit, double size)
	{
		this.labelTextSizeUnit = unit;
		this.labelTextSize = size;
	}

	public double getLabelTextSize()
	{
		return labelTextSize;
	}

	public int getLabelTextSizeUnit()
	{
		return labelTextSizeUnit;
	}

	/**
	 * The label texts the axis would show, each one asked of the format-label listener where one
	 * is set. Whether labels are visible at all is isLabelsVisible().
	 */
	public abstract List<String> getLabels();
}
