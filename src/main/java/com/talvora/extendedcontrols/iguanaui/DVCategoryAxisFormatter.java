/*
 * Category axis labels: one formatter shows the item's label, and the other returns the category
 * value cast to a string.
 */
package com.talvora.extendedcontrols.iguanaui;

import com.iguanaui.controls.axes.CategoryAxis;
import com.infragistics.controls.charts.Axis;
import com.infragistics.controls.charts.AxisFormatLabelEvent;
import com.infragistics.controls.charts.OnAxisFormatLabelListener;

final class DVCategoryAxisFormatter implements OnAxisFormatLabelListener, CategoryAxis.LabelFormatter 
{
	
    public final String onFormatLabel(Axis sender, AxisFormatLabelEvent e) 
    {
    	try 
    	{
            // Gives an empty label when the item is not a ChartDataItem or has no label.
            return ((ChartDataItem)e.getItem()).getLabel().toString();
    	}
    	catch(Exception ex)
    	{
    		return "";
    	}
    }

	@Override
	public String format(CategoryAxis axis, Object value) {
		return (String) value;
	}
}
