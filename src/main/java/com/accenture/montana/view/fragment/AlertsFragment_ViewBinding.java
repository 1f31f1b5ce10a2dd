/*
 * Assigns AlertsFragment's recycler view field from the source view tree and clears it again on
 * unbind. A second unbind throws because target has already been set to null.
 */
package com.accenture.montana.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class AlertsFragment_ViewBinding implements Unbinder {
    private AlertsFragment target;

    public AlertsFragment_ViewBinding(AlertsFragment target, View source) {
        this.target = target;

        target.recyclerViewAlerts = Utils.findRequiredViewAsType(source, R.id.recyclerview_alerts, "field 'recyclerViewAlerts'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlertsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewAlerts = null;
    }
}
