/*
 * Assigns the label, value and bottom-line children of a HintedTextView to its fields by id, with
 * no listeners. Each lookup fails with an error naming the field when its id is absent.
 */
package com.accenture.montana.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class HintedTextView_ViewBinding implements Unbinder {
  private HintedTextView target;

  public HintedTextView_ViewBinding(HintedTextView target, View view) {
    this.target = target;

    target.mHintText = Utils.findRequiredViewAsType(view, R.id.text_hint, "field 'mHintText'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(view, R.id.input_text, "field 'mInput'", TextView.class);
    target.mBottomBorder = Utils.findRequiredView(view, R.id.line_bottom, "field 'mBottomBorder'");
  }

  @Override
  public void unbind() {
    HintedTextView target = this.target;
    // Once cleared, target stays null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintText = null;
    target.mInput = null;
    target.mBottomBorder = null;
  }
}
