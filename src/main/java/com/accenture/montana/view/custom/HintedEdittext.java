/*
 * Builds a labelled text field from a hint label, an EditText and a bottom line, inflated from a
 * layout and styled from XML attributes. Construction runs in a fixed order: inflate, then Butter
 * Knife binding, then attribute reading, so the bound fields exist before applyHint touches them.
 * HintAttributes reads the styled values once and checks which of three values differ from what
 * the layout already shows: the hint text, the bottom-line visibility and the input type. Only
 * those values are set. Tapping the label moves focus into the input.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.intralot.montana.app.android.R;

public class HintedEdittext extends FrameLayout {

    @BindView(R.id.text_hint)
    TextView mHintText;
    @BindView(R.id.input_text)
    EditText mInput;
    @BindView(R.id.line_bottom)
    View mBottomBorder;

    /**
     * Only this XML-style constructor is declared, and init does all setup inside it, so the child
     * views are bound and styled by the time the constructor returns.
     */
    public HintedEdittext(Context context,
                          AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    /**
     * Inflation must come first, because ButterKnife.bind looks the fields up by id among the
     * children this inflate adds.
     */
    private void setupViews() {
        inflateLayout();
        bindViews();
    }

    /**
     * applyAttributes reads mHintText, mBottomBorder and mInput, which stay null until setupViews
     * has inflated and bound them.
     */
    private void init(AttributeSet attrs) {
        setupViews();
        applyAttributes(attrs);
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_hinted_edittext, this, true);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void applyAttributes(final AttributeSet attrs) {
        applyHint(readAttributes(attrs));
    }

    /**
     * The TypedArray is handed to HintAttributes, which recycles it in its constructor, so nothing
     * may read it after this returns.
     */
    private HintAttributes readAttributes(final AttributeSet attrs) {
        final Context context = getContext();

        final TypedArray attributes = context
                .obtainStyledAttributes(attrs, R.styleable.HintedEdittext);

        return new HintAttributes(attributes);
    }

    /**
     * Each setter runs only when the styled value differs from what the layout already holds, so
     * values left out of the XML keep the layout's defaults.
     */
    private void applyHint(final HintAttributes hintAttributes) {
        final String currentHint = mHintText.getText().toString();
        final int currentVisibility = mBottomBorder.getVisibility();
        final int currentInputType = mInput.getInputType();

        if (hintAttributes.textChanged(currentHint)) {
            mHintText.setText(hintAttributes.hint);
        }

        if (hintAttributes.visibilityChanged(currentVisibility)) {
            mBottomBorder.setVisibility(hintAttributes.visibility);
        }

        if (hintAttributes.inputTypeChanged(currentInputType)) {
            mInput.setInputType(hintAttributes.inputType);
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

    public void setInputFilter(final InputFilter[] filter) {
        mInput.setFilters(filter);
    }

    /**
     * The soft keyboard is enabled for focus before focus is requested, so the keyboard can appear
     * on this same focus change.
     */
    @OnClick(R.id.text_hint)
    void onHintedTextClicked(final View v) {
        mInput.setShowSoftInputOnFocus(true);

        mInput.requestFocus();
    }

    /**
     * Holds the three styled values for one pass of applyHint; it is not kept afterwards.
     */
    private static class HintAttributes {
        private String hint;
        private int visibility;
        private int inputType;

        public HintAttributes(final TypedArray attributes) {
            final String prefix = attributes.getString(3);
            final String suffix = attributes.getString(0);
            // The bottom line defaults to visible when the boolean attribute is absent.
            final boolean isVisible = attributes.getBoolean(2, true);

            // If the attribute is absent, -1 is used, and the layout's input type is kept.
            this.inputType = attributes.getInt(1, -1);
            this.visibility = isVisible ? View.VISIBLE : View.GONE;
            // Example: a prefix of "Mobile" and a suffix of "number" give the hint "Mobile
            // number". With no prefix the hint is the suffix alone, and with neither string it is
            // null.
            this.hint = prefix != null ? prefix + " " + suffix : suffix;

            // Recycling here makes HintAttributes the owner of the array it receives.
            attributes.recycle();
        }

        /**
         * A null hint means neither string was given, so the layout's own label text is left in
         * place.
         */
        public boolean textChanged(final String currentHint) {
            return hint != null && !hint.equals(currentHint);
        }

        public boolean inputTypeChanged(final int currentInputType) {
            return inputType != -1 && inputType != currentInputType;
        }

        public boolean visibilityChanged(final int currentVisibility) {
            return visibility != currentVisibility;
        }
    }
}
