/*
 * Connects an RGSLobbyFragment to its inflated layout. The constructor looks up the games
 * RecyclerView and the winning-entries TextView in the source view and assigns them to the
 * fragment, and unbind clears both fields and the stored target so the views can be released.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class RGSLobbyFragment_ViewBinding implements Unbinder {
  private RGSLobbyFragment target;

  public RGSLobbyFragment_ViewBinding(RGSLobbyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails at bind time.
    target.recyclerViewGames = Utils.findRequiredViewAsType(source, R.id.recyclerview_games, "field 'recyclerViewGames'", RecyclerView.class);
    target.winningEntries = Utils.findRequiredViewAsType(source, R.id.winning_entries, "field 'winningEntries'", TextView.class);
  }

  @Override
  public void unbind() {
    RGSLobbyFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewGames = null;
    target.winningEntries = null;
  }
}
