/*
 * Reads the chart file line by line, splits each line into a verb, a name and a value, and passes
 * them to perform. Setup verbs change the host or collect rows and print nothing. Any other verb
 * first creates the control, once, from the host's grid and the class in force at that moment, so
 * setup lines that shape the grid must come before it. Each control call then runs show, which
 * prints padding, background, each chart view and the legend. At the end of the run every
 * ShadowLog entry is printed.
 */
package com.talvora.extendedcontrols.iguanaui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.artech.base.controls.IGxControlRuntime;
import com.artech.base.model.Entity;
import com.artech.base.utils.PlatformHelper;
import com.artech.controls.GxLinearLayout;
import com.artech.controls.IGridView;
import com.artech.controls.IGxThemeable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the host with the chart file named by -Dchart (see example/column.chart for its format)
 * and prints, after each call, what the control shows, then the log of the run. It asserts
 * nothing and stays out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartExample
{
	/**
	 * Created on the first instruction with an empty data source member; a "grid" line replaces it
	 * with a new one.
	 */
	private Host host;
	/**
	 * ChartControl is used unless a "control" line names another class before the control is
	 * created.
	 */
	private String controlClass = ChartControl.class.getName();
	/**
	 * Stays null until the first control instruction and is never recreated afterwards.
	 */
	private View control;
	/**
	 * Filled by "row" lines and emptied after each update, so every update sends only the rows
	 * listed since the one before.
	 */
	private List<Entity> rows = new ArrayList<Entity>();

	@Test
	public void run() throws Exception
	{
		// The system property "chart" picks the file; without it the example file under example/
		// is read.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("chart", "example/column.chart"))))
		{
			// The line splits into at most three words, so a value keeps its inner spaces. A blank
			// line trims to one empty word and is skipped, as is a line starting with "#".
			String[] words = line.trim().split("\\s+", 3);
			if (words[0].length() != 0 && !words[0].startsWith("#"))
				perform(words[0], words.length > 1 ? words[1] : "", words.length > 2 ? words[2] : "");
		}
		System.out.println("\n== log");
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			System.out.println(item.tag + ": " + item.msg + (item.throwable != null ? " (" + item.throwable + ")" : ""));
	}

	private void perform(String verb, String name, String value) throws Exception
	{
		if (host == null)
			host = new Host("");
		// Name and value are rejoined and split on whitespace, because "row" and "class" lines
		// hold "Name=value" pairs; for "class" the first word is the class name and the rest are
		// its pairs.
		String[] pairs = (name + " " + value).trim().split("\\s+");
		switch (verb)
		{
			case "control": controlClass = name; return;
			case "grid": host = new Host(name); return;
			case "item": host.item(name, value); return;
			case "property": host.property(name, value); return;
			case "class": Host.themeClass(name, Arrays.copyOfRange(pairs, 1, pairs.length)); return;
			case "theme": host.grid.setThemeClass(PlatformHelper.getThemeClass(name)); return;
			case "variable": host.panel.setProperty(name, value); return;
			case "row": rows.add(Host.row(pairs)); return;
		}
		// The control is created only when the first instruction that is not a setup verb arrives.
		if (control == null)
			control = host.create(controlClass);
		System.out.println("\n== " + (verb + " " + name + " " + value).trim());
		switch (verb)
		{
			case "update":
				((IGridView) control).update(host.data(rows.toArray(new Entity[0])));
				rows = new ArrayList<Entity>();
				break;
			case "setProperty": ((IGxControlRuntime) control).setProperty(name, value); break;
			case "getProperty": System.out.println("answer: " + ((IGxControlRuntime) control).getProperty(name)); break;
			case "setThemeClass": ((IGxThemeable) control).setThemeClass(PlatformHelper.getThemeClass(name)); break;
			// An unknown verb throws and ends the run.
			default: throw new IOException("unknown instruction: " + verb);
		}
		show();
	}

	private void show()
	{
		// The background is printed as a colour only when it is a ColorDrawable; otherwise it
		// prints as "none".
		Drawable background = control.getBackground();
		System.out.println("control padding " + control.getPaddingLeft() + "," + control.getPaddingTop() + "," + control.getPaddingRight() + ","
			+ control.getPaddingBottom() + " background " + ChartPrinter.color(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : null));
		// A GxLinearLayout among the shown views is the legend; every other view is printed as a
		// chart.
		for (View view : Host.shown(control))
		{
			if (view instanceof GxLinearLayout)
				showLegend();
			else
				ChartPrinter.print(view);
		}
	}

	private void showLegend()
	{
		System.out.println("legend");
		for (LinearLayout row : Host.legendRows(control))
		{
			StringBuilder entries = new StringBuilder(" ");
			// The children of a row come in pairs, an icon at index i and its label at i+1; the
			// i+1 bound skips a trailing child with no pair.
			for (int i = 0; i + 1 < row.getChildCount(); i += 2)
			{
				TextView label = (TextView) row.getChildAt(i + 1);
				ColorDrawable icon = (ColorDrawable) row.getChildAt(i).getBackground();
				entries.append(" [").append(label.getText()).append(" icon ").append(ChartPrinter.color(icon != null ? icon.getColor() : null))
					.append(" text ").append(ChartPrinter.color(label.getCurrentTextColor())).append("]");
			}
			System.out.println(entries);
		}
	}
}
