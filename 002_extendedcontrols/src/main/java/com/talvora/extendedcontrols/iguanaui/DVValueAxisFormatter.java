package com.talvora.extendedcontrols.iguanaui;

import com.iguanaui.controls.axes.NumericAxis;

import java.text.NumberFormat;

// Formats the numeric labels of the value axis
//
final class DVValueAxisFormatter implements NumericAxis.LabelFormatter {

	/**
	 * One static instance is shared by every formatter, so a precision set here affects all value
	 * axes.
	 */
	static final NumberFormat numberFormat = NumberFormat.getInstance();

	private float mAxisMaxLabel;
	private float mAxisMinLabel;
	private boolean mIsInvertedValueAxis;
	
	// interface implementation
	//
	@Override
	public String format(NumericAxis axis, float value, int precision) {
		
		String formateedValue = "";
		
		// Only values strictly between the two limits get a label; NaN and the limits themselves
		// come out empty.
		if(!Float.isNaN(value) && value > mAxisMinLabel && value < mAxisMaxLabel)
		{
			// inverted value axis stores negated values, so show them with their original sign
			//
			if(mIsInvertedValueAxis)
			{
				value = -value;
			}
			
			// Minimum and maximum digits are set equal, so precision 2 shows 3.5 as 3.50. They are
			// reset only when the precision changes.
			if (precision != numberFormat.getMinimumFractionDigits()) {
				numberFormat.setMinimumFractionDigits(precision);
				numberFormat.setMaximumFractionDigits(precision);
			}

			formateedValue = numberFormat.format(value);
		}
		return formateedValue;
	}
	
	protected DVValueAxisFormatter(boolean i_IsInvertedValueAxis, float p_minLabel, float p_maxLabel)
	{
		mIsInvertedValueAxis = i_IsInvertedValueAxis;
		mAxisMinLabel = p_minLabel;
		mAxisMaxLabel = p_maxLabel;
	}
	
	// labels at or below this value are left empty
	//
	protected void setMinLabel(float p_minLabel)
	{
		mAxisMinLabel = p_minLabel;
	}
	
	// labels at or above this value are left empty
	//
	protected void setMaxLabel(float p_maxLabel)
	{
		mAxisMaxLabel = p_maxLabel;
	}
}
