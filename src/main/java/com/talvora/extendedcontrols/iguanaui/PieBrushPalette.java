/*
 * Holds a fixed brush list for a pie chart and returns the same list it was given.
 */
package com.talvora.extendedcontrols.iguanaui;

import com.infragistics.graphics.BrushPalette;

import java.util.List;

final class PieBrushPalette extends BrushPalette
{
	private final List brushes;

	PieBrushPalette(List brushes)
	{
		this.brushes = brushes;
	}

	public final List getBrushes()
	{
		return this.brushes;
	}
}
