/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

public abstract class AnchoredCategorySeries extends MarkerSeries
{
	private String valueMemberPath;
	private TrendLineType trendLineType;

	public void setValueMemberPath(String valueMemberPath)
	{
		this.valueMemberPath = valueMemberPath;
	}

	public String getValueMemberPath()
	{
		return valueMemberPath;
	}

	public void setTrendLineType(TrendLineType trendLineType)
	{
		this.trendLineType = trendLineType;
	}

	public TrendLineType getTrendLineType()
	{
		return trendLineType;
	}
}
