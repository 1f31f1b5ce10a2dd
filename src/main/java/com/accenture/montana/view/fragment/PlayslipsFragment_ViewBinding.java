/*
 * Connects PlayslipsFragment to its layout: the constructor finds five views by id, stores them in
 * the fragment's fields, and gives the three buttons click listeners that call the fragment's
 * button handlers. The three clickable views are also kept here so that unbind can remove their
 * listeners. unbind clears those fields and listeners and can succeed only once per binding.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.CircularButton;
import com.intralot.montana.app.android.R;

public class PlayslipsFragment_ViewBinding implements Unbinder {
    private PlayslipsFragment target;

    private View viewGroupPlayslips;
    private View viewExplanation;
    private View viewShowBarcode;

    public PlayslipsFragment_ViewBinding(final PlayslipsFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when a view is missing or has the wrong type, so the
        // layout must contain all five ids.
        target.textViewSelectToGroup = Utils.findRequiredViewAsType(source, R.id.textview_select_to_group, "field 'textViewSelectToGroup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_group_playslips, "field 'buttonGroupPlayslips' and method 'onGroupPlayslipsButtonClick'");
        target.buttonGroupPlayslips = Utils.castView(view, R.id.button_group_playslips, "field 'buttonGroupPlayslips'", CircularButton.class);
        viewGroupPlayslips = view;
        // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
        // delivered, so one tap burst reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGroupPlayslipsButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_explanation, "field 'buttonExplanation' and method 'onExplanationButtonClick'");
        target.buttonExplanation = Utils.castView(view, R.id.button_explanation, "field 'buttonExplanation'", ImageView.class);
        viewExplanation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExplanationButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_show_barcode, "field 'buttonShowBarcode' and method 'onShowBarcodeButtonClick'");
        target.buttonShowBarcode = Utils.castView(view, R.id.button_show_barcode, "field 'buttonShowBarcode'", CircularButton.class);
        viewShowBarcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowBarcodeButtonClick();
            }
        });
        target.recyclerViewPlayslips = Utils.findRequiredViewAsType(source, R.id.recyclerview_playslips, "field 'recyclerViewPlayslips'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlayslipsFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewSelectToGroup = null;
        target.buttonGroupPlayslips = null;
        target.buttonExplanation = null;
        target.buttonShowBarcode = null;
        target.recyclerViewPlayslips = null;

        // Removing the listeners stops these views from calling into the fragment once it is
        // unbound.
        viewGroupPlayslips.setOnClickListener(null);
        viewGroupPlayslips = null;
        viewExplanation.setOnClickListener(null);
        viewExplanation = null;
        viewShowBarcode.setOnClickListener(null);
        viewShowBarcode = null;
    }
}
