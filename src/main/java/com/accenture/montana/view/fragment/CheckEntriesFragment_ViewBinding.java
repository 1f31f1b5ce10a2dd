/*
 * Looks up CheckEntriesFragment's list and refresh layout in the inflated view, and unbind nulls
 * both fields again. A second unbind throws IllegalStateException. Neither view gets a listener
 * here; the fragment sets the refresh listener itself.
 */
package com.accenture.montana.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class CheckEntriesFragment_ViewBinding implements Unbinder {
  private CheckEntriesFragment target;

  public CheckEntriesFragment_ViewBinding(CheckEntriesFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the source view, so the layout must contain
    // each one.
    target.drawsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_draws, "field 'drawsRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CheckEntriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawsRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
