/*
 * Fills the eight view fields of a draw result row holder from its layout, and clears them on
 * unbind. Seven fields are looked up by id and cast to their declared type; parent is kept as a
 * plain View. After unbind the target is null, so a second call throws.
 */
package com.accenture.montana.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.TransparentButton;
import com.intralot.montana.app.android.R;

public class DrawResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks that the bindings are gone.
   */
  private DrawResultAdapter.ViewHolder target;

  public DrawResultAdapter$ViewHolder_ViewBinding(DrawResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description only appears in ButterKnife's error when the id is missing or the
    // type does not match.
    target.name = Utils.findRequiredViewAsType(source, R.id.text_draw_name, "field 'name'", TextView.class);
    target.entryCount = Utils.findRequiredViewAsType(source, R.id.text_your_entry_count, "field 'entryCount'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.text_total_entry_count, "field 'totalCount'", TextView.class);
    target.drawDate = Utils.findRequiredViewAsType(source, R.id.text_draw_date, "field 'drawDate'", TextView.class);
    target.drawPrice = Utils.findRequiredViewAsType(source, R.id.text_draw_price, "field 'drawPrice'", TextView.class);
    target.collapseButton = Utils.findRequiredViewAsType(source, R.id.button_draw_collapse, "field 'collapseButton'", TransparentButton.class);
    target.drawDetails = Utils.findRequiredViewAsType(source, R.id.text_draw_details, "field 'drawDetails'", TextView.class);
    // findRequiredView does no cast, since the field is declared as View.
    target.parent = Utils.findRequiredView(source, R.id.item_draw_result_background, "field 'parent'");
  }

  @Override
  public void unbind() {
    DrawResultAdapter.ViewHolder target = this.target;
    // A repeated unbind stops here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.entryCount = null;
    target.totalCount = null;
    target.drawDate = null;
    target.drawPrice = null;
    target.collapseButton = null;
    target.drawDetails = null;
    target.parent = null;
  }
}
