/*
 * One chart point: a category label or date and one value per series, where the getters use
 * 1-based series numbers. getValue is the same as getValue1. A number beyond the series count
 * throws ArrayIndexOutOfBoundsException.
 */
package com.talvora.extendedcontrols.iguanaui;

import java.util.Date;

public final class ChartDataItem 
{
	/**
	 * Filled by ChartDataProvider with one entry per series name.
	 */
	Double[] mValues;
    Date mDateCategory;
    int mNumericCategory;
    String mLabel;
    
    public final Date getDate()
    {
        return mDateCategory;
    }

    public final String getLabel()
    {
        return mLabel;
    }

    public final double getValue()
    {
    	return getSerieValue(1);
    }

    public final double getValue1()
    {
    	return getSerieValue(1);
    }

    public final double getValue2()
    {
    	return getSerieValue(2);
    }

    public final double getValue3()
    {
    	return getSerieValue(3);
    }

    public final double getValue4()
    {
    	return getSerieValue(4);
    }

    public final double getValue5()
    {
    	return getSerieValue(5);
    }

    public final double getValue6()
    {
    	return getSerieValue(6);
    }

    public final double getValue7()
    {
    	return getSerieValue(7);
    }
    
    public final double getValue8()
    {
    	return getSerieValue(8);
    }

    public final double getValue9()
    {
    	return getSerieValue(9);
    }
    
    public final double getValue10()
    {
    	return getSerieValue(10);
    }
    

    /**
     * Series 1 maps to index 0, so getValue3 reads mValues[2].
     */
    private double getSerieValue(int serie)
    {
		return mValues[serie-1];
    }
    

}
