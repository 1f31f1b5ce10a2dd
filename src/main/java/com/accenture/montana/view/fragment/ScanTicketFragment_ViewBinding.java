/*
 * Connects a ScanTicketFragment to its layout by finding the barcode scanner, the loading spinner
 * and the bottom text view and assigning them to the fragment's fields. unbind nulls those fields
 * and the stored target, and throws if called a second time.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.BarcodeScanner;
import com.github.ybq.android.spinkit.SpinKitView;
import com.intralot.montana.app.android.R;

public class ScanTicketFragment_ViewBinding implements Unbinder {
  private ScanTicketFragment target;

  public ScanTicketFragment_ViewBinding(ScanTicketFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails during binding.
    target.barcodeScanner = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'barcodeScanner'", BarcodeScanner.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.textViewBottom = Utils.findRequiredViewAsType(source, R.id.textview_bottom, "field 'textViewBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment checks barcodeScanner for null in its lifecycle methods because this line
    // clears it.
    target.barcodeScanner = null;
    target.spinKit = null;
    target.textViewBottom = null;
  }
}
