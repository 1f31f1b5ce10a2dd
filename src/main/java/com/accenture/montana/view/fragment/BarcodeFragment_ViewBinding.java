/*
 * Assigns BarcodeFragment's barcode image and price text fields from the source view tree, and
 * throws if either id is missing. unbind clears both fields and the stored target, so a repeated
 * call throws IllegalStateException.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class BarcodeFragment_ViewBinding implements Unbinder {
    private BarcodeFragment target;

    public BarcodeFragment_ViewBinding(BarcodeFragment target, View source) {
        this.target = target;

        target.imageViewBarcode = Utils.findRequiredViewAsType(source, R.id.imageview_barcode, "field 'imageViewBarcode'", ImageView.class);
        target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'textViewPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        BarcodeFragment target = this.target;
        // A null target means unbind has already run on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBarcode = null;
        target.textViewPrice = null;
    }
}
