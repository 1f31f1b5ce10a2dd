/*
 * Connects a FantasyPlaySlipTable to the views inflated inside it and later disconnects them. The
 * constructor looks up each required widget by id, assigns it to the matching package-visible
 * field of the target, and attaches a debouncing click listener to each of the six edit buttons
 * that calls onEditButtonClick. It keeps the target and the button views so unbind can undo both
 * steps: unbind nulls every bound field and detaches the listeners. After unbind, the target
 * reference is gone and a second unbind call throws.
 */
package com.accenture.montana.view.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class FantasyPlaySlipTable_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private FantasyPlaySlipTable target;

  /**
   * Button views are kept here rather than on the target, because the target has no fields for
   * them and unbind needs them to remove the listeners.
   */
  private View viewButtonEdit1;

  private View viewButtonEdit2;

  private View viewButtonEdit3;

  private View viewButtonEdit4;

  private View viewButtonEdit5;

  private View viewButtonEdit6;

  /**
   * source is the root that is searched. A required lookup fails with the quoted field or method
   * description if the id is absent, and the typed variant also checks the view's class.
   */
  public FantasyPlaySlipTable_ViewBinding(final FantasyPlaySlipTable target, View source) {
    this.target = target;

    // Reused for each button in turn; copying it into the matching field keeps each button
    // reachable after the next lookup overwrites it.
    View view;
    target.textViewPositionTitle = Utils.findRequiredViewAsType(source, R.id.textview_position_title, "field 'textViewPositionTitle'", TextView.class);
    target.textViewRow1Position = Utils.findRequiredViewAsType(source, R.id.textview_row1_position, "field 'textViewRow1Position'", TextView.class);
    target.textViewRow2Position = Utils.findRequiredViewAsType(source, R.id.textview_row2_position, "field 'textViewRow2Position'", TextView.class);
    target.textViewRow3Position = Utils.findRequiredViewAsType(source, R.id.textview_row3_position, "field 'textViewRow3Position'", TextView.class);
    target.textViewRow4Position = Utils.findRequiredViewAsType(source, R.id.textview_row4_position, "field 'textViewRow4Position'", TextView.class);
    target.textViewRow5Position = Utils.findRequiredViewAsType(source, R.id.textview_row5_position, "field 'textViewRow5Position'", TextView.class);
    target.textViewRow6Position = Utils.findRequiredViewAsType(source, R.id.textview_row6_position, "field 'textViewRow6Position'", TextView.class);
    target.columnTeam = Utils.findRequiredViewAsType(source, R.id.column_team, "field 'columnTeam'", LinearLayout.class);
    target.textViewTeamTitle = Utils.findRequiredViewAsType(source, R.id.textview_team_title, "field 'textViewTeamTitle'", TextView.class);
    target.textViewRow1Team = Utils.findRequiredViewAsType(source, R.id.textview_row1_team, "field 'textViewRow1Team'", TextView.class);
    target.textViewRow2Team = Utils.findRequiredViewAsType(source, R.id.textview_row2_team, "field 'textViewRow2Team'", TextView.class);
    target.textViewRow3Team = Utils.findRequiredViewAsType(source, R.id.textview_row3_team, "field 'textViewRow3Team'", TextView.class);
    target.textViewRow4Team = Utils.findRequiredViewAsType(source, R.id.textview_row4_team, "field 'textViewRow4Team'", TextView.class);
    target.textViewRow5Team = Utils.findRequiredViewAsType(source, R.id.textview_row5_team, "field 'textViewRow5Team'", TextView.class);
    target.textViewRow6Team = Utils.findRequiredViewAsType(source, R.id.textview_row6_team, "field 'textViewRow6Team'", TextView.class);
    target.textViewPlayerTitle = Utils.findRequiredViewAsType(source, R.id.textview_player_title, "field 'textViewPlayerTitle'", TextView.class);
    target.textViewRow1Player = Utils.findRequiredViewAsType(source, R.id.textview_row1_player, "field 'textViewRow1Player'", TextView.class);
    target.textViewRow2Player = Utils.findRequiredViewAsType(source, R.id.textview_row2_player, "field 'textViewRow2Player'", TextView.class);
    target.textViewRow3Player = Utils.findRequiredViewAsType(source, R.id.textview_row3_player, "field 'textViewRow3Player'", TextView.class);
    target.textViewRow4Player = Utils.findRequiredViewAsType(source, R.id.textview_row4_player, "field 'textViewRow4Player'", TextView.class);
    target.textViewRow5Player = Utils.findRequiredViewAsType(source, R.id.textview_row5_player, "field 'textViewRow5Player'", TextView.class);
    target.textViewRow6Player = Utils.findRequiredViewAsType(source, R.id.textview_row6_player, "field 'textViewRow6Player'", TextView.class);
    target.textViewTotalPrice = Utils.findRequiredViewAsType(source, R.id.textview_total_price, "field 'textViewTotalPrice'", TextView.class);
    // Every edit button routes to the same method, so the target cannot tell which row's button
    // was pressed.
    view = Utils.findRequiredView(source, R.id.button_edit_1, "method 'onEditButtonClick'");
    viewButtonEdit1 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap normally
    // reaches onEditButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_2, "method 'onEditButtonClick'");
    viewButtonEdit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_3, "method 'onEditButtonClick'");
    viewButtonEdit3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_4, "method 'onEditButtonClick'");
    viewButtonEdit4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_5, "method 'onEditButtonClick'");
    viewButtonEdit5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_6, "method 'onEditButtonClick'");
    viewButtonEdit6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local before clearing the field lets the rest of the method use
    // it, while any repeated call sees null and throws.
    FantasyPlaySlipTable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its views; code that uses these fields
    // after unbind gets a NullPointerException.
    target.textViewPositionTitle = null;
    target.textViewRow1Position = null;
    target.textViewRow2Position = null;
    target.textViewRow3Position = null;
    target.textViewRow4Position = null;
    target.textViewRow5Position = null;
    target.textViewRow6Position = null;
    target.columnTeam = null;
    target.textViewTeamTitle = null;
    target.textViewRow1Team = null;
    target.textViewRow2Team = null;
    target.textViewRow3Team = null;
    target.textViewRow4Team = null;
    target.textViewRow5Team = null;
    target.textViewRow6Team = null;
    target.textViewPlayerTitle = null;
    target.textViewRow1Player = null;
    target.textViewRow2Player = null;
    target.textViewRow3Player = null;
    target.textViewRow4Player = null;
    target.textViewRow5Player = null;
    target.textViewRow6Player = null;
    target.textViewTotalPrice = null;

    // Removing the listeners breaks the path from each button back to the target, which the
    // anonymous listeners captured; the buttons are then released as well.
    viewButtonEdit1.setOnClickListener(null);
    viewButtonEdit1 = null;
    viewButtonEdit2.setOnClickListener(null);
    viewButtonEdit2 = null;
    viewButtonEdit3.setOnClickListener(null);
    viewButtonEdit3 = null;
    viewButtonEdit4.setOnClickListener(null);
    viewButtonEdit4 = null;
    viewButtonEdit5.setOnClickListener(null);
    viewButtonEdit5 = null;
    viewButtonEdit6.setOnClickListener(null);
    viewButtonEdit6 = null;
  }
}
