/*
 * Compound view that pairs a checkbox with a text label inflated into itself. The constructor
 * inflates the layout and binds both child views before it reads the XML attributes. The first
 * styled attribute sets the label. The second is kept as an extra string that callers read back
 * with getExtra. Check state and the change listener go straight to the checkbox.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.intralot.montana.app.android.R;
import com.accenture.montana.text.spans.StyledText;

public class CheckableText extends LinearLayout {

    @BindView(R.id.checkbox)
    public CheckBox checkBox;
    @BindView(R.id.text)
    TextView textView;
    private String extraValue;

    public CheckableText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Inflation and binding must come first, because applyAttributes writes to textView, which
        // stays null until ButterKnife binds it.
        inflateLayout();
        applyAttributes(attrs);
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext())
                .inflate(com.intralot.montana.app.android.R.layout.view_checkable_text, this, true);
        ButterKnife.bind(this);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CheckableText);
            String text = a.getString(0);
            // Stays null when the view is built without attributes or when this attribute is
            // absent, as TypedArray.getString returns null then.
            extraValue = a.getString(1);
            a.recycle();
            textView.setText(text);
        }
    }

    public void setOnCheckChangeListener(CompoundButton.OnCheckedChangeListener onCheckChangeListener) {
        checkBox.setOnCheckedChangeListener(onCheckChangeListener);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(StyledText text) {
        textView.setText(text);
    }

    public String getExtra() {
        return extraValue;
    }
}
