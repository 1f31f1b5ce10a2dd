/*
 * Binds the eight view fields of an alert row holder to the views in its inflated layout, and
 * clears them again on unbind. The constructor looks up each view by id in the source view and
 * casts it to the field's type. ButterKnife's required lookup fails with an error if an id is
 * missing. unbind nulls every field and drops the target, so the holder stops referring to the
 * views and a second unbind throws.
 */
package com.accenture.montana.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.TransparentButton;
import com.intralot.montana.app.android.R;

public class AlertsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private AlertsRecyclerAdapter.ViewHolder target;

  public AlertsRecyclerAdapter$ViewHolder_ViewBinding(AlertsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the error ButterKnife reports when the id is
    // absent or the view has a different type.
    target.imageViewAlertIsRead = Utils.findRequiredViewAsType(source, R.id.imageview_alert_isread, "field 'imageViewAlertIsRead'", ImageView.class);
    target.textViewAlertTitle = Utils.findRequiredViewAsType(source, R.id.textview_alert_title, "field 'textViewAlertTitle'", TextView.class);
    target.textViewAlertTimestamp = Utils.findRequiredViewAsType(source, R.id.textview_alert_timestamp, "field 'textViewAlertTimestamp'", TextView.class);
    target.buttonAlertDelete = Utils.findRequiredViewAsType(source, R.id.button_alert_delete, "field 'buttonAlertDelete'", TransparentButton.class);
    target.containerBody = Utils.findRequiredViewAsType(source, R.id.container_body, "field 'containerBody'", LinearLayout.class);
    target.textViewAlertBody = Utils.findRequiredViewAsType(source, R.id.textview_alert_body, "field 'textViewAlertBody'", TextView.class);
    target.buttonAlertCollapse = Utils.findRequiredViewAsType(source, R.id.button_alert_collapse, "field 'buttonAlertCollapse'", TransparentButton.class);
    target.buttonAlertForward = Utils.findRequiredViewAsType(source, R.id.button_alert_forward, "field 'buttonAlertForward'", TransparentButton.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so its view fields can still be
    // nulled below.
    AlertsRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewAlertIsRead = null;
    target.textViewAlertTitle = null;
    target.textViewAlertTimestamp = null;
    target.buttonAlertDelete = null;
    target.containerBody = null;
    target.textViewAlertBody = null;
    target.buttonAlertCollapse = null;
    target.buttonAlertForward = null;
  }
}
