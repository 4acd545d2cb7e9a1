package com.talvora.extendedcontrols.iguanaui;

import com.iguanaui.controls.axes.NumericAxis;
import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.AxisFormatLabelEvent;
import com.infragistics.controls.charts.OnAxisFormatLabelListener;

import java.text.NumberFormat;

/**
 * Labels only whole-number axis values, so gridlines at fractions get no text. On the older
 * chart's value axis it labels the values strictly between its two limits instead.
 */
final class DVValueAxisFormatter implements OnAxisFormatLabelListener, NumericAxis.LabelFormatter 
{
	
	/**
	 * This one default-locale instance is shared by every formatter. NumberFormat is not
	 * synchronized.
	 */
	static final NumberFormat numberFormat;
	
	static
	{
		numberFormat = NumberFormat.getInstance();
	}
	
	private float mAxisMaxLabel;
	private float mAxisMinLabel;
	private boolean mIsInvertedValueAxis;
	
	protected DVValueAxisFormatter()
	{
		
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
	
    public final String onFormatLabel(Axis sender, AxisFormatLabelEvent e) 
    {
    	Double value = Double.NaN;
    	
    	try
    	{
    		value = (Double)e.getItem();
    	}
    	catch(Exception ex)
    	{
    		//Swallow exception
    	}

    	// For example, 3.0 gives "3" while 2.5 gives "". If the item is not a Double, value stays
    	// NaN and the label is empty.
    	if(!Double.isNaN(value) && ((value % 1) == 0))
    	{
            return numberFormat.format(value);
    		
    	}
		else
		{
			return "";
		}
    }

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
}
