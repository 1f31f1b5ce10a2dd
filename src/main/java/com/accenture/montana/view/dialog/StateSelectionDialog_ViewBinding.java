/*
 * Connects the state wheel from the inflated sheet layout to the state dialog's field, and clears
 * it on unbind.
 */
package com.accenture.montana.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.intralot.montana.app.android.R;

public class StateSelectionDialog_ViewBinding implements Unbinder {
  private StateSelectionDialog target;

  public StateSelectionDialog_ViewBinding(StateSelectionDialog target, View source) {
    this.target = target;

    // Fails straight away if the layout has no view with that id, or has one of another type.
    target.wheelPickerState = Utils.findRequiredViewAsType(source, R.id.wheel_picker_state, "field 'wheelPickerState'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    StateSelectionDialog target = this.target;
    // A second unbind throws, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelPickerState = null;
  }
}
