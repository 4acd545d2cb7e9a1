/*
 * Concrete chart control with null constructor arguments, created by the wrapper's main method.
 */
package com.talvora.extendedcontrols.wrappers;

import com.talvora.extendedcontrols.iguanaui.ChartControl;

final class DefaultChartWrapper
	extends ChartControl
{

	DefaultChartWrapper() {
		super(null,null,null);
	}
}
