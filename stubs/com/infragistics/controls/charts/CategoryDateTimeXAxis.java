/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

public class CategoryDateTimeXAxis extends CategoryAxisBase
{
	public CategoryDateTimeXAxis()
	{
	}

	// The date member only places the items in time, which is drawing: it is not kept.

	public void setDateTimeMemberPath(String dateTimeMemberPath)
	{
	}
}
