/*
 * Connects a GameView to its inflated layout: the constructor looks up each bound id in source,
 * assigns it to the matching package-visible GameView field and attaches click listeners that call
 * the view's expand and play-now methods. ButterKnife.bind in GameView finds this class by its
 * name and creates it. unbind reverses the setup: it clears every field and detaches both
 * listeners, and it may be called only once.
 */
package com.accenture.montana.view.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class GameView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which doubles as the marker that bindings are already cleared.
   */
  private GameView target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewButtonExpand;

  private View viewButtonPlayNow;

  public GameView_ViewBinding(final GameView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is missing or the view is
    // not of the given class, so layout and fields must stay in step.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageview_icon, "field 'imageViewIcon'", ImageView.class);
    target.containerDraw = Utils.findRequiredViewAsType(source, R.id.container_draw, "field 'containerDraw'", LinearLayout.class);
    target.textViewCurrentDrawDate = Utils.findRequiredViewAsType(source, R.id.textview_current_draw_date, "field 'textViewCurrentDrawDate'", TextView.class);
    target.textViewNextDrawDate = Utils.findRequiredViewAsType(source, R.id.textview_next_draw_date, "field 'textViewNextDrawDate'", TextView.class);
    target.containerJackpot = Utils.findRequiredViewAsType(source, R.id.container_jackpot, "field 'containerJackpot'", LinearLayout.class);
    target.textViewCurrentJackpot = Utils.findRequiredViewAsType(source, R.id.textview_current_jackpot, "field 'textViewCurrentJackpot'", TextView.class);
    target.containerAddOnJackpot = Utils.findRequiredViewAsType(source, R.id.container_add_on_jackpot, "field 'containerAddOnJackpot'", LinearLayout.class);
    target.textViewCurrentAddOnJackpot = Utils.findRequiredViewAsType(source, R.id.textview_current_add_on_jackpot, "field 'textViewCurrentAddOnJackpot'", TextView.class);
    target.containerDrawNumbers = Utils.findRequiredViewAsType(source, R.id.container_draw_numbers, "field 'containerDrawNumbers'", LinearLayout.class);
    target.textViewNoDrawResults = Utils.findRequiredViewAsType(source, R.id.textview_no_draw_results, "field 'textViewNoDrawResults'", TextView.class);
    target.textViewDrawNumber1 = Utils.findRequiredViewAsType(source, R.id.textview_draw_number_1, "field 'textViewDrawNumber1'", TextView.class);
    target.textViewDrawNumber2 = Utils.findRequiredViewAsType(source, R.id.textview_draw_number_2, "field 'textViewDrawNumber2'", TextView.class);
    target.textViewDrawNumber3 = Utils.findRequiredViewAsType(source, R.id.textview_draw_number_3, "field 'textViewDrawNumber3'", TextView.class);
    target.textViewDrawNumber4 = Utils.findRequiredViewAsType(source, R.id.textview_draw_number_4, "field 'textViewDrawNumber4'", TextView.class);
    target.textViewDrawNumber5 = Utils.findRequiredViewAsType(source, R.id.textview_draw_number_5, "field 'textViewDrawNumber5'", TextView.class);
    target.textViewDrawNumber6 = Utils.findRequiredViewAsType(source, R.id.textview_draw_number_6, "field 'textViewDrawNumber6'", TextView.class);
    target.textViewDrawNumber7 = Utils.findRequiredViewAsType(source, R.id.textview_draw_number_7, "field 'textViewDrawNumber7'", TextView.class);
    target.textViewDrawRotatedText1 = Utils.findRequiredViewAsType(source, R.id.textview_draw_rotated_text_1, "field 'textViewDrawRotatedText1'", TextView.class);
    target.textViewDrawRotatedText2 = Utils.findRequiredViewAsType(source, R.id.textview_draw_rotated_text_2, "field 'textViewDrawRotatedText2'", TextView.class);
    target.textViewDrawDays = Utils.findRequiredViewAsType(source, R.id.textview_draw_days, "field 'textViewDrawDays'", TextView.class);
    target.containerButtons = Utils.findRequiredViewAsType(source, R.id.container_buttons, "field 'containerButtons'", RelativeLayout.class);
    target.containerInfo = Utils.findRequiredViewAsType(source, R.id.container_info, "field 'containerInfo'", FrameLayout.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textview_info, "field 'textViewInfo'", TextView.class);
    // button_expand is both a field and a click target, so it is found once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.button_expand, "field 'buttonExpand' and method 'onExpandButtonClick'");
    target.buttonExpand = Utils.castView(view, R.id.button_expand, "field 'buttonExpand'", TransparentButton.class);
    viewButtonExpand = view;
    // The anonymous listener captures target, so the view would keep the GameView reachable until
    // unbind removes it. DebouncingOnClickListener filters rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandButtonClick();
      }
    });
    // button_play_now has no field, only a click method, so just the raw view is kept for later
    // cleanup.
    view = Utils.findRequiredView(source, R.id.button_play_now, "method 'onPlayNowButtonClick'");
    viewButtonPlayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayNowButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    GameView target = this.target;
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call hits the check above even though the
    // fields are being reset now.
    this.target = null;

    target.container = null;
    target.imageViewIcon = null;
    target.containerDraw = null;
    target.textViewCurrentDrawDate = null;
    target.textViewNextDrawDate = null;
    target.containerJackpot = null;
    target.textViewCurrentJackpot = null;
    target.containerAddOnJackpot = null;
    target.textViewCurrentAddOnJackpot = null;
    target.containerDrawNumbers = null;
    target.textViewNoDrawResults = null;
    target.textViewDrawNumber1 = null;
    target.textViewDrawNumber2 = null;
    target.textViewDrawNumber3 = null;
    target.textViewDrawNumber4 = null;
    target.textViewDrawNumber5 = null;
    target.textViewDrawNumber6 = null;
    target.textViewDrawNumber7 = null;
    target.textViewDrawRotatedText1 = null;
    target.textViewDrawRotatedText2 = null;
    target.textViewDrawDays = null;
    target.containerButtons = null;
    target.containerInfo = null;
    target.textViewInfo = null;
    target.buttonExpand = null;

    // Detaching the listeners drops their references to the captured GameView.
    viewButtonExpand.setOnClickListener(null);
    viewButtonExpand = null;
    viewButtonPlayNow.setOnClickListener(null);
    viewButtonPlayNow = null;
  }
}
