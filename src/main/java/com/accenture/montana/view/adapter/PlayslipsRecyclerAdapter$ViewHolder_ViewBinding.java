/*
 * Connects a PlayslipsRecyclerAdapter.ViewHolder to the views of one inflated slip row, and later
 * detaches it. The constructor fills the holder's seven view fields from the row. unbind clears
 * those fields and the stored holder, so a binding can be released only once.
 */
package com.accenture.montana.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class PlayslipsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlayslipsRecyclerAdapter.ViewHolder target;

    public PlayslipsRecyclerAdapter$ViewHolder_ViewBinding(PlayslipsRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; the quoted field name
        // labels the error raised when the view is absent or of another type.
        target.containerSlip = Utils.findRequiredViewAsType(source, R.id.container_slip, "field 'containerSlip'", LinearLayout.class);
        target.textViewIndex = Utils.findRequiredViewAsType(source, R.id.textview_index, "field 'textViewIndex'", TextView.class);
        target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageview_icon, "field 'imageViewIcon'", ImageView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textViewDate'", TextView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.button_view, "field 'buttonView'", FancyButton.class);
        target.buttonEdit = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'buttonEdit'", FancyButton.class);
        target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'buttonDelete'", FancyButton.class);
    }

    @Override
    public void unbind() {
        PlayslipsRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerSlip = null;
        target.textViewIndex = null;
        target.imageViewIcon = null;
        target.textViewDate = null;
        target.buttonView = null;
        target.buttonEdit = null;
        target.buttonDelete = null;
    }
}
