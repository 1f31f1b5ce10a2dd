/*
 * Looks up the text and icon children of a HomeRowButton by id and assigns them to its fields.
 * Either lookup fails with a message naming the field if its id is absent.
 */
package com.accenture.montana.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

/**
 * Assigns the text and icon views of HomeRowButton. There are no listeners, so unbind only clears
 * the fields.
 */
public class HomeRowButton_ViewBinding implements Unbinder {
  private HomeRowButton target;

  public HomeRowButton_ViewBinding(HomeRowButton target, View view) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(view, R.id.home_button_2_text, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(view, R.id.home_button_2_icon, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeRowButton target = this.target;
    // Clearing target before the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
