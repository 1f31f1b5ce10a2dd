package com.accenture.montana.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.accenture.montana.util.DensityUtils;
import com.intralot.montana.app.android.R;

/**
 * A CircularButton whose text size is replaced with text_size_xlarge.
 */
public class MediumCircularButton extends CircularButton {

    public MediumCircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.applyAttributes(context, attrs);

        // Set after applyAttributes, so it replaces any size set before. The pixel dimension goes
        // through pxToDp because DIP units are scaled by density again.
        this.getTextViewObject().setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                DensityUtils.pxToDp(getResources().getDimension(R.dimen.text_size_xlarge), context));
    }

}
