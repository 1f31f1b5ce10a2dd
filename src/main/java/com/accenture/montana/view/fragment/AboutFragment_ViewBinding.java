/*
 * Connects AboutFragment to an inflated view tree. The constructor fills the fragment's four view
 * fields and attaches a debouncing click listener to each of the eight clickable views, and each
 * listener forwards to the matching fragment handler. Each clickable view is also kept in a field
 * so that unbind can detach its listener. unbind clears the fragment's fields and these
 * references. It may run only once per binding, because it nulls target, and a second call throws.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

public class AboutFragment_ViewBinding implements Unbinder {
    /**
     * A null target marks a binding that has already been cleared, and unbind checks for that.
     */
    private AboutFragment target;

    private View buttonViewOnWebsite;

    private View textViewPhone1;

    private View imageViewEmail;

    private View textViewPhone2;

    private View textViewEmail;

    private View buttonLegal;

    private View buttonViewLegalPdf;

    private View buttonViewAccessibilityPage;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view before that view is stored in its
        // own field.
        View view;
        // The quoted description is only used in the error raised when a required id is missing
        // from source.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.aboutContainer = Utils.findRequiredView(source, R.id.container_about, "field 'aboutContainer'");
        target.legalContainer = Utils.findRequiredView(source, R.id.container_legal, "field 'legalContainer'");
        target.versionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'versionInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_view_on_website, "method 'onViewOnWebsiteButtonClick'");
        buttonViewOnWebsite = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
        // still being handled, so a quick double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewOnWebsiteButtonClick();
            }
        });
        // The email image and the email text both call the same handler, so each needs its own
        // listener and its own stored reference.
        view = Utils.findRequiredView(source, R.id.imageview_email, "method 'onEmailClickableClick'");
        imageViewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmailClickableClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_email, "method 'onEmailClickableClick'");
        textViewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmailClickableClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_phone_1, "method 'onPhoneClick'");
        textViewPhone1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because onPhoneClick picks the number from its id.
                target.onPhoneClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_phone_2, "method 'onPhoneClick'");
        textViewPhone2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhoneClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_legal, "method 'onLegalButtonClick'");
        buttonLegal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLegalButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_view_legal_pdf, "method 'onViewLegalPDFButtonClick'");
        buttonViewLegalPdf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewLegalPDFButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_view_accessibility_page, "method 'onViewAccessibilityButtonClick'");
        buttonViewAccessibilityPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewAccessibilityButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // Clearing is guarded so that a repeated unbind fails loudly instead of nulling fields on
        // a stale reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so the binding no longer refers to the fragment
        // from this point on.
        this.target = null;

        target.scrollview = null;
        target.aboutContainer = null;
        target.legalContainer = null;
        target.versionInfo = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable after unbind.
        buttonViewOnWebsite.setOnClickListener(null);
        buttonViewOnWebsite = null;
        imageViewEmail.setOnClickListener(null);
        imageViewEmail = null;
        textViewEmail.setOnClickListener(null);
        textViewEmail = null;
        textViewPhone1.setOnClickListener(null);
        textViewPhone1 = null;
        textViewPhone2.setOnClickListener(null);
        textViewPhone2 = null;
        buttonLegal.setOnClickListener(null);
        buttonLegal = null;
        buttonViewLegalPdf.setOnClickListener(null);
        buttonViewLegalPdf = null;
        buttonViewAccessibilityPage.setOnClickListener(null);
        buttonViewAccessibilityPage = null;
    }
}
