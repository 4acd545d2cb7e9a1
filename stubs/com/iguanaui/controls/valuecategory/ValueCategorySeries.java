/*
 * Stand-in of the com.iguanaui chart library for this project's build, example and tests:
 * it keeps what the chart view hands it and draws nothing.
 */
package com.iguanaui.controls.valuecategory;

import com.iguanaui.controls.Series;
import com.iguanaui.controls.axes.CategoryXAxis;
import com.iguanaui.controls.axes.NumericYAxis;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class ValueCategorySeries extends Series
{
	private CategoryXAxis categoryAxis;
	private NumericYAxis valueAxis;
	private String valueMember;
	private List<?> dataSource;

	public void setCategoryAxis(CategoryXAxis categoryAxis)
	{
		this.categoryAxis = categoryAxis;
	}

	public CategoryXAxis getCategoryAxis()
	{
		return categoryAxis;
	}

	public void setValueAxis(NumericYAxis valueAxis)
	{
		this.valueAxis = valueAxis;
	}

	public NumericYAxis getValueAxis()
	{
		return valueAxis;
	}

	public void setValueMember(String valueMember)
	{
		this.valueMember = valueMember;
	}

	public String getValueMember()
	{
		return valueMember;
	}

	public void setDataSource(List<?> dataSource)
	{
		this.dataSource = dataSource;
	}

	/**
	 * One value per item of the data source, read now: a Number item is the value itself;
	 * otherwise the item's public no-argument method "get" + value member is called. An item
	 * that gives no Number that way is Double.NaN. No data source gives no values.
	 */
	public List<Double> getValues()
	{
		List<Double> values = new ArrayList<Double>();
		if (dataSource == null)
			return values;

		for (Object item : dataSource)
			values.add(valueOf(item));
		return values;
	}

	private double valueOf(Object item)
	{
		if (item instanceof Number)
			return ((Number) item).doubleValue();
		if (item == null)
			return Double.NaN;

		try
		{
			Method getter = item.getClass().getMethod("get" + valueMember);
			// The method is public, but its class may not be; this lets the call go through.
			getter.setAccessible(true);
			Object result = getter.invoke(item);
			if (result instanceof Number)
				return ((Number) result).doubleValue();
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			// No such method, or it failed: the value is NaN.
		}
		return Double.NaN;
	}
}
