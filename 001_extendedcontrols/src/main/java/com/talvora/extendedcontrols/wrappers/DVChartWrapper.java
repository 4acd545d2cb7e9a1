package com.talvora.extendedcontrols.wrappers;

import android.content.Context;

import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.controls.IGridView;
import com.talvora.extendedcontrols.iguanaui.ChartControl;

public abstract class DVChartWrapper extends ChartControl implements IGridView {

    public DVChartWrapper(Context context, LayoutItemDefinition definition) {
        super(context, definition);
    }

    /**
     * Registered listeners are dropped, so grid events never reach them.
     */
    @Override
    public void addListener(IGridView.GridEventsListener listener) {
        // Listeners are ignored.
    }
}
