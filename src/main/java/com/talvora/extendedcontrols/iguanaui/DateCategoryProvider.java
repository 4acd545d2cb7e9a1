/*
 * Turns chart categories that are date strings into dates, keeps them in date order together with
 * the series values, and resamples the data onto evenly spaced days so that missing dates still
 * get points. parseCategories fills dates, which sortByCategory, buildCategories and
 * transformDataset all index, so it must run before them. sortByCategory reorders dates and every
 * seriesData array together. transformDataset builds a new dataset on a regular day grid, using
 * fillColumns to copy or interpolate each grid value, and labels it with the display format chosen
 * in the constructor.
 */
package com.talvora.extendedcontrols.iguanaui;

import com.artech.base.services.Services;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Handle categories as dates, with possible missing dates.
final class DateCategoryProvider extends AbstractChartControl
{
    /**
     * Parsed category dates, index-aligned with each series' values; filled by parseCategories and
     * reordered by sortByCategory.
     */
    private Date[] dates; // Could store this as List<Date>
    /**
     * Display format for category labels only; input strings are parsed with the fixed yyyy-MM-dd
     * pattern in parseCategories.
     */
    private SimpleDateFormat dateFormat;

    public DateCategoryProvider(String selectedDateFormat)
    {
        if (Services.Strings.hasValue(selectedDateFormat))
        {
            // SimpleDateFormat rejects a malformed pattern with an IllegalArgumentException, which
            // is caught here and leaves dateFormat null.
            try
            {
                // Check the format is OK.
                dateFormat = new SimpleDateFormat(selectedDateFormat);

                Services.Log.debug(String.format("Using selected date format for categories: %s", dateFormat));
            }
            catch (Exception ex)
            {
                // Use default format
            }
        }

        // dateFormat is still null here when no pattern was given or the given one was rejected.
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    }

    /**
     * Returns whole days between two dates in either order. Only the hour is cleared, so leftover
     * minutes count, and the result is rounded to the nearest day, so that a daylight-saving hour
     * does not lose one.
     */
    private static int daysBetween(Date d1, Date d2)
    {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        c1.set(Calendar.HOUR_OF_DAY, 0);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        c2.set(Calendar.HOUR_OF_DAY, 0);

        // Float division by the milliseconds in a day; for example, a 25-hour span across a
        // daylight-saving change gives about 1.04, which rounds to 1.
        float diffDays = (c2.getTimeInMillis() - c1.getTimeInMillis()) / (1000F * 60 * 60 * 24);
        if (diffDays < 0)
            diffDays = -diffDays;

        return Math.round(diffDays);
    }

    @Override
    protected final GraphicDataset transformDataset(GraphicDataset result)
    {
        GraphicDataset newResult = new GraphicDataset();

        // Calculate step. 1 day, 2 days, 3, 4, etc.
        Date firstDate = dates[0];

        // Relies on dates being non-empty and sorted, so that the first and last entries span the
        // whole range.
        int maxRange = daysBetween(dates[0], dates[dates.length - 1]);

        Date previousDate = dates[0];

        // The step is the smallest gap between neighbouring dates, starting from the full range.
        // A gap of one day ends the search early.
        int step = maxRange;
        // For rows on days 0, 2 and 6, the gaps are 2 and 4, so step ends at 2.
        for (int i = 1; i < dates.length; ++i)
        {
            Date date = dates[i];
            int d = daysBetween(previousDate, date);
            if (d < step)
            {
                step = d;
                if (step == 1)
                    break;
            }
            previousDate = date;
        }

        Services.Log.debug(String.format("Dates steps: '%s'", step));

        // Use a max. of 400 points
        int desiredStep = maxRange / 400;
        // With a range of 1200 days, desiredStep is 3, so a step of 1 is raised to 3 and the grid
        // has about 400 points instead of 1200.
        if (step < desiredStep)
            step = desiredStep;
        // Rows on the same day leave a step of 0, and the loop below would never advance.
        if (step < 1)
            step = 1;

        List<Date> curDates = new ArrayList<Date>();
        // not worrying about number of curves here, just calculate step and ranges, put each new field into
        // a new curve
        int[] daysFromStart = new int[dates.length];
        for (int i = 0; i < dates.length; ++i)
            daysFromStart[i] = daysBetween(firstDate, dates[i]);

        curDates.add(dates[0]);

        ArrayList<List<Float>> currColumns = new ArrayList<List<Float>>();

        // Each new column is seeded with the value for the first date, matching the first entry of
        // curDates.
        for (int i = 0; i < result.columns.size(); ++i)
        {
            List<Float> fold = result.columns.get(i);
            List<Float> fnew = new ArrayList<Float>();
            fnew.add(fold.get(0));
            currColumns.add(fnew);
        }

        // lastIndex marks the original row just before the current grid point; fillColumns works
        // with rows lastIndex and lastIndex + 1.
        int lastIndex = 0;
        // Grid points fall at step, 2*step and so on, up to maxRange days after the first date.
        // For days 0, 2 and 6 with step 2: day 2 copies row 1, day 4 is interpolated between rows
        // 1 and 2, and day 6 copies row 2.
        for (int curRange = step; curRange <= maxRange; curRange += step)
        {
            // insert
            Calendar pos = Calendar.getInstance();
            pos.setTime(firstDate);
            pos.add(Calendar.DATE, curRange);

            curDates.add(pos.getTime());
            // When a row's value was copied, lastIndex moves past every row lying less than half a
            // step beyond this point, so the next grid point works from the right pair of rows.
            if (fillColumns(currColumns, daysFromStart, result, lastIndex, lastIndex + 1, curRange, step))
            {
                while ((lastIndex + 1 < daysFromStart.length) && (daysFromStart[lastIndex + 1] < curRange + step / 2))
                    ++lastIndex;
            }   
        }

        newResult.categories.clear();

        for (int i = 0; i < curDates.size(); ++i)
        {
            Date d = curDates.get(i);
            try
            {
                // Labels come from the generated grid dates, not from the original category
                // strings.
                String formated = dateFormat.format(d);
                newResult.categories.add(formated);
            }
            catch (Exception ex)
            {
                Services.Log.debug("Error parsing category date");
                newResult.categories.add("");
            }
        }

        newResult.columns.clear();
        newResult.columns.addAll(currColumns);

        return newResult;
    }

