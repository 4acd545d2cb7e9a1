/*
 * Stand-in of the host app runtime (com.artech) for this project's build, example and tests:
 * only what the chart controls call, and what the example and the tests fill it with.
 */
package com.artech.controls;

import com.artech.controllers.ViewData;

/**
 * A control that shows the rows of a grid.
 */
public interface IGridView
{
	interface GridEventsListener
	{
	}

	void addListener(GridEventsListener listener);

	void update(ViewData data);
}
