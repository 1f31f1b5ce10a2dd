package com.valrorix.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.intralot.montana.app.android.R;

/**
 * Implementation of {@link Toast} to provide a customizable and styleable View<br>
 * <p><b>Using StyleableToast you can apply your own style as <u>per-view basis</u>.</b></p>
 * <p>
 * <b>Usage</b>
 * <pre>
 * StyleableToast.makeText(this, "Toast", R.style.myCustomToast).show();
 * </pre>
 * <p>
 * <p> Default style <code>R.style.myCustomToast</code> should be declared in <code>style.xml</code> of your application </p>
 * <p/>
 * <p><b>Following customizable attributes are available in custom style:</b></p>
 * <p/><ul>
 * <li>
 * -- for Root Layout --<br>
 * {@code colorBackground} <i>Background color of toast</i><br>
 * {@code solidBackground} <i>To make background solid or semi-transparent</i><br>
 * {@code cornerRadius} <i>Toast corner radius</i><br>
 * {@code length} <i>Toast duration</i><br>
 * {@code strokeWidth} <i>Toast border width (API 21 and above)</i><br>
 * {@code strokeColor} <i>Toast border color (API 21 and above)</i><br>
 * </li>
 * <li>
 * -- for Message --<br>
 * {@code textColor} <i>Text color</i><br>
 * {@code textSize} <i>Text size</i><br>
 * {@code textFont} <i>Text font (font resource or asset path under fonts/)</i><br>
 * {@code textBold} <i>To make text bold</i><br>
 * </li>
 * <li>
 * -- for Icon --<br>
 * {@code iconLeft} <i>Left hand side icon</i><br>
 * {@code iconRight} <i>Right hand side icon</i><br>
 * </li></ul>
 */
@SuppressLint("ViewConstructor")
public class StyleableToast extends RelativeLayout implements ToastCallback {

    private Context context;
    private String message;
    private TypedArray styledAttributes;
    private Typeface typeface;
    private LinearLayout rootLayout;
    private TextView messageView;
    private ImageView iconLeftView;
    private ImageView iconRightView;
    private Toast toast;
    private int textColor;
    private int backgroundColor;
    /**
     * -1 means no radius came from the style, and applyBackground falls back to the default.
     */
    private int cornerRadius = -1;
    /**
     * Toast length code. show() treats only 1 as long; a length in the style overwrites the
     * constructor value.
     */
    private int duration;
    private boolean spin;
    private boolean solidBackground;
    private int strokeWidth;
    private int strokeColor;
    /**
     * True only when the style gave a size. That size is already in pixels.
     */
    private boolean hasTextSize = false;
    private int fontResId;
    private float textSize;
    private boolean textBold;
    private int iconLeftResId;
    private int iconRightResId;
    private int styleResId;

    /**
     * Default constructor.
     * Should not be used. Use {@link StyleableToast#makeText} to get an instance of StyleableToast
     *
     * @param context Context to be used for creating the view
     * @param message Message you want to display
     * @param styleResId Defined style
     * @param duration {@link Toast#LENGTH_LONG} or {@link Toast#LENGTH_SHORT}
     */
    private StyleableToast(Context context, String message, int duration, int styleResId) {
        super(context);
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.styleResId = styleResId;
    }

    /**
     * Static method to make any toast instance
     *
     * @param context    Context for creating the view
     * @param message    Message that you want to show
     * @param styleResId Style you want to apply to StyleableToast
     * @return StyleableToast instance
     */
    public static StyleableToast makeText(Context context, String message,
                                          int styleResId) {
        // Starts with duration 0, which is Toast.LENGTH_SHORT, unless the style sets a length.
        return new StyleableToast(context, message, Toast.LENGTH_SHORT, styleResId);
    }

    /**
     * Internal method to Inflate the view from layout
     */
    private void inflateView() {

        // Inflated with no parent, so rootLayout, not this RelativeLayout, becomes the toast view.
        View view = inflate(getContext(), R.layout.styleable_layout, null);
        rootLayout = (LinearLayout) view.findViewById(R.id.root);
        messageView = (TextView) view.findViewById(R.id.textview);
        iconLeftView = (ImageView) view.findViewById(R.id.icon_left);
        iconRightView = (ImageView) view.findViewById(R.id.icon_right);


        // A style id of 0 or below skips the style lookup, and every field keeps its default.
        if (styleResId > 0) {
            // Obtain styled attributes
            styledAttributes = getContext().obtainStyledAttributes(styleResId, R.styleable.StyleableToast);
        }

        // All three steps read styledAttributes, so they must run before it is recycled below.
        applyBackground();
        applyIcons();
        applyTextStyle();

        // After recycle the array must not be read again. Each show() obtains a new one.
        if (styledAttributes != null) {
            // Remember to recycle
            styledAttributes.recycle();
        }


        if (spin) {
            iconLeftView.setAnimation(getAnimation());
            new ToastTimer(duration, this);
        }

    }

