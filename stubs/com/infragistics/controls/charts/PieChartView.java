/*
 * Stand-in of the com.infragistics chart library for this project's build, example and tests:
 * it keeps what the chart control hands it and draws nothing.
 */
package com.infragistics.controls.charts;

import android.content.Context;
import android.view.View;

import com.infragistics.graphics.BrushPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie of one slice per item of its data source.
 */
public class PieChartView extends View
{
	private List dataSource;
	private String valueMemberPath;
	private String labelMemberPath;
	private LabelsPosition labelsPosition;
	private BrushPalette brushes;

	public PieChartView(Context context)
	{
		super(context);
	}

	public void setDataSource(List dataSource)
	{
		this.dataSource = dataSource;
	}

	public void setValueMemberPath(String valueMemberPath)
	{
		this.valueMemberPath = valueMemberPath;
	}

	public String getValueMemberPath()
	{
		return valueMemberPath;
	}

	public void setLabelMemberPath(String labelMemberPath)
	{
		this.labelMemberPath = labelMemberPath;
	}

	public void setLabelsPosition(LabelsPosition labelsPosition)
	{
		this.labelsPosition = labelsPosition;
	}

	public LabelsPosition getLabelsPosition()
	{
		return labelsPosition;
	}

	public void setBrushes(BrushPalette brushes)
	{
		this.brushes = brushes;
	}

	public BrushPalette getBrushes()
	{
		return brushes;
	}

	/**
	 * Each item read along the value member path, Double.NaN where the read fails.
	 */
	public List<Double> getValues()
	{
		List<Double> values = new ArrayList<Double>();
		if (dataSource != null)
		{
			for (Object item : dataSource)
			{
				values.add(Double.valueOf(MemberPath.readDouble(item, valueMemberPath)));
			}
		}
		return values;
	}

	/**
	 * Each item read along the label member path, as String.valueOf gives it.
	 */
	public List<String> getLabels()
	{
		List<String> labels = new ArrayList<String>();
		if (dataSource != null)
		{
			for (Object item : dataSource)
			{
				labels.add(String.valueOf(MemberPath.read(item, labelMemberPath)));
			}
		}
		return labels;
	}
}
