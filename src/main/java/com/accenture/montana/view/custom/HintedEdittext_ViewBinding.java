/*
 * Connects a HintedEdittext to its inflated children. The constructor looks up the label, the
 * input and the bottom line by id, stores them in the view's fields, and routes label clicks to
 * onHintedTextClicked. unbind undoes both steps and may run only once.
 */
package com.accenture.montana.view.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class HintedEdittext_ViewBinding implements Unbinder {
  private HintedEdittext target;

  private View clickView;

  public HintedEdittext_ViewBinding(HintedEdittext target, View view) {
    this.target = target;

    View clickView;
    // The same view serves as the mHintText field and as the click target. The description string
    // goes into the error thrown when the id is missing.
    clickView = Utils.findRequiredView(view, R.id.text_hint, "field 'mHintText' and method 'onHintedTextClicked'");
    target.mHintText = Utils.castView(clickView, R.id.text_hint, "field 'mHintText'", TextView.class);
    // Kept so that unbind can remove the listener later.
    this.clickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHintedTextClicked(clickedView);
      }
    });
    target.mInput = Utils.findRequiredViewAsType(view, R.id.input_text, "field 'mInput'", EditText.class);
    target.mBottomBorder = Utils.findRequiredView(view, R.id.line_bottom, "field 'mBottomBorder'");
  }

  @Override
  public void unbind() {
    HintedEdittext target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintText = null;
    target.mInput = null;
    target.mBottomBorder = null;

    // The listener is detached so the label no longer calls back into the view it was bound to.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
