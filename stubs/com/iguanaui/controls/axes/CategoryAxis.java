/*
 * Stand-in of the com.iguanaui chart library for this project's build, example and tests:
 * it keeps what the chart view hands it and draws nothing.
 */
package com.iguanaui.controls.axes;

import com.iguanaui.controls.Axis;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryAxis extends Axis
{
	public interface LabelFormatter
	{
		String format(CategoryAxis axis, Object value);
	}

	private LabelFormatter labelFormatter;
	private List<?> dataSource;

	public void setLabelFormatter(LabelFormatter labelFormatter)
	{
		this.labelFormatter = labelFormatter;
	}

	public LabelFormatter getLabelFormatter()
	{
		return labelFormatter;
	}

	public void setDataSource(List<?> dataSource)
	{
		this.dataSource = dataSource;
	}

	public void notifyDataReset()
	{
		// Nothing to reload: the stand-in reads its data source live.
	}

	/**
	 * One text per item of the data source: the formatter's text where one is set, else the
	 * item's String.valueOf. No data source gives no labels.
	 */
	@Override
	public List<String> getLabels()
	{
		List<String> labels = new ArrayList<String>();
		if (dataSource == null)
			return labels;

		for (Object item : dataSource)
		{
			if (labelFormatter != null)
				labels.add(labelFormatter.format(this, item));
			else
				labels.add(String.valueOf(item));
		}
		return labels;
	}
}
