/*
 * A FancyButton styled for game cards, with no padding, a transparent background, white bold text
 * and an optional icon above the label. GameView builds these in code and sets text, icon and text
 * style explicitly, while XML use reads the same values from the GamesButton styleable.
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

public class GamesButton extends FancyButton {

    private Context context;

    public GamesButton(Context context) {
        // Used when building buttons in code; with a null AttributeSet init skips the styleable
        // block.
        this(context, null);
    }

    public GamesButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        setPadding(0, 0, 0, 0);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setFocusBackgroundColor(getResources().getColor(android.R.color.transparent));
        setTextColor(getResources().getColor(R.color.colorWhite));
        setCustomTextFont(getResources().getString(R.string.font_path_bold));

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GamesButton, 0, 0);
            try {
                // Index 1 of the GamesButton styleable holds the label and index 0 the icon. A
                // missing label becomes "" through setText below.
                setText(typedArray.getString(1));
                setIcon(typedArray.getDrawable(0));
                applyTextStyle();
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void setText(String text) {
        // Null text is shown as an empty label instead of being passed to FancyButton.
        if (text != null) {
            super.setText(text);
        } else {
            super.setText("");
        }
    }

    public void setIcon(Drawable drawable) {
        // A null drawable leaves the button without an icon change. Otherwise the icon sits above
        // the text with a bottom gap and is sized as a square of games_button_size.
        if (drawable != null) {

            setIconResource(drawable);

            setIconPosition(FancyButton.POSITION_TOP);

            setIconPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.games_button_padding));

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.games_button_size),
                            (int) getResources().getDimension(R.dimen.games_button_size));

            layoutParams.setMargins(0, 0, 0, 0);

            getIconImageObject().setLayoutParams(layoutParams);
        }
    }

    public void applyTextStyle() {
        // getDimension returns pixels. The value goes through DensityUtils.pxToDp and is then
        // applied with the DIP unit.
        getTextViewObject().setTextSize(TypedValue.COMPLEX_UNIT_DIP, DensityUtils.pxToDp(getResources().getDimension(R.dimen.games_text_size), context));
        // Black shadow with radius 10 and no offset, drawn evenly around the white text.
        getTextViewObject().setShadowLayer(10, 0, 0, getResources().getColor(R.color.colorBlack));
    }
}
