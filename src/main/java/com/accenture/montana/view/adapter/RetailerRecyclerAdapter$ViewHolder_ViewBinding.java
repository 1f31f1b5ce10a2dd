/*
 * Connects a RetailerRecyclerAdapter.ViewHolder to the navigate and call buttons and the name and
 * address text of one retailer row. unbind clears those fields and the stored holder.
 */
package com.accenture.montana.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class RetailerRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RetailerRecyclerAdapter.ViewHolder target;

    public RetailerRecyclerAdapter$ViewHolder_ViewBinding(RetailerRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it; the quoted field name labels the error
        // raised if the view is missing.
        target.navigateButton = Utils.findRequiredViewAsType(source, R.id.button_navigate, "field 'navigateButton'", FancyButton.class);
        target.callButton = Utils.findRequiredViewAsType(source, R.id.button_call, "field 'callButton'", FancyButton.class);
        target.retailerName = Utils.findRequiredViewAsType(source, R.id.text_retail_name, "field 'retailerName'", TextView.class);
        target.addressName = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'addressName'", TextView.class);
    }

    @Override
    public void unbind() {
        RetailerRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateButton = null;
        target.callButton = null;
        target.retailerName = null;
        target.addressName = null;
    }
}
