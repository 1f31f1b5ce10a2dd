/*
 * Bottom sheet with day, month and year wheels for picking a birth date. The constructor helper
 * puts the starting date into the arguments. onCreateView fills the wheels from that date, or from
 * a default 19 years back when it is blank. While the sheet is open, turning the year or month
 * wheel rebuilds the day wheel through setDate. When the sheet closes, whatever the wheels show is
 * passed to the listener: the host activity if it implements DateSelectionListener, otherwise the
 * target fragment.
 */
package com.accenture.montana.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.util.DateParser;
import com.accenture.montana.util.NumberUtils;
import com.accenture.montana.view.callback.DateSelectionListener;
import com.accenture.montana.view.custom.wheel.WheelMonthPicker;
import com.accenture.montana.view.custom.wheel.WheelYearPicker;
import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.intralot.montana.app.android.R;

import java.util.Calendar;
import java.util.Date;

public class BirthDaySelectionDialog extends BottomSheetDialogFragment {

    /**
     * Expected as MM/dd/yyyy. Also kept in the arguments bundle, so a recreated dialog reads it back.
     */
    public String initialDate;

    @BindView(R.id.wheel_date_picker_day)
    WheelDayPicker dayPicker;

    @BindView(R.id.wheel_date_picker_month)
    WheelMonthPicker monthPicker;

    @BindView(R.id.wheel_date_picker_year)
    WheelYearPicker yearPicker;

    /**
     * The target fragment, set here with request code 1, only receives the result when the host
     * activity does not implement the listener.
     */
    public static BirthDaySelectionDialog newInstance(Fragment targetFragment, String initialDate) {
        BirthDaySelectionDialog dialog = new BirthDaySelectionDialog();
        //Instantiate the body of the dialog

        dialog.initialDate = initialDate;

        // The arguments bundle survives when the fragment is recreated, but the public field does
        // not, so onCreateView reads the date back from the bundle.
        dialog.setArguments(new Bundle());
        dialog.getArguments().putString("initialDate", initialDate);
        dialog.setTargetFragment(targetFragment, 1);

        return dialog;
    }

    /**
     * Called when a fragment is first attached to its context.
     * Fails if the host does not implement the date selection listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getListener() == null){
            throw new IllegalAccessError("You cant use this dialog until implement OnDateSelectionEventListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_birtday_selection, container, false);
        ButterKnife.bind(this, view);

        // After a year or month change, reads all three wheels and runs them through setDate, so
        // the day wheel is rebuilt for that month's length.
        WheelPicker.OnWheelChangeListener wheelChangeListener = new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int currentPosition) {
                int year = yearPicker.getCurrentYear();
                int month = monthPicker.getCurrentMonth();
                int day = dayPicker.getCurrentDay();

                setDate(year, month, day);
            }

            @Override
            public void onWheelScrolled(int currentPosition) {
                //Not used
            }

            @Override
            public void onWheelScrollStateChanged(int currentState) {
                //Not used
            }
        };

        // The day wheel has no listener, because moving it never changes how many days are valid.
        for (WheelPicker wheelPicker : new WheelPicker[]{yearPicker, monthPicker}){
            wheelPicker.setOnWheelChangeListener(wheelChangeListener);
        }

        //Calculate date
        initialDate = getArguments().getString("initialDate");
        Calendar dateCalendar;
        // A non-blank value is parsed with the MM/dd/yyyy pattern, so a date in any other layout
        // does not match that pattern.
        if(!NumberUtils.isBlank(initialDate)){
            dateCalendar = DateParser.of(initialDate)
                    .parseWithPattern("MM/dd/yyyy")
                    .getCalendar();
        } else {
            //In case that the date is not set, default to 19 years before the current date
            dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(new Date());

            // Only the year moves back by 19; the month and day stay those of the current date.
            int personYearsOld = 19;
            dateCalendar.add(Calendar.YEAR, -personYearsOld);
        }

        // Calendar months count from 0, so 1 is added to give the 1-to-12 numbering the month
        // wheel uses.
        setDate(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH) + 1, dateCalendar.get(Calendar.DAY_OF_MONTH));

        return view;
    }

    /**
     * Sets year and month first, then the day. If the day wheel rejects the day, the day is
     * lowered by one and the whole setting is redone recursively, and after that the loop tries
     * again. For example, day 31 in a 30-day month fails once and is then set as 30.
     */
    private void setDate(int year, int month, int day){
        yearPicker.setSelectedYear(year);
        monthPicker.setSelectedMonth(month);

        boolean valid = false;
        while (!valid){
            try {
                dayPicker.setYearAndMonth(year, month);
                dayPicker.setSelectedDay(day);
                valid = true;
            }catch (Exception ex){
                //In any other case, try to set the day to the previous one
                day--;
                setDate(year, month, day > 0 ? day : 1);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports before calling the superclass, while the wheels are still bound. This runs on
        // every dismissal, whatever the cause.
        notifyDateSelected();
        super.onDismiss(dialog);
    }

    private void notifyDateSelected() {
        // Reads the live wheel positions, so the result is what the user sees, not the last value
        // passed to setDate.
        int day = dayPicker.getCurrentDay();
        int month = monthPicker.getCurrentMonth();
        int year = yearPicker.getCurrentYear();

        //Notify
        getListener().onDateSelected(day, month, year);
    }

    /**
     * The activity is checked first, so if both the activity and the target fragment implement the
     * listener, the activity gets the result. Returns null when neither does, which onAttach turns
     * into an error.
     */
    private DateSelectionListener getListener(){
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null && parentActivity instanceof DateSelectionListener){
            return (DateSelectionListener) parentActivity;
        }
        Fragment parentFragment = getTargetFragment();
        if (parentFragment != null && parentFragment instanceof DateSelectionListener){
            return (DateSelectionListener) parentFragment;
        }
        return null;
    }

}
