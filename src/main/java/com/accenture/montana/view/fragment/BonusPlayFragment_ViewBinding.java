/*
 * Binds BonusPlayFragment's annotated fields to views in the inflated layout and routes taps on
 * its three buttons to the fragment's onClick through debouncing listeners. The constructor fills
 * every field at once. unbind nulls those fields and detaches the listeners, after which the
 * fragment's null checks on barcodeScanner come into play. unbind may run only once per binding.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.BarcodeScanner;
import com.accenture.montana.view.custom.CircularButton;
import com.accenture.montana.view.custom.TextField;
import com.intralot.montana.app.android.R;

public class BonusPlayFragment_ViewBinding implements Unbinder {
  private BonusPlayFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View viewButtonSubmit;

  private View viewButtonSubmitEmail;

  private View viewButtonManuelInput;

  public BonusPlayFragment_ViewBinding(final BonusPlayFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw, naming the field in the message, when an id is absent
    // from the source view, so each of these ids must exist in the layout.
    target.barcodeScanner = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'barcodeScanner'", BarcodeScanner.class);
    target.textViewBottom = Utils.findRequiredViewAsType(source, R.id.textview_bottom, "field 'textViewBottom'", TextView.class);
    target.textViewManuelBarcode = Utils.findRequiredViewAsType(source, R.id.text_manuel_barcode, "field 'textViewManuelBarcode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmitBarcode' and method 'onClick'");
    target.buttonSubmitBarcode = Utils.castView(view, R.id.button_submit, "field 'buttonSubmitBarcode'", CircularButton.class);
    viewButtonSubmit = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on submit
    // produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit_email, "field 'buttonSubmitEmail' and method 'onClick'");
    target.buttonSubmitEmail = Utils.castView(view, R.id.button_submit_email, "field 'buttonSubmitEmail'", CircularButton.class);
    viewButtonSubmitEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.barcodeScanParent = Utils.findRequiredView(source, R.id.view_barcode_scan, "field 'barcodeScanParent'");
    target.manuelBarcodeParent = Utils.findRequiredView(source, R.id.view_manuel_barcode, "field 'manuelBarcodeParent'");
    target.emailValidationParent = Utils.findRequiredView(source, R.id.view_email_validation, "field 'emailValidationParent'");
    target.inputManuelBarcode = Utils.findRequiredViewAsType(source, R.id.input_manuel_input, "field 'inputManuelBarcode'", TextField.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", TextField.class);
    // The manual-input button has no field in the fragment, only this click binding.
    view = Utils.findRequiredView(source, R.id.button_manuel_input, "method 'onClick'");
    viewButtonManuelInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BonusPlayFragment target = this.target;
    // A second unbind fails here instead of dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeScanner = null;
    target.textViewBottom = null;
    target.textViewManuelBarcode = null;
    target.buttonSubmitBarcode = null;
    target.buttonSubmitEmail = null;
    target.barcodeScanParent = null;
    target.manuelBarcodeParent = null;
    target.emailValidationParent = null;
    target.inputManuelBarcode = null;
    target.inputEmail = null;

    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewButtonSubmitEmail.setOnClickListener(null);
    viewButtonSubmitEmail = null;
    viewButtonManuelInput.setOnClickListener(null);
    viewButtonManuelInput = null;
  }
}
