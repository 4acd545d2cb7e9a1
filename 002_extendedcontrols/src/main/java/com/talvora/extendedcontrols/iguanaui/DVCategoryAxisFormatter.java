package com.talvora.extendedcontrols.iguanaui;

import com.iguanaui.controls.axes.CategoryAxis;

/**
 * Category values are used directly as labels; each one must be a String or the cast fails.
 */
final class DVCategoryAxisFormatter implements CategoryAxis.LabelFormatter {
	@Override
	public String format(CategoryAxis axis, Object value) {
		return (String) value;
	}
}
