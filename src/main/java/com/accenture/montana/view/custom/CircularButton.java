/*
 * Rounded FancyButton that first applies preset padding, focus color, corner radius and a bold
 * font, then styles itself from XML. Without attributes only the presets apply. With attributes it
 * picks a background and text color pair from a color mode and sets the label. It then fixes the
 * text size and replaces the padding with separate horizontal and vertical values.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.accenture.montana.util.DensityUtils;
import com.intralot.montana.app.android.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class CircularButton extends FancyButton {

    public CircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    protected void applyAttributes(Context context, AttributeSet attrs) {
        final int defaultPadding = (int) getResources().getDimension(R.dimen.create_playslip_next_padding);
        // This padding goes on all four sides and also serves as the fallback for each padding
        // attribute read below.
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        setFocusBackgroundColor(getResources().getColor(R.color.colorAccentDark));
        setRadius((int) getResources().getDimension(R.dimen.create_playslip_next_radius));
        setCustomTextFont(getResources().getString(R.string.font_path_bold));

        if (attrs != null) {
            TypedArray a =
                    context.obtainStyledAttributes(attrs, R.styleable.CircularButton, 0, 0);
            try {
                // A missing color mode defaults to 0, and any value outside 0 to 3 leaves
                // FancyButton's own colors unchanged.
                int colorMode = a.getInt(3, 0);
                if (colorMode == 0) {
                    // accent background, white text
                    setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    setTextColor(getResources().getColor(R.color.colorWhite));
                } else if (colorMode == 1) {
                    // white background, accent text
                    setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (colorMode == 2) {
                    // light gray background, accent text
                    setBackgroundColor(getResources().getColor(R.color.colorGrayLight));
                    setTextColor(getResources().getColor(R.color.colorAccent));
                } else if (colorMode == 3) {
                    // dark gray background, disabled text
                    setBackgroundColor(getResources().getColor(R.color.colorGrayDark));
                    setTextColor(getResources().getColor(R.color.colorDisabledNextButtonText));
                }
                String text = a.getString(1);
                // A missing label gives an empty string, so the button never keeps earlier text.
                if (text != null) {
                    setText(text);
                } else {
                    setText("");
                }
                // the dimension is in px, so it is converted to dp for the dp unit
                getTextViewObject().setTextSize(TypedValue.COMPLEX_UNIT_DIP,DensityUtils.pxToDp(getResources().getDimension(R.dimen.text_size_xxlarge), context));
                // Attribute index 0 sets the left and right padding and index 2 sets the top and
                // bottom. Each falls back to defaultPadding and is cut to whole pixels, so 12.7 px
                // becomes 12.
                int paddingLeftRight = (int) a.getDimension(0,defaultPadding);
                int paddingTopBottom = (int) a.getDimension(2,defaultPadding);
                setPadding(paddingLeftRight,paddingTopBottom,paddingLeftRight,paddingTopBottom);
            } finally {
                // Recycling in finally returns the TypedArray to the pool even when reading an
                // attribute throws.
                a.recycle();
            }
        }
    }

}
