/*
 * Applies the same labelled-field pattern to a phone input: a hint label, a PhoneEditText and a
 * bottom line, inflated, bound, then styled from the HintedEdittext attribute set. Unlike the
 * plain text field, it reads only the hint strings and the bottom-line flag, copies them out and
 * recycles the array before building HintAttributes. The input type is left to the layout. Callers
 * read the input through getRawText and can attach text watchers.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.view.custom.phone.PhoneEditText;
import com.intralot.montana.app.android.R;

public class HintedPhoneEdittext extends FrameLayout {

    @BindView(R.id.text_hint)
    TextView mHintText;
    @BindView(R.id.input_phone)
    PhoneEditText mInput;
    @BindView(R.id.line_bottom)
    View mBottomBorder;

    public HintedPhoneEdittext(Context context,
                               AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    /**
     * Inflation must precede binding, because Butter Knife finds the fields by id among the
     * inflated children.
     */
    private void setupViews() {
        inflateLayout();
        bindViews();
    }

    /**
     * The views must be bound before applyAttributes, since applyHint reads the label and the
     * bottom line.
     */
    private void init(AttributeSet attrs) {
        setupViews();
        applyAttributes(attrs);
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_hinted_phone, this, true);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void applyAttributes(final AttributeSet attrs) {
        applyHint(readAttributes(attrs));
    }

    private HintAttributes readAttributes(final AttributeSet attrs) {
        final Context context = getContext();

        // Reuses the HintedEdittext styleable, so the same attribute indices and the same hint
        // rules apply.
        final TypedArray attributes = context
                .obtainStyledAttributes(attrs, R.styleable.HintedEdittext);

        final String prefix = attributes.getString(3);
        final String suffix = attributes.getString(0);
        final boolean isVisible = attributes.getBoolean(2, true);

        // The values are copied out before recycle, since a recycled TypedArray must not be read.
        attributes.recycle();

        // create takes the suffix first. Swapping the two arguments would reverse the words of the
        // hint.
        return HintAttributes.create(suffix, prefix, isVisible);
    }

    private void applyHint(final HintAttributes hintAttributes) {
        final String currentHint = mHintText.getText().toString();
        final int currentVisibility = mBottomBorder.getVisibility();

        // A null hint, which results when neither string is set, leaves the layout's label text as
        // it is.
        if (hintAttributes.hint != null && !hintAttributes.hint.equals(currentHint)) {
            mHintText.setText(hintAttributes.hint);
        }

        if (hintAttributes.visibility != currentVisibility) {
            mBottomBorder.setVisibility(hintAttributes.visibility);
        }
    }

    public String getHintText() {
        return mHintText.getText().toString();
    }

    /**
     * Returns PhoneEditText's getRawText result instead of the displayed text.
     */
    public String getInputText() {
        return mInput.getRawText();
    }

    public void setInputFilter(final InputFilter[] filter) {
        mInput.setFilters(filter);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        // Watchers are added to the inner PhoneEditText, so they see every edit made to the
        // number.
        mInput.addTextChangedListener(textWatcher);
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
            attributes.hint = prefix != null ? prefix + " " + suffix : suffix;

            return attributes;
        }
    }
}
