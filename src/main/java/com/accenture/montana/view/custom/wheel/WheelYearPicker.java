package com.accenture.montana.view.custom.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Visual component that allows to select a year, from 1900 up to the current year
 */
public class WheelYearPicker extends WheelPicker {

    private static final int FIRST_YEAR = 1900;

    private int selectedYear;

    public WheelYearPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
        List<Integer> yearList = new ArrayList<>();
        for (int year = FIRST_YEAR; year <= selectedYear; year++){
            yearList.add(year);
        }
        setData(yearList);
        applySelectedYear();
    }

    private void applySelectedYear(){
        // The wheel position counts from the first year: 1900 is position 0.
        setSelectedItemPosition(selectedYear - FIRST_YEAR);
    }

    /**
     * Set the corresponding year
     * @param selectedYear
     */
    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
        applySelectedYear();
    }

    /**
     * Reads the wheel itself, so it follows user scrolling.
     */
    public int getCurrentYear() {
        return FIRST_YEAR + getCurrentItemPosition();
    }
}
