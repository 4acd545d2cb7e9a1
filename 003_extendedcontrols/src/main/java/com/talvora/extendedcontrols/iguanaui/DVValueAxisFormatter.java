package com.talvora.extendedcontrols.iguanaui;

import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.AxisFormatLabelEvent;
import com.infragistics.controls.charts.OnAxisFormatLabelListener;

import java.text.NumberFormat;

/**
 * Labels only whole-number axis values, so gridlines at fractions get no text.
 */
final class DVValueAxisFormatter implements OnAxisFormatLabelListener 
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
	
	protected DVValueAxisFormatter()
	{
		
	}
	
    public final String onFormatLabel(Axis sender, AxisFormatLabelEvent e) 
    {
    	Double mVal = Double.NaN;
    	
    	try
    	{
    		mVal = (Double)e.getItem();
    	}
    	catch(Exception ex)
    	{
    		//Swallow exception
    	}

    	// For example, 3.0 gives "3" while 2.5 gives "". If the item is not a Double, mVal stays
    	// NaN and the label is empty.
    	if(!Double.isNaN(mVal) && ((mVal % 1) == 0))
    	{
            return numberFormat.format(mVal);
    		
    	}
		else
		{
			return "";
		}
    }

}
