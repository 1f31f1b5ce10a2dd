/*
 * Wheel picker that shows twelve month names and works with 1-based month numbers (1 to 12), while
 * the wheel itself counts positions from 0. The constructor loads the names, fills the wheel once
 * and preselects the current month. After that the list can't be replaced. The stored month only
 * changes through setSelectedMonth, whereas getCurrentMonth reads the wheel's live position.
 */
package com.accenture.montana.view.custom.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;
import com.intralot.montana.app.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Visual component that allows to select a month
 */
public class WheelMonthPicker extends WheelPicker {

    /**
     * Loaded when the field is initialised, right after the superclass constructor finishes; the
     * resource array needs at least twelve entries or the copy loop below fails.
     */
    private String[] monthNames = getResources().getStringArray(R.array.array_months);

    private int selectedMonth;

    public WheelMonthPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Calendar.MONTH counts from 0, so adding 1 turns, for example, March (2) into 3.
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        List<String> monthList = new ArrayList<>();
        for (int i = 0; i < 12 ; i++){
            monthList.add(monthNames[i]);
        }
        // Calls the superclass directly, because this class's own setData always throws.
        super.setData(monthList);
        applySelectedMonth();
    }

    private void applySelectedMonth(){
        // Turns the 1-based month into a wheel position, so month 1 is position 0 and month 12 is
        // position 11.
        setSelectedItemPosition(selectedMonth - 1);
    }

    /**
     * You can not call setData in WheelMonthPicker
     * @param data
     */
    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not call setData in WheelMonthPicker");
    }

    /**
     * Retreive the selected Month
     * @return
     */
    public int getSelectedMonth() {
        return selectedMonth;
    }

    /**
     * Set the corresponding month
     * @param selectedMonth
     */
    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
        applySelectedMonth();
    }

    /**
     * Reads the wheel as the user has left it, which can differ from the value held in
     * selectedMonth.
     */
    public int getCurrentMonth() {
        return getCurrentItemPosition() + 1;
    }
}
