package com.talvora.extendedcontrols.wrappers;

import android.content.Context;

import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.controls.IGridView;
import com.talvora.extendedcontrols.iguanaui.DVChartView;

/**
 * Chart view usable where a grid view is expected.
 */
public abstract class DVChartWrapper extends DVChartView implements IGridView {

    public DVChartWrapper(Context context, LayoutItemDefinition definition) {
        super(context, definition);
    }

    /**
     * Listeners passed here are ignored.
     */
    @Override
    public void addListener(GridEventsListener listener) {

    }
}
