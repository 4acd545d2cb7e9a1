/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

/**
 * The item an axis asks a label for: a data source item on a category axis, a Double value on a
 * numeric axis.
 */
public class AxisFormatLabelEvent
{
	private final Object item;

	public AxisFormatLabelEvent(Object item)
	{
		this.item = item;
	}

	public Object getItem()
	{
		return item;
	}
}
