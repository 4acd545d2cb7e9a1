/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

public class RadialColumnSeries extends AnchoredRadialSeries
{
	public RadialColumnSeries()
	{
	}
}
