package com.accenture.montana.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Single text input used for the e-mail, password and code fields. The hint and the input type come
 * from the android:hint and android:inputType attributes of the XML tag, so a password field is
 * masked.
 */
public class TextField extends FrameLayout {

    /**
     * Sorted ascending, as obtainStyledAttributes requires.
     */
    private static final int[] ATTRIBUTES = {android.R.attr.hint, android.R.attr.inputType};

    private EditText mInput;

    public TextField(Context context,
                     AttributeSet attrs) {
        super(context, attrs);

        mInput = new EditText(context);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, ATTRIBUTES);
        mInput.setHint(attributes.getText(0));
        mInput.setInputType(attributes.getInt(1, InputType.TYPE_CLASS_TEXT));
        attributes.recycle();

        addView(mInput, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return mInput.getText().toString();
    }

    public void setText(final String text) {
        mInput.setText(text);
    }
}
