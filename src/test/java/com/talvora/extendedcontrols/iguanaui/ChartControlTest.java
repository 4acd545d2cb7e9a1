package com.talvora.extendedcontrols.iguanaui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.infragistics.controls.charts.ColumnSeries;
import com.infragistics.controls.charts.DataChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChartControlTest
{
	@Test
	public void columnChartOfTextCategories() throws Exception
	{
		Host host = new Host("Orders").item("Month", "character").item("Sales", "numeric")
			.property("ChartType", "Column").property("CategoryAttribute", "Month");
		View control = host.create(ChartControl.class.getName());
		((ChartControl) control).update(host.data(Host.row("Month=Jan", "Sales=10"), Host.row("Month=Feb", "Sales=30")));

		DataChartView chart = (DataChartView) Host.chart(control);
		assertEquals(1, chart.getSeriesCount());
		ColumnSeries series = (ColumnSeries) chart.getSeriesAt(0);
		assertEquals(Arrays.asList(10.0, 30.0), series.getValues(series.getValueMemberPath()));
		assertEquals(Arrays.asList("Sales"), Host.legendTexts(control));
	}
}
