/*
 * Assigns IntroFragment's three view fields from an inflated layout and clears them again on
 * unbind. A missing or wrongly typed view fails in the constructor, and a second unbind throws.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class IntroFragment_ViewBinding implements Unbinder {
  private IntroFragment target;

  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    target.introTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_intro_title, "field 'introTitleTextView'", TextView.class);
    target.introDescTextView = Utils.findRequiredViewAsType(source, R.id.textview_intro_desc, "field 'introDescTextView'", TextView.class);
    target.introImageView = Utils.findRequiredViewAsType(source, R.id.imageview_intro_image, "field 'introImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.introTitleTextView = null;
    target.introDescTextView = null;
    target.introImageView = null;
  }
}
