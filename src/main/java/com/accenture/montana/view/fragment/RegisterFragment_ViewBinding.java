/*
 * Connects a RegisterFragment to its layout. For each of the submit button, the state field and
 * the birthday field, the constructor finds the view, casts it into the fragment field and
 * installs a debouncing click listener that forwards to the matching click method. It keeps the
 * raw views so that unbind can remove those listeners as well as clearing the fragment fields, and
 * a second unbind throws.
 */
package com.accenture.montana.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.CircularButton;
import com.accenture.montana.view.custom.HintedTextView;
import com.intralot.montana.app.android.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View submitView;
  private View stateView;
  private View birthdayView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onSubmitClicked'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", CircularButton.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_input_state, "field 'state' and method 'onStateClicked'");
    target.state = Utils.castView(view, R.id.register_input_state, "field 'state'", HintedTextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_input_birth_date, "field 'birthday' and method 'onBirthdayClicked'");
    target.birthday = Utils.castView(view, R.id.register_input_birth_date, "field 'birthday'", HintedTextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // target is nulled just below, so calling unbind twice lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitButton = null;
    target.state = null;
    target.birthday = null;

    // Each anonymous listener captures target, so clearing the listeners keeps the views from
    // holding on to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}
