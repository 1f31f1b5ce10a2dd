/*
 * Styles a FancyButton as a bottom-bar item: an accent background, a darker accent on focus, white
 * heavy-font text, and an optional icon above the text. The text, icon and text size come from the
 * NavbarButton attributes and are applied only when an attribute set is present. The typed array
 * is recycled in a finally block.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.accenture.montana.util.DensityUtils;
import com.intralot.montana.app.android.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class NavbarButton extends FancyButton {


    public NavbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, attrs);
    }

    private void applyStyle(Context context, AttributeSet attributeSet) {

        // Padding is cleared so the icon and the text use the whole button.
        this.setPadding(0, 0, 0, 0);
        this.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        this.setFocusBackgroundColor(getResources().getColor(R.color.colorAccentDark));
        this.setTextColor(getResources().getColor(R.color.colorWhite));
        this.setCustomTextFont(getResources().getString(R.string.font_path_heavy));

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.NavbarButton, 0, 0);

            try {

                String buttonText = typedArray.getString(1);
                // The text at index 1 is passed to setText exactly as it was read.
                this.setText(buttonText);
                Drawable drawable = typedArray.getDrawable(0);

                if (drawable != null) {
                    this.setIconResource(drawable);
                    this.setIconPosition(FancyButton.POSITION_TOP);

                    // The icon spans the full width and takes a fixed height from
                    // bottombar_icon_height, truncated to whole pixels.
                    this.getIconImageObject().setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) getResources().getDimension(R.dimen.bottombar_icon_height)
                    ));
                }

                // The pixel dimension is turned back into dp first, since a DIP size gets scaled
                // by density again.
                this.getTextViewObject().setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DensityUtils.pxToDp(getResources().getDimension(R.dimen.bottombar_text_size), context));

            } finally {
                typedArray.recycle();
            }
        }

    }


}
