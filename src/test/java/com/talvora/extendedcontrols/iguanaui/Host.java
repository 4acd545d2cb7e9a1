package com.talvora.extendedcontrols.iguanaui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.artech.R;
import com.artech.base.metadata.layout.GridDefinition;
import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.base.metadata.theme.ThemeClassDefinition;
import com.artech.base.model.Entity;
import com.artech.base.services.Services;
import com.artech.base.utils.PlatformHelper;
import com.artech.controllers.ViewData;
import com.artech.controls.GxLinearLayout;
import com.artech.controls.IGridView;
import com.artech.ui.Coordinator;

import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the host app runtime for the tests and the example: fills the host stand-in with a grid's
 * definition, theme classes, panel variables and rows, and creates a control as the host does.
 */
final class Host
{
	final GridDefinition grid;
	final Entity panel = new Entity();

	Host(String dataSourceMember)
	{
		grid = new GridDefinition("Grid", dataSourceMember);
		grid.setThemeClass(themeClass("Grid"));
		PlatformHelper.themeClasses.clear();
		Services.Resources.translations.clear();
	}

	/**
	 * A control property, named without its @IguanaUICharts prefix.
	 */
	Host property(String name, String value)
	{
		grid.getControlInfo().setProperty("@IguanaUICharts" + name, value);
		return this;
	}

	/**
	 * Control properties from "Name=value" pairs.
	 */
	Host properties(String... properties)
	{
		for (Map.Entry<String, String> property : pairs(properties).entrySet())
			property(property.getKey(), property.getValue());
		return this;
	}

	Host item(String name, String type)
	{
		grid.addItem(new LayoutItemDefinition(name, type));
		return this;
	}

	/**
	 * Adds a class to the app theme from "Name=value" pairs and returns it.
	 */
	static ThemeClassDefinition themeClass(String name, String... properties)
	{
		ThemeClassDefinition themeClass = new ThemeClassDefinition(pairs(properties));
		PlatformHelper.themeClasses.put(name, themeClass);
		return themeClass;
	}

	/**
	 * A row from "Name=value" pairs.
	 */
	static Entity row(String... properties)
	{
		Entity entity = new Entity();
		for (Map.Entry<String, String> property : pairs(properties).entrySet())
			entity.setProperty(property.getKey(), property.getValue());
		return entity;
	}

	ViewData data(Entity... rows)
	{
		return new ViewData(new ArrayList<Entity>(Arrays.asList(rows)), panel);
	}

	/**
	 * Creates the control by class name through its (Context, Coordinator, LayoutItemDefinition)
	 * constructor and puts it in an activity.
	 */
	View create(String className) throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Constructor<?> constructor = Class.forName(className)
			.getDeclaredConstructor(Context.class, Coordinator.class, LayoutItemDefinition.class);
		constructor.setAccessible(true);
		View control = (View) constructor.newInstance(activity, new Coordinator(), grid);
		activity.setContentView(control);
		return control;
	}

	/**
	 * Creates the control and hands it the rows.
	 */
	View show(String className, Entity... rows) throws Exception
	{
		View control = create(className);
		((IGridView) control).update(data(rows));
		return control;
	}

	/**
	 * The views the control shows, in order: the legend, the chart, or both.
	 */
	static List<View> shown(View control)
	{
		ViewGroup layout = control.findViewById(R.id.infragisticsChartsLinearLayout);
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < layout.getChildCount(); i++)
			views.add(layout.getChildAt(i));
		return views;
	}

	/**
	 * The chart view the control shows, null where it shows none.
	 */
	static View chart(View control)
	{
		for (View view : shown(control))
			if (!(view instanceof GxLinearLayout))
				return view;
		return null;
	}

	/**
	 * The legend's entries, row by row: each row holds an icon and a label per entry.
	 */
	static List<LinearLayout> legendRows(View control)
	{
		List<LinearLayout> rows = new ArrayList<LinearLayout>();
		for (View view : shown(control))
			if (view instanceof GxLinearLayout)
				collectRows((ViewGroup) view, rows);
		return rows;
	}

	private static void collectRows(ViewGroup group, List<LinearLayout> rows)
	{
		for (int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			if (child instanceof LinearLayout)
				rows.add((LinearLayout) child);
			else if (child instanceof ViewGroup)
				collectRows((ViewGroup) child, rows);
		}
	}

	/**
	 * The legend's texts, in order.
	 */
	static List<String> legendTexts(View control)
	{
		List<String> texts = new ArrayList<String>();
		for (LinearLayout row : legendRows(control))
			for (int i = 1; i < row.getChildCount(); i += 2)
				texts.add(((TextView) row.getChildAt(i)).getText().toString());
		return texts;
	}

	private static Map<String, String> pairs(String[] properties)
	{
		Map<String, String> map = new HashMap<String, String>();
		for (String property : properties)
		{
			int equals = property.indexOf('=');
			map.put(property.substring(0, equals), property.substring(equals + 1));
		}
		return map;
	}
}
