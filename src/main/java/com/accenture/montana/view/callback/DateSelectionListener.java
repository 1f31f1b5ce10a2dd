package com.accenture.montana.view.callback;

/**
 * Model listener that is in charge of notify when a date has been selected
 */
public interface DateSelectionListener {

    /**
     * Callback triggered when some date has been selected
     *
     * @param day
     *            Corresponding day
     * @param month
     *            Corresponding month
     * @param year
     *            Corresponding year
     */
    void onDateSelected(int day, int month, int year);

}
