/*
 * Makes a Toolbar with fixed app styling, applied on every construction: no content insets, a 4 dp
 * elevation, and the dark primary color as its background.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.accenture.montana.util.DensityUtils;
import com.intralot.montana.app.android.R;

public class MToolbar extends Toolbar {

    public MToolbar(Context context, AttributeSet attributeSet) {
        // Delegates with a default style attribute of 0, so both constructors end in applyStyle.
        this(context, attributeSet, 0);
    }


    public MToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyStyle(context, attrs);
    }

    private void applyStyle(final Context context, final AttributeSet attrs) {
        // Zero insets let the toolbar's content start at its edges.
        this.setContentInsetsAbsolute(0, 0);
        this.setElevation(DensityUtils.dpToPx(4, context));
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }
}