    /**
     * Appends one value per column for grid day curRange, taken from original rows oldIndex1 and
     * oldIndex2. Returns true when row oldIndex2's value was copied as is and false when the value
     * was interpolated.
     */
    private static boolean fillColumns(
            ArrayList<List<Float>> columns,
            int[] originalDays,
            GraphicDataset ds,
            int oldIndex1,
            int oldIndex2,
            int curRange,
            int step)
    {
        // When both rows fall on the same day, the later row's value is taken.
        if (originalDays[oldIndex1] == originalDays[oldIndex2])
        {
            for (int j = 0; j < columns.size(); ++j)
                columns.get(j).add(ds.columns.get(j).get(oldIndex2));
            return true;
        }

        // Copies the row's value on an exact hit. It also copies it when the row lies within half
        // a step after the grid point and is not the last row.
        if ((curRange == originalDays[oldIndex2])
                || (curRange + step / 2 >= originalDays[oldIndex2] && oldIndex2 < originalDays.length - 1))
        {
            for (int j = 0; j < columns.size(); ++j)
                columns.get(j).add(ds.columns.get(j).get(oldIndex2));
            return true;
        }

        for (int j = 0; j < columns.size(); ++j)
        {
            List<Float> curve = columns.get(j);
            List<Float> originalColumn = ds.columns.get(j);

            // Interpolates by day between the two rows' values; if that throws, the later row's
            // value is used instead.
            try
            {
                curve.add(linearInterpolate(
                        curRange,
                        originalDays[oldIndex1],
                        originalColumn.get(oldIndex1),
                        originalDays[oldIndex2],
                        originalColumn.get(oldIndex2)));
            }
            catch (Exception ex)
            {
                curve.add(originalColumn.get(oldIndex2));
            }
        }

        return false;
    }

    @Override
    protected final List buildCategories()
    {
        // One label per parsed date, in the current order of dates.
        ArrayList categories = new ArrayList();
        for (int i = 0; i < dates.length; i++)
            categories.add(dateFormat.format(dates[i]));

        return categories;
    }

    @Override
    protected final void parseCategories()
    {
        // Parse dates.
        dates = new Date[categoryNames.size()];
        // Input categories are read with this fixed pattern; an unparseable one becomes the
        // current time.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < categoryNames.size(); ++i)
        {
            try
            {
                dates[i] = f.parse(categoryNames.get(i));
            }
            catch (ParseException ex)
            {
                dates[i] = new Date();
                Services.Log.debug(String.format("Could not parse date '%s'", categoryNames.get(i)));
            }
        }
    }

    @Override
    protected final void sortByCategory()
    {
        // Check the dates are consecutive, if not sort and rotate the values.
        if (dates.length <= 0)
            return;

        Date previousDate = dates[0];
        boolean consecutive = true;
        // Stops at the first date that is not strictly after the previous one, skipping nulls, so
        // equal dates also trigger the sort.
        for (int i = 1; (i < dates.length) && consecutive; ++i)
        {
            Date date = dates[i];
            if (date == null)
                continue;

            consecutive = date.after(previousDate);
            previousDate = date;
        }

        if (!consecutive)
        {
            // Sort dates.
            // First, sort the series values based on the date.
            for (int i = 0; i < dates.length; i++)
            {
                Date min = dates[i];
                int index = i;
                for (int j = i + 1; j < dates.length; j++)
                {
                    Date date = dates[j];
                    if (date == null)
                        continue;
                    if ((min == null) || date.before(min))
                    {
                        min = date;
                        index = j;
                    }
                }

                if (index != i)
                {
                    // Interchange.
                    Date aux = dates[i];
                    dates[i] = dates[index];
                    dates[index] = aux;

                    // The same swap is applied to every series, so each value stays with its date.
                    for (int k = 0; k < seriesData.size(); k++)
                    {
                        double[] seriesValues = seriesData.get(k);
                        double aux2 = seriesValues[i];
                        seriesValues[i] = seriesValues[index];
                        seriesValues[index] = aux2;
                    }
                }
            }
        }
    }
}
