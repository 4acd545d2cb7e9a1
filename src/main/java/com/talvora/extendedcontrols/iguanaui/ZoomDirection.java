package com.talvora.extendedcontrols.iguanaui;

/**
 * The directions a chart may be zoomed in, read with valueOf from the Zoom property.
 */
enum ZoomDirection
{
	None,
	Horizontal,
	Vertical,
	Both
}
