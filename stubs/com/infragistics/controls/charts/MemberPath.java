/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

/**
 * Reads an item along a member path, as a chart binds it.
 */
final class MemberPath
{
	private MemberPath()
	{
	}

	/**
	 * A Number item is the value itself; otherwise member "Value2" is read through the item's
	 * public no-argument method getValue2(). Gives null where the read fails (no item, no such
	 * method, or the getter throws).
	 */
	static Object read(Object item, String path)
	{
		if (item instanceof Number)
		{
			return item;
		}
		if (item == null || path == null)
		{
			return null;
		}
		try
		{
			return item.getClass().getMethod("get" + path).invoke(item);
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			return null;
		}
	}

	/**
	 * The value read as a double: Double.NaN where the read fails or gives no number.
	 */
	static double readDouble(Object item, String path)
	{
		Object value = read(item, path);
		if (value instanceof Number)
		{
			return ((Number) value).doubleValue();
		}
		return Double.NaN;
	}
}
