/*
 * Exposes the chart control as a grid view built from a layout item definition, and adds a main
 * method that references the chart methods called by reflection.
 */
package com.talvora.extendedcontrols.wrappers;

import android.content.Context;

import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.controls.IGridView;
import com.talvora.extendedcontrols.iguanaui.ChartControl;

public abstract class DVChartWrapper extends ChartControl implements IGridView {

	public DVChartWrapper(Context context, LayoutItemDefinition layoutItem) {
		super(context, layoutItem);
	}
	
	/**
	 * Discards the listener, so no grid events are passed on to it.
	 */
	@Override
	public void addListener(GridEventsListener listener) 
	{
	}
	
	public static void main(String[] args)
	{
		// References the methods that are called by reflection so that they are kept.
		ChartControl ccontrol = new DefaultChartWrapper();
		ccontrol.update(null);
		ccontrol.setThemeClass(null);
		ccontrol.setProperty(null, null);
	}
}
