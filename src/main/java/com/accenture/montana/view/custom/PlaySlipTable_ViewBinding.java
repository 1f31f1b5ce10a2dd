/*
 * Connects a PlaySlipTable's annotated view fields to views in an inflated hierarchy and later
 * lets go of them. ButterKnife.bind(this) in the table finds this class by name and calls the
 * constructor with the table as both target and root, so every lookup searches the table's own
 * children. The constructor assigns every bound field, and unbind, meant to be called once, sets
 * each of them back to null along with the stored target. The table's row lists are built from
 * these fields only after the constructor has run.
 */
package com.accenture.montana.view.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

/**
 * The stored target is non-null between binding and unbind; null marks the binding as already
 * spent.
 */
public class PlaySlipTable_ViewBinding implements Unbinder {
  private PlaySlipTable target;

  /**
   * view is the root searched for each id, and target receives the results in its package-private
   * fields.
   */
  public PlaySlipTable_ViewBinding(PlaySlipTable target, View view) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when an id is
    // missing or the view has another type, so a layout lacking any of these ids fails here during
    // construction, before populate can run.
    target.textViewRow1Index = Utils.findRequiredViewAsType(view, R.id.textview_row1_index, "field 'textViewRow1Index'", TextView.class);
    target.textViewRow2Index = Utils.findRequiredViewAsType(view, R.id.textview_row2_index, "field 'textViewRow2Index'", TextView.class);
    target.textViewRow3Index = Utils.findRequiredViewAsType(view, R.id.textview_row3_index, "field 'textViewRow3Index'", TextView.class);
    target.textViewRow4Index = Utils.findRequiredViewAsType(view, R.id.textview_row4_index, "field 'textViewRow4Index'", TextView.class);
    target.textViewRow5Index = Utils.findRequiredViewAsType(view, R.id.textview_row5_index, "field 'textViewRow5Index'", TextView.class);
    // Fields are assigned in layout order rather than declaration order, which does not matter
    // because each lookup stands alone.
    target.columnNumbers = Utils.findRequiredViewAsType(view, R.id.column_numbers, "field 'columnNumbers'", LinearLayout.class);
    target.containerRow1Numbers = Utils.findRequiredViewAsType(view, R.id.container_row1_numbers, "field 'containerRow1Numbers'", LinearLayout.class);
    target.containerRow2Numbers = Utils.findRequiredViewAsType(view, R.id.container_row2_numbers, "field 'containerRow2Numbers'", LinearLayout.class);
    target.containerRow3Numbers = Utils.findRequiredViewAsType(view, R.id.container_row3_numbers, "field 'containerRow3Numbers'", LinearLayout.class);
    target.containerRow4Numbers = Utils.findRequiredViewAsType(view, R.id.container_row4_numbers, "field 'containerRow4Numbers'", LinearLayout.class);
    target.containerRow5Numbers = Utils.findRequiredViewAsType(view, R.id.container_row5_numbers, "field 'containerRow5Numbers'", LinearLayout.class);
    // The second number rows are bound for every game, though populate fills them for only one
    // game type.
    target.containerRow1Numbers2 = Utils.findRequiredViewAsType(view, R.id.container_row1_numbers_2, "field 'containerRow1Numbers2'", LinearLayout.class);
    target.containerRow2Numbers2 = Utils.findRequiredViewAsType(view, R.id.container_row2_numbers_2, "field 'containerRow2Numbers2'", LinearLayout.class);
    target.containerRow3Numbers2 = Utils.findRequiredViewAsType(view, R.id.container_row3_numbers_2, "field 'containerRow3Numbers2'", LinearLayout.class);
    target.containerRow4Numbers2 = Utils.findRequiredViewAsType(view, R.id.container_row4_numbers_2, "field 'containerRow4Numbers2'", LinearLayout.class);
    target.containerRow5Numbers2 = Utils.findRequiredViewAsType(view, R.id.container_row5_numbers_2, "field 'containerRow5Numbers2'", LinearLayout.class);
    target.columnPowerNumber = Utils.findRequiredViewAsType(view, R.id.column_power_number, "field 'columnPowerNumber'", LinearLayout.class);
    target.containerRow1PowerNumber = Utils.findRequiredViewAsType(view, R.id.container_row1_power_number, "field 'containerRow1PowerNumber'", LinearLayout.class);
    target.containerRow2PowerNumber = Utils.findRequiredViewAsType(view, R.id.container_row2_power_number, "field 'containerRow2PowerNumber'", LinearLayout.class);
    target.containerRow3PowerNumber = Utils.findRequiredViewAsType(view, R.id.container_row3_power_number, "field 'containerRow3PowerNumber'", LinearLayout.class);
    target.containerRow4PowerNumber = Utils.findRequiredViewAsType(view, R.id.container_row4_power_number, "field 'containerRow4PowerNumber'", LinearLayout.class);
    target.containerRow5PowerNumber = Utils.findRequiredViewAsType(view, R.id.container_row5_power_number, "field 'containerRow5PowerNumber'", LinearLayout.class);
    target.columnDrawCount = Utils.findRequiredViewAsType(view, R.id.column_draw_count, "field 'columnDrawCount'", LinearLayout.class);
    target.containerRow1DrawCount = Utils.findRequiredViewAsType(view, R.id.container_row1_draw_count, "field 'containerRow1DrawCount'", LinearLayout.class);
    target.containerRow2DrawCount = Utils.findRequiredViewAsType(view, R.id.container_row2_draw_count, "field 'containerRow2DrawCount'", LinearLayout.class);
    target.containerRow3DrawCount = Utils.findRequiredViewAsType(view, R.id.container_row3_draw_count, "field 'containerRow3DrawCount'", LinearLayout.class);
    target.containerRow4DrawCount = Utils.findRequiredViewAsType(view, R.id.container_row4_draw_count, "field 'containerRow4DrawCount'", LinearLayout.class);
    target.containerRow5DrawCount = Utils.findRequiredViewAsType(view, R.id.container_row5_draw_count, "field 'containerRow5DrawCount'", LinearLayout.class);
    target.columnBoost = Utils.findRequiredViewAsType(view, R.id.column_boost, "field 'columnBoost'", LinearLayout.class);
    target.containerRow1Boost = Utils.findRequiredViewAsType(view, R.id.container_row1_boost, "field 'containerRow1Boost'", LinearLayout.class);
    target.containerRow2Boost = Utils.findRequiredViewAsType(view, R.id.container_row2_boost, "field 'containerRow2Boost'", LinearLayout.class);
    target.containerRow3Boost = Utils.findRequiredViewAsType(view, R.id.container_row3_boost, "field 'containerRow3Boost'", LinearLayout.class);
    target.containerRow4Boost = Utils.findRequiredViewAsType(view, R.id.container_row4_boost, "field 'containerRow4Boost'", LinearLayout.class);
    target.containerRow5Boost = Utils.findRequiredViewAsType(view, R.id.container_row5_boost, "field 'containerRow5Boost'", LinearLayout.class);
    target.containerRow1Buttons = Utils.findRequiredViewAsType(view, R.id.container_row1_buttons, "field 'containerRow1Buttons'", LinearLayout.class);
    target.containerRow2Buttons = Utils.findRequiredViewAsType(view, R.id.container_row2_buttons, "field 'containerRow2Buttons'", LinearLayout.class);
    target.containerRow3Buttons = Utils.findRequiredViewAsType(view, R.id.container_row3_buttons, "field 'containerRow3Buttons'", LinearLayout.class);
    target.containerRow4Buttons = Utils.findRequiredViewAsType(view, R.id.container_row4_buttons, "field 'containerRow4Buttons'", LinearLayout.class);
    target.containerRow5Buttons = Utils.findRequiredViewAsType(view, R.id.container_row5_buttons, "field 'containerRow5Buttons'", LinearLayout.class);
    target.textViewPowerNumberTitle = Utils.findRequiredViewAsType(view, R.id.textview_power_number_title, "field 'textViewPowerNumberTitle'", TextView.class);
    target.textViewBoostTitle = Utils.findRequiredViewAsType(view, R.id.textview_boost_title, "field 'textViewBoostTitle'", TextView.class);
    target.textViewTotalPrice = Utils.findRequiredViewAsType(view, R.id.textview_total_price, "field 'textViewTotalPrice'", TextView.class);
    // The two dividers are declared as plain View, so no type check is made on them.
    target.dividerPowerNumber = Utils.findRequiredView(view, R.id.view_h1, "field 'dividerPowerNumber'");
    target.dividerBoost = Utils.findRequiredView(view, R.id.view_h4, "field 'dividerBoost'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a second unbind
    // finds null and throws.
    PlaySlipTable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated fields are nulled; the row lists built in initViews still hold the same
    // views, so the table keeps those references after unbind.
    target.textViewRow1Index = null;
    target.textViewRow2Index = null;
    target.textViewRow3Index = null;
    target.textViewRow4Index = null;
    target.textViewRow5Index = null;
    target.columnNumbers = null;
    target.containerRow1Numbers = null;
    target.containerRow2Numbers = null;
    target.containerRow3Numbers = null;
    target.containerRow4Numbers = null;
    target.containerRow5Numbers = null;
    target.containerRow1Numbers2 = null;
    target.containerRow2Numbers2 = null;
    target.containerRow3Numbers2 = null;
    target.containerRow4Numbers2 = null;
    target.containerRow5Numbers2 = null;
    target.columnPowerNumber = null;
    target.containerRow1PowerNumber = null;
    target.containerRow2PowerNumber = null;
    target.containerRow3PowerNumber = null;
    target.containerRow4PowerNumber = null;
    target.containerRow5PowerNumber = null;
    target.columnDrawCount = null;
    target.containerRow1DrawCount = null;
    target.containerRow2DrawCount = null;
    target.containerRow3DrawCount = null;
    target.containerRow4DrawCount = null;
    target.containerRow5DrawCount = null;
    target.columnBoost = null;
    target.containerRow1Boost = null;
    target.containerRow2Boost = null;
    target.containerRow3Boost = null;
    target.containerRow4Boost = null;
    target.containerRow5Boost = null;
    target.containerRow1Buttons = null;
    target.containerRow2Buttons = null;
    target.containerRow3Buttons = null;
    target.containerRow4Buttons = null;
    target.containerRow5Buttons = null;
    target.textViewPowerNumberTitle = null;
    target.textViewBoostTitle = null;
    target.textViewTotalPrice = null;
    target.dividerPowerNumber = null;
    target.dividerBoost = null;
  }
}
