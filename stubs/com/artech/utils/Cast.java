/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.utils;

public final class Cast
{
	private Cast()
	{
	}

	/**
	 * The object where it is of that type, else null.
	 */
	public static <T> T as(Class<T> type, Object value)
	{
		return type.isInstance(value) ? type.cast(value) : null;
	}
}
