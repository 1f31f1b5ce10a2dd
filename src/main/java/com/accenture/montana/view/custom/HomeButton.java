/*
 * Styles a FancyButton as a transparent home-screen tile with white bold text and an optional icon
 * above the text. The fixed styling runs on every construction. The text, icon, text size and
 * shadow come from the HomeButton attribute set and are applied only when an attribute set is
 * present. The typed array is recycled in a finally block even if a setter throws.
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

public class HomeButton extends FancyButton {
    public HomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, attrs);
    }

    private void applyStyle(Context context, AttributeSet attributeSet) {
        this.setPadding(0, 0, 0, 0);
        this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The focus color is also transparent, so a pressed or focused tile shows no background
        // either.
        this.setFocusBackgroundColor(getResources().getColor(android.R.color.transparent));
        this.setTextColor(getResources().getColor(R.color.colorWhite));
        this.setCustomTextFont(getResources().getString(R.string.font_path_bold));

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HomeButton, 0, 0);

            try {
                String buttonText = typedArray.getString(1);
                
                // A missing text attribute clears the text to an empty string.
                if (buttonText != null)
                    this.setText(buttonText);
                else
                    this.setText("");

                Drawable drawable = typedArray.getDrawable(0);

                if (drawable != null) {
                    this.setIconResource(drawable);
                    this.setIconPosition(FancyButton.POSITION_TOP);

                    // Set margin for the icon
                    int iconOffset = -(int) DensityUtils.dpToPx(15, context);
                    // The same negative offset trims the icon's bottom padding here and its top
                    // margin below, which pulls the icon up and closer to the text.
                    this.setIconPadding(0, 0, 0, iconOffset);

                    // The icon gets a fixed size from dimension resources. The int cast drops any
                    // fraction of a pixel.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            (int) getResources().getDimension(R.dimen.home_button_width),
                            (int) getResources().getDimension(R.dimen.home_button_height)
                    );
                    params.setMargins(0, iconOffset, 0, 0);

                    this.getIconImageObject().setLayoutParams(params);
                }

                // getDimension returns pixels, and a DIP size is scaled by density again, so the
                // value is converted back with pxToDp first.
                this.getTextViewObject().setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        DensityUtils.pxToDp(getResources().getDimension(R.dimen.home_button_text_size), context));

                // A radius of 10 with zero offset gives a black glow centred on the text.
                this.getTextViewObject().setShadowLayer(10, 0, 0, getResources().getColor(R.color.colorBlack));
            } finally {
                typedArray.recycle();
            }
        }
    }
}
