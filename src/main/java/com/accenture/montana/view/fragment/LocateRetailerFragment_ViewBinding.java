/*
 * Assigns LocateRetailerFragment's nine view fields from an inflated layout and sends clicks on
 * the interrupt view to onInterruptViewClicked, passing the clicked view. A lookup fails in the
 * constructor when an id is missing or the view has the wrong type. unbind may run only once: it
 * nulls the fields it set and removes the click listener.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.intralot.montana.app.android.R;

public class LocateRetailerFragment_ViewBinding implements Unbinder {
  private LocateRetailerFragment target;

  /**
   * Held apart from the fragment's field so unbind can remove the listener after that field has
   * been nulled.
   */
  private View interruptClickView;

  public LocateRetailerFragment_ViewBinding(final LocateRetailerFragment target, View source) {
    this.target = target;

    View view;
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'searchIcon'", ImageView.class);
    target.searchAddress = Utils.findRequiredViewAsType(source, R.id.edittext_search_address, "field 'searchAddress'", EditText.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.progress_search, "field 'searchProgress'", ProgressBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.locate_retailer_map, "field 'mapView'", MapView.class);
    target.retailerRecyclerview = Utils.findRequiredViewAsType(source, R.id.retailerlist_recyclerview, "field 'retailerRecyclerview'", RecyclerView.class);
    target.retailerListIndicator = Utils.findRequiredViewAsType(source, R.id.icon_retailer_recyclerview, "field 'retailerListIndicator'", ImageView.class);
    target.retailerListParent = Utils.findRequiredViewAsType(source, R.id.retailer_list_container, "field 'retailerListParent'", RelativeLayout.class);
    // The interrupt view is both a plain View field and a click target, so it is looked up once
    // and needs no cast.
    view = Utils.findRequiredView(source, R.id.locate_retail_interrupt_view, "field 'interruptView' and method 'onInterruptViewClicked'");
    target.interruptView = view;
    interruptClickView = view;
    // Debouncing drops a repeat tap that arrives before the first is handled, so one double tap
    // does not start the permission request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInterruptViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocateRetailerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIcon = null;
    target.searchAddress = null;
    target.searchProgress = null;
    target.mapView = null;
    target.retailerRecyclerview = null;
    target.retailerListIndicator = null;
    target.retailerListParent = null;
    target.interruptView = null;
    target.recyclerView = null;

    // Detaching the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment reachable.
    interruptClickView.setOnClickListener(null);
    interruptClickView = null;
  }
}
