/*
 * Builds a row-style home button from a layout that holds a text and an icon, then fills both from
 * the HomeButton2 attributes. The layout is inflated and attached to this view before binding,
 * because Butter Knife finds the views by id among these children.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.intralot.montana.app.android.R;

public class HomeRowButton extends RelativeLayout {

    @BindView(R.id.home_button_2_text)
    TextView textView;

    @BindView(R.id.home_button_2_icon)
    ImageView imageView;

    public HomeRowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, attrs);
    }

    private void applyStyle(Context context, AttributeSet attributeSet) {

        LayoutInflater.from(context).inflate(R.layout.home_button_2, this);

        ButterKnife.bind(this);

        // Without an attribute set, the text, shadow and icon all keep the layout's values.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HomeButton2, 0, 0);

            try {
                String buttonText = typedArray.getString(1);

                // A missing text attribute becomes an empty string.
                if (buttonText != null)
                    textView.setText(buttonText);
                else
                    textView.setText("");

                textView.setShadowLayer(10, 0, 0, getResources().getColor(R.color.colorBlack));

                Drawable drawable = typedArray.getDrawable(0);
                // With no drawable attribute, the layout's own image stays in place.
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }

            } finally {
                // The finally block recycles the array even if one of the setters above throws.
                typedArray.recycle();
            }
        }

    }
}
