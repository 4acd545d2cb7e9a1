/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.metadata.layout;

import com.artech.base.services.Services;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties of a user control, by name.
 */
public class ControlInfo
{
	private final Map<String, String> mProperties = new HashMap<String, String>();

	public void setProperty(String name, String value)
	{
		mProperties.put(name, value);
	}

	/**
	 * "" where the control has no such property.
	 */
	public String optStringProperty(String name)
	{
		String value = mProperties.get(name);
		return value != null ? value : "";
	}

	/**
	 * False where the control has no such property.
	 */
	public boolean optBooleanProperty(String name)
	{
		return Boolean.parseBoolean(mProperties.get(name));
	}

	public String getTranslatedProperty(String name)
	{
		return Services.Resources.getTranslation(optStringProperty(name));
	}
}
