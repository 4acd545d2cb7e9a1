/*
 * Stand-in of the com.iguanaui chart library for this project's build, example and tests:
 * it keeps what the chart view hands it and draws nothing.
 */
package com.iguanaui.controls.valuecategory;

public class AreaSeries extends ValueCategorySeries
{
	public AreaSeries()
	{
	}
}
