/*
 * Builds a read-only variant of the labelled field: a hint label, a TextView showing a value, and
 * a bottom line. It inflates its layout, binds the children, then applies the hint and the
 * bottom-line flag from the HintedEdittext attribute set. Each one is set only if it differs from
 * the layout. The value is read and written as plain text, with no input type or filter.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.intralot.montana.app.android.R;

public class HintedTextView extends FrameLayout {

    @BindView(R.id.text_hint)
    TextView mHintText;
    @BindView(R.id.input_text)
    TextView mInput;
    @BindView(R.id.line_bottom)
    View mBottomBorder;

    public HintedTextView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    private void setupViews() {
        inflateLayout();
        bindViews();
    }

    /**
     * The views must be inflated and bound before applyAttributes, because applyHint reads them.
     */
    private void init(AttributeSet attrs) {
        setupViews();
        applyAttributes(attrs);
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_hinted_textview, this, true);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void applyAttributes(final AttributeSet attrs) {
        applyHint(readAttributes(attrs));
    }

    private HintAttributes readAttributes(final AttributeSet attrs) {
        final Context context = getContext();

        // Reuses the HintedEdittext styleable, so the attribute indices match the editable field.
        final TypedArray attributes = context
                .obtainStyledAttributes(attrs, R.styleable.HintedEdittext);

        final String prefix = attributes.getString(3);
        final String suffix = attributes.getString(0);
        final boolean isVisible = attributes.getBoolean(2, true);

        // The values are copied out before the array is recycled.
        attributes.recycle();

        return HintAttributes.create(suffix, prefix, isVisible);
    }

    private void applyHint(final HintAttributes hintAttributes) {
        final String currentHint = mHintText.getText().toString();
        final int currentVisibility = mBottomBorder.getVisibility();

        if (hintAttributes.hint != null && !hintAttributes.hint.equals(currentHint)) {
            mHintText.setText(hintAttributes.hint);
        }

        // When the flag is false the bottom line becomes GONE, so it takes no space, not just
        // hidden.
        if (hintAttributes.visibility != currentVisibility) {
            mBottomBorder.setVisibility(hintAttributes.visibility);
        }
    }

    public String getHintText() {
        return mHintText.getText().toString();
    }

    public String getInputText() {
        return mInput.getText().toString();
    }

    public void setInputText(final String text) {
        mInput.setText(text);
    }

    private static class HintAttributes {
        private String hint;
        private int visibility;

        static HintAttributes create(final String suffix, final String prefix,
                                     final boolean isVisible) {
            final HintAttributes attributes = new HintAttributes();

            attributes.visibility = isVisible ? View.VISIBLE : View.GONE;
            // Example: a prefix of "Ticket" and a suffix of "number" give "Ticket number". Without
            // a prefix the suffix is used alone.
            attributes.hint = prefix != null ? prefix + " " + suffix : suffix;

            return attributes;
        }
    }
}
