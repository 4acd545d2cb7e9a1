/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of data, or a panel's own data, by property name.
 */
public class Entity
{
	private final Map<String, Object> mProperties = new HashMap<String, Object>();

	public void setProperty(String name, Object value)
	{
		mProperties.put(name, value);
	}

	/**
	 * Null where the entity has no such property.
	 */
	public Object getProperty(String name)
	{
		return mProperties.get(name);
	}

	/**
	 * "" where the entity has no such property.
	 */
	public String optStringProperty(String name)
	{
		Object value = mProperties.get(name);
		return value != null ? value.toString() : "";
	}
}
