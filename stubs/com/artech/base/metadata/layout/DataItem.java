/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.metadata.layout;

/**
 * The attribute or variable that a layout item shows.
 */
public class DataItem
{
	private final String mType;

	public DataItem(String type)
	{
		mType = type;
	}

	/**
	 * "numeric", "character", "date", ...
	 */
	public String getType()
	{
		return mType;
	}
}
