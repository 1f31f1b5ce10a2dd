package com.accenture.montana.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * A FancyButton with no background of its own: transparent in both the normal and the focused
 * state and without padding, so only its icon (and text, if the layout gives one) shows.
 */
public class TransparentButton extends FancyButton {

    public TransparentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    private void applyStyle() {
        this.setPadding(0, 0, 0, 0);
        this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        this.setFocusBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
}
