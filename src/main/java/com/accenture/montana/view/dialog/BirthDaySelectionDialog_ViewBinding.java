/*
 * Connects the three wheel views of the inflated sheet layout to the birth date dialog's fields,
 * and clears them again on unbind. ButterKnife.bind in the dialog's onCreateView leads here.
 */
package com.accenture.montana.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.wheel.WheelMonthPicker;
import com.accenture.montana.view.custom.wheel.WheelYearPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.intralot.montana.app.android.R;

public class BirthDaySelectionDialog_ViewBinding implements Unbinder {
  private BirthDaySelectionDialog target;

  public BirthDaySelectionDialog_ViewBinding(BirthDaySelectionDialog target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails at once when a view with that id is missing or has a
    // different type.
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.wheel_date_picker_day, "field 'dayPicker'", WheelDayPicker.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.wheel_date_picker_month, "field 'monthPicker'", WheelMonthPicker.class);
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.wheel_date_picker_year, "field 'yearPicker'", WheelYearPicker.class);
  }

  @Override
  public void unbind() {
    BirthDaySelectionDialog target = this.target;
    // Unbinding a second time throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so later calls see the cleared state.
    this.target = null;

    target.dayPicker = null;
    target.monthPicker = null;
    target.yearPicker = null;
  }
}
