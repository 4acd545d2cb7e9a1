/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.base.controls;

import java.util.List;

/**
 * A control whose properties and methods the panel reaches at run time.
 */
public interface IGxControlRuntime
{
	Object getProperty(String name);

	void setProperty(String name, Object value);

	void runMethod(String name, List<Object> parameters);
}
