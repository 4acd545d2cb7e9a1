/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryAxisBase extends Axis
{
	private List dataSource;
	private String label;
	private float gap;
	private float overlap;

	public void setDataSource(List dataSource)
	{
		this.dataSource = dataSource;
	}

	/**
	 * The member path each item's label is read along.
	 */
	public void setLabel(String memberPath)
	{
		this.label = memberPath;
	}

	public String getLabel()
	{
		return label;
	}

	public void setGap(float gap)
	{
		this.gap = gap;
	}

	public float getGap()
	{
		return gap;
	}

	public void setOverlap(float overlap)
	{
		this.overlap = overlap;
	}

	public float getOverlap()
	{
		return overlap;
	}

	/**
	 * One text per item of the data source: the listener's text for the item where a listener is
	 * set, else the item read along the label member path.
	 */
	@Override
	public List<String> getLabels()
	{
		List<String> labels = new ArrayList<String>();
		if (dataSource == null)
		{
			return labels;
		}
		OnAxisFormatLabelListener listener = getOnFormatLabelListener();
		for (Object item : dataSource)
		{
			if (listener != null)
			{
				labels.add(listener.onFormatLabel(this, new AxisFormatLabelEvent(item)));
			}
			else
			{
				labels.add(String.valueOf(MemberPath.read(item, label)));
			}
		}
		return labels;
	}
}
