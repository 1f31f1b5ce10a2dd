/*
 * Fills the three bound fields of HintedPhoneEdittext by looking up the inflated children by id.
 * No listeners are added, so unbind only clears the fields. Each lookup fails with an error naming
 * the field if its id is absent.
 */
package com.accenture.montana.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.phone.PhoneEditText;
import com.intralot.montana.app.android.R;

public class HintedPhoneEdittext_ViewBinding implements Unbinder {
  private HintedPhoneEdittext target;

  public HintedPhoneEdittext_ViewBinding(HintedPhoneEdittext target, View view) {
    this.target = target;

    target.mHintText = Utils.findRequiredViewAsType(view, R.id.text_hint, "field 'mHintText'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(view, R.id.input_phone, "field 'mInput'", PhoneEditText.class);
    target.mBottomBorder = Utils.findRequiredView(view, R.id.line_bottom, "field 'mBottomBorder'");
  }

  @Override
  public void unbind() {
    HintedPhoneEdittext target = this.target;
    // Setting target to null first makes any second unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintText = null;
    target.mInput = null;
    target.mBottomBorder = null;
  }
}
