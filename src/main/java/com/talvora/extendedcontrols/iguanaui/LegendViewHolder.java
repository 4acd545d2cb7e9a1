/*
 * Holds the icon and text views of one legend row.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.widget.ImageView;
import android.widget.TextView;

public final class LegendViewHolder 
{
    protected ImageView icon;
    protected TextView label;

    protected LegendViewHolder()
    {

    }
}
