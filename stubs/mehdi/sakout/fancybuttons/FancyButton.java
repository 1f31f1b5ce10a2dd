// Stand-in for FancyButtons (mehdi.sakout.fancybuttons.FancyButton): a clickable LinearLayout holding an icon ImageView
// and a TextView, on a rounded background (GradientDrawable) that takes the focus colour while pressed or focused.
// Library defaults: black background, white 15sp text, icon to the left of the text, contents centred.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    public static final int POSITION_TOP = 3;

    private final ImageView iconView;
    private final TextView textView;
    private int backgroundColor = Color.BLACK;
    private int focusBackgroundColor = 0;
    private int radius = 0;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The layouts give the label as android:text.
        String text = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence value = a.getText(0);
            a.recycle();
            text = value != null ? value.toString() : null;
        }
        setText(text);
        updateBackground();
    }

    public void setText(String text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    public void setIconResource(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(VISIBLE);
    }

    /**
     * POSITION_TOP puts the icon above the text; the default keeps it to the left.
     */
    public void setIconPosition(int position) {
        setOrientation(position == POSITION_TOP ? VERTICAL : HORIZONTAL);
    }

    public void setIconPadding(int left, int top, int right, int bottom) {
        iconView.setPadding(left, top, right, bottom);
    }

    public void setFocusBackgroundColor(int color) {
        focusBackgroundColor = color;
        updateBackground();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        updateBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    /**
     * Loads the font from the assets, first at the given path and then under "fonts/"; an unknown font leaves the
     * current typeface.
     */
    public void setCustomTextFont(String fontName) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
        } catch (RuntimeException e) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e2) {
                return;
            }
        }
        textView.setTypeface(typeface);
    }

    public TextView getTextViewObject() {
        return textView;
    }

    public ImageView getIconImageObject() {
        return iconView;
    }

    private void updateBackground() {
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(radius);
        normal.setColor(backgroundColor);
        if (focusBackgroundColor == 0) {
            setBackground(normal);
            return;
        }
        GradientDrawable focused = new GradientDrawable();
        focused.setCornerRadius(radius);
        focused.setColor(focusBackgroundColor);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, focused);
        states.addState(new int[]{android.R.attr.state_focused}, focused);
        states.addState(new int[]{}, normal);
        setBackground(states);
    }
}