    /**
     * Call this method to invoke the Toast on screen
     * <p><b>Note:</b> stroke attributes are applied only on API 21 and above</p>
     */
    public void show() {

        // Inflates on every call, so each show() builds a new view and a new Toast.
        inflateView();
        toast = new Toast(context);
        // Only 1 maps to LENGTH_LONG. Any other value, including other style lengths, gives
        // LENGTH_SHORT.
        toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(rootLayout);
        toast.show();

    }

    /**
     * Call this method to get {@link Toast} instance of {@link StyleableToast} <br>
     * <b>NOTE:</b> Only to be used when required.
     *
     * @return Toast
     */
    @Deprecated
    public Toast getStyleableToast() {
        // Null until show() has been called.
        return toast;
    }

    /**
     * Internal method to apply background and border decorations to {@link StyleableToast}
     */
    private void applyBackground() {

        // Must run first: it fills in the radius, stroke and colors used below.
        readStyleAttributes();

        GradientDrawable gradientDrawable = (GradientDrawable) rootLayout.getBackground();
        gradientDrawable.setCornerRadius(cornerRadius == -1 ? getResources().getDimension(R.dimen.default_corner_radius) : cornerRadius);
        // With no stroke attributes, or below API 21, the width stays 0 and no border is drawn.
        gradientDrawable.setStroke(strokeWidth, strokeColor);

        // 0 counts as unset, so a fully transparent color (0x00000000) in the style shows the
        // default background instead.
        if (backgroundColor == 0) {
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.defaultBackgroundColor));
        } else {
            gradientDrawable.setColor(backgroundColor);
        }

        // The alpha comes from integer resources, so solidBackground only switches between two
        // configured levels.
        if (solidBackground) {
            gradientDrawable.setAlpha(getResources().getInteger(R.integer.fullBackgroundAlpha));
        } else {
            gradientDrawable.setAlpha(getResources().getInteger(R.integer.defaultBackgroundAlpha));
        }

        rootLayout.setBackground(gradientDrawable);

    }

    /**
     * Internal method to apply text style to message of {@link StyleableToast}
     */
    private void applyTextStyle() {

        readTextAttributes();

        messageView.setText(message);

        // 0 keeps the layout's color. With a style but no textColor attribute the text is white.
        if (textColor != 0) {
            messageView.setTextColor(textColor);
        }

        // getDimension already returns pixels, which is why PX is used when hasTextSize is set.
        if (textSize > 0) {
            messageView.setTextSize(hasTextSize ?
                    TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        // Order of precedence: bold over a plain typeface, then the asset typeface, then the font
        // resource. A font resource is never used with bold.
        if (textBold && typeface == null) {
            messageView.setTypeface(Typeface.create(context.getString(R.string.default_font), Typeface.BOLD));
        } else if (textBold) {
            messageView.setTypeface(Typeface.create(typeface, Typeface.BOLD));
        } else if (typeface != null) {
            messageView.setTypeface(typeface);
        } else if (fontResId > 0) {
            messageView.setTypeface(ResourcesCompat.getFont(context, fontResId));
        }
    }

    /**
     * Internal method to apply icons passed as parameter for {@link StyleableToast}
     */
    private void applyIcons() {

        readIconAttributes();

        // The wider padding is applied once if either icon is present.
        if (iconLeftResId > 0 || iconRightResId > 0) {

            int toast_horizontal_padding_with_icon = (int) getResources().getDimension(R.dimen.toast_horizontal_padding_with_icon);
            int toast_vertical_padding = (int) getResources().getDimension(R.dimen.toast_vertical_padding);

            rootLayout.setPadding(toast_horizontal_padding_with_icon, toast_vertical_padding, toast_horizontal_padding_with_icon, toast_vertical_padding);
        }

        // Icons are set as the background and made visible only for ids above 0. Otherwise the
        // layout's visibility stays.
        if (iconLeftResId > 0) {
            iconLeftView.setBackgroundResource(iconLeftResId);
            iconLeftView.setVisibility(VISIBLE);
        }

        if (iconRightResId > 0) {
            iconRightView.setBackgroundResource(iconRightResId);
            iconRightView.setVisibility(VISIBLE);
        }
    }

    /**
     * Internal method to read the style attributes provided by user while using {@link StyleableToast#makeText(Context, String, int)}
     */
    private void readStyleAttributes() {

        // Without a style, fields keep their field defaults. The same guard is used in the other
        // read methods.
        if (styleResId == 0) {
            return;
        }

        solidBackground = styledAttributes.getBoolean(R.styleable.StyleableToast_solidBackground, false);
        backgroundColor = styledAttributes.getColor(R.styleable.StyleableToast_colorBackground,
                ContextCompat.getColor(context, R.color.defaultBackgroundColor));

        // getDimension gives pixels, truncated to int; for example, 8.75px becomes 8.
        cornerRadius = (int) styledAttributes.getDimension(R.styleable.StyleableToast_cornerRadius, getResources().getDimension(R.dimen.default_corner_radius));

        // The hasValue check keeps the constructor duration when the style has no length.
        if (styledAttributes.hasValue(R.styleable.StyleableToast_length)) {
            duration = styledAttributes.getInt(R.styleable.StyleableToast_length, Toast.LENGTH_SHORT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both stroke attributes must be present, or neither one is applied.
            if (styledAttributes.hasValue(R.styleable.StyleableToast_strokeColor) && styledAttributes.hasValue(R.styleable.StyleableToast_strokeWidth)) {
                strokeWidth = (int) styledAttributes.getDimension(R.styleable.StyleableToast_strokeWidth, 0);
                strokeColor = styledAttributes.getColor(R.styleable.StyleableToast_strokeColor, Color.TRANSPARENT);
            }
        }
    }

    /**
     * Internal method to read the text attributes provided by user while using {@link StyleableToast#makeText(Context, String, int)}
     */
    private void readTextAttributes() {

        if (styleResId == 0) {
            return;
        }

        textColor = styledAttributes.getColor(R.styleable.StyleableToast_textColor, Color.WHITE);
        textBold = styledAttributes.getBoolean(R.styleable.StyleableToast_textBold, false);
        textSize = styledAttributes.getDimension(R.styleable.StyleableToast_textSize, 0);
        // Set from the size just read, so it is true exactly when a positive size is given.
        hasTextSize = textSize > 0;

        // textFont can be a font resource or an asset path string. Both are read, and
        // applyTextStyle chooses between them.
        fontResId = styledAttributes.getResourceId(R.styleable.StyleableToast_textFont, 0);

        String fontName = styledAttributes.getString(R.styleable.StyleableToast_textFont);
        if (fontName != null) {
            // Used only for paths containing "fonts/" and ".otf" or ".ttf", such as "fonts/x.ttf".
            // Anything else leaves typeface null. createFromAsset throws if the asset is missing.
            if (fontName.contains("fonts/") &&
                    (fontName.contains(".otf") || fontName.contains(".ttf")))
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        }
    }

    /**
     * Internal method to read the icon attributes provided by user while using {@link StyleableToast#makeText(Context, String, int)}
     */
    private void readIconAttributes() {

        if (styleResId == 0) {
            return;
        }

        iconLeftResId = styledAttributes.getResourceId(R.styleable.StyleableToast_iconLeft, 0);
        iconRightResId = styledAttributes.getResourceId(R.styleable.StyleableToast_iconRight, 0);

    }

    /**
     * Overrides View.getAnimation(). It returns a new rotation on each call when spin is set, and
     * null otherwise.
     */
    @Override
    public Animation getAnimation() {

        if (spin) {

            // Pivots on the view's centre (0.5, 0.5) and makes one linear turn per 1000 ms,
            // repeating without end.
            RotateAnimation rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            LinearInterpolator interpolator = new LinearInterpolator();
            rotate.setInterpolator(interpolator);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setDuration(1000);

            return rotate;
        }

        return null;
    }

    /**
     * Called by the ToastTimer when the toast leaves the screen: the spinning left icon stops.
     */
    @Override
    public void onToastFinished() {
        iconLeftView.clearAnimation();
    }

}
