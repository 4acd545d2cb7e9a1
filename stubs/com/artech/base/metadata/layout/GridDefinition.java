/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.metadata.layout;

/**
 * A grid of a panel: its rows come from its data source member.
 */
public class GridDefinition extends LayoutItemDefinition
{
	private final String mDataSourceMember;

	public GridDefinition(String name, String dataSourceMember)
	{
		super(name, null);
		mDataSourceMember = dataSourceMember;
	}

	public String getDataSourceMember()
	{
		return mDataSourceMember;
	}
}
