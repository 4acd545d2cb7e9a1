/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.graphics;

import java.util.Collections;
import java.util.List;

public class BrushPalette
{
	public BrushPalette()
	{
	}

	/**
	 * This palette has no brushes, so the list is empty; subclasses supply their own.
	 */
	public List getBrushes()
	{
		return Collections.EMPTY_LIST;
	}
}
