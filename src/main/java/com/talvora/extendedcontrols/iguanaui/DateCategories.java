package com.talvora.extendedcontrols.iguanaui;

import com.artech.base.services.Services;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Replaces dated items with one item per fixed day step from the first to the last date, with
 * interpolated values.
 */
final class DateCategories extends ChartDataProvider
{
	private SimpleDateFormat inputFormat;
	private SimpleDateFormat outputFormat;

	public DateCategories(String dateFormat)
	{
		if (Services.Strings.hasValue(dateFormat))
		{
			try
			{
				this.inputFormat = new SimpleDateFormat(dateFormat);
				logDebug(String.format("Using selected date format for categories: %s", dateFormat));
			}
			catch (Exception e)
			{
				// An invalid pattern falls back to the default format below.
			}
		}
		if (this.inputFormat == null) {
			this.inputFormat = new SimpleDateFormat("dd/MM/yyyy");
		}
		// Labels arrive as yyyy-MM-dd and are shown in inputFormat.
		this.outputFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Gap filling in prepareData runs only while stacked is false.
		this.stacked = false;
	}

	/**
	 * Returns absolute whole days, rounded, so that a daylight-saving hour does not lose one. The
	 * hour of day is zeroed on both sides, and 8.64E7 is milliseconds per day. Example: 36 hours
	 * apart gives 1.
	 */
	private static int daysBetween(Date firstDate, Date secondDate)
	{
		Calendar firstCalendar = Calendar.getInstance();
		firstCalendar.setTime(firstDate);
		firstCalendar.set(Calendar.HOUR_OF_DAY, 0);
		Calendar secondCalendar = Calendar.getInstance();
		secondCalendar.setTime(secondDate);
		secondCalendar.set(Calendar.HOUR_OF_DAY, 0);
		float days = (secondCalendar.getTimeInMillis() - firstCalendar.getTimeInMillis()) / 8.64E+007F;
		if (days < 0.0F) {
			days = -days;
		}
		return Math.round(days);
	}

	// Returns true when the values were copied from the next item instead of being interpolated.
	private boolean interpolateItem(ChartDataItem item, int[] dayOffsets, int previousIndex, int nextIndex, int day, int step)
	{
		// Interpolates only when the two source dates differ, day is not the next date itself, and
		// day lies more than half a step before it (or next is the last item). Otherwise next's
		// values are copied.
		if ((dayOffsets[previousIndex] != dayOffsets[nextIndex]) && (day != dayOffsets[nextIndex]) && ((day + step / 2 < dayOffsets[nextIndex]) || (nextIndex >= dayOffsets.length - 1)))
		{
			for (int i = 0; i < this.seriesCount; i++)
			{
				double previousValue = ((ChartDataItem)this.items.get(previousIndex)).mValues[i];
				double nextValue = ((ChartDataItem)this.items.get(nextIndex)).mValues[i];
				try
				{
					Double[] values = item.mValues;
					double previousDay = dayOffsets[previousIndex];
					double slope = (previousValue - nextValue) / (previousDay - dayOffsets[nextIndex]);
					// Straight line through both points: 10 on day 0 and 30 on day 10 give 18 on
					// day 4.
					values[i] = previousValue + day * slope - slope * previousDay;
				}
				catch (Exception e)
				{
					item.mValues[i] = nextValue;
				}
			}
			return false;
		}
		for (int i = 0; i < this.seriesCount; i++) {
			item.mValues[i] = ((ChartDataItem)this.items.get(nextIndex)).mValues[i];
		}
		return true;
	}

	@Override
	protected final void setItemLabel(String label, ChartDataItem item)
	{
		// An unparseable label keeps its text but is dated now, which moves it when sorting.
		item.mLabel = label;
		try
		{
			item.mDateCategory = this.outputFormat.parse(label);
			item.mLabel = this.inputFormat.format(item.mDateCategory);
		}
		catch (ParseException e)
		{
			item.mDateCategory = new Date();
			logDebug(String.format("Could not parse date '%s'", label));
		}
	}

	@Override
	protected final void sortItems()
	{
		if (this.items.size() > 0)
		{
			// Check whether the dates are already in ascending order; missing dates are skipped.
			Date previousDate = ((ChartDataItem)this.items.get(0)).mDateCategory;
			boolean sorted = true;
			for (int i = 1; i < this.items.size() && sorted; i++)
			{
				Date currentDate = ((ChartDataItem)this.items.get(i)).mDateCategory;
				if (currentDate != null)
				{
					sorted = currentDate.after(previousDate);
					previousDate = currentDate;
				}
			}
			if (!sorted)
			{
				// Selection sort by date.
				for (int i = 0; i < this.items.size(); i++)
				{
					Date minDate = ((ChartDataItem)this.items.get(i)).mDateCategory;
					int minIndex = i;
					for (int k = i + 1; k < this.items.size(); k++)
					{
						Date date = ((ChartDataItem)this.items.get(k)).mDateCategory;
						// Null dates sort after all real dates.
						if ((date != null) && ((minDate == null) || (date.before(minDate))))
						{
							minDate = date;
							minIndex = k;
						}
					}
					if (minIndex != i) {
						swapItems(i, minIndex);
					}
				}
			}
		}
	}

	@Override
	protected final void prepareData()
	{
		// Needs at least two items sorted by sortItems, so that dayOffsets rise.
		if ((!this.stacked) && (this.items.size() >= 2))
		{
			Date firstDate = ((ChartDataItem)this.items.get(0)).mDateCategory;
			int totalDays = daysBetween(firstDate, ((ChartDataItem)this.items.get(this.items.size() - 1)).mDateCategory);

			// Find the smallest distance in days between consecutive dates.
			Date previousDate = firstDate;
			// A gap of 1 ends the search early. A gap of 0 from duplicate dates forces step 1.
			int smallestStep = totalDays;
			int step;
			int i = 1;
			while (true)
			{
				if (i >= this.items.size())
				{
					step = smallestStep;
					break;
				}
				Date currentDate = ((ChartDataItem)this.items.get(i)).mDateCategory;
				step = daysBetween(previousDate, currentDate);
				if (step < smallestStep)
				{
					if (step == 1) {
						break;
					}
					if (step == 0)
					{
						step = 1;
						break;
					}
				}
				else
				{
					step = smallestStep;
				}
				i++;
				smallestStep = step;
				previousDate = currentDate;
			}
			logDebug(String.format("Dates steps: '%s'", step));
			// The step is at least a 400th of the whole range.
			int minimumStep = totalDays / 400;
			// Example: a 2000-day span gives a minimum step of 5, which keeps the output near 400
			// items.
			if (step < minimumStep) {
				step = minimumStep;
			}
			// A zero-day span would otherwise leave step at 0 and the loop below would never
			// advance.
			if (step < 1) {
				step = 1;
			}

			List newItems = new ArrayList();
			int[] dayOffsets = new int[this.items.size()];
			for (int k = 0; k < this.items.size(); k++) {
				dayOffsets[k] = daysBetween(firstDate, ((ChartDataItem)this.items.get(k)).mDateCategory);
			}

			// Generate one item per step, interpolating values between the original items.
			newItems.add(this.items.get(0));
			int halfStep = step / 2;
			int sourceIndex = 0;
			// Only multiples of step are generated. A span of 10 with step 3 yields days 3, 6 and
			// 9.
			for (int day = step; day <= totalDays; day += step)
			{
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(firstDate);
				// Adding days keeps the first date's time of day.
				calendar.add(Calendar.DAY_OF_MONTH, day);
				Date date = calendar.getTime();
				ChartDataItem newItem = new ChartDataItem();
				newItem.mValues = new Double[this.seriesCount];
				newItem.mDateCategory = date;
				try
				{
					newItem.mLabel = this.inputFormat.format(date);
				}
				catch (Exception e)
				{
					logDebug("Error parsing category date");
					newItem.mLabel = "";
				}
				newItems.add(newItem);
				// sourceIndex moves only after a copy, past every original date within half a step
				// of day.
				if (interpolateItem(newItem, dayOffsets, sourceIndex, sourceIndex + 1, day, step))
				{
					while ((sourceIndex + 1 < dayOffsets.length) && (dayOffsets[sourceIndex + 1] < day + halfStep)) {
						sourceIndex++;
					}
				}
			}
			// Of the original items only the first survives; generated items replace all the
			// others.
			this.items.clear();
			this.items.addAll(newItems);
		}
	}
}
