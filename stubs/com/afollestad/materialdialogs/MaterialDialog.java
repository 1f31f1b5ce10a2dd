// Stand-in for material-dialogs (com.afollestad.materialdialogs.MaterialDialog): the served 0.9.x is pre-AndroidX and
// can't load here. An android.app.AlertDialog with a title, icon, message and positive/negative buttons in the given
// colours; a button press calls its callback with the dialog and the DialogAction, then dismisses the dialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Only positive and negative buttons are built here, while the library's builder also offers a
 * neutral button and many more options such as lists and text input.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        if (builder.iconRes != 0) {
            setIcon(builder.iconRes);
        }
        setMessage(builder.content);
        setCancelable(builder.cancelable);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, buttonListener(builder.onPositive, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, buttonListener(builder.onNegative, DialogAction.NEGATIVE));
        }
    }

    private DialogInterface.OnClickListener buttonListener(final SingleButtonCallback callback,
                                                          final DialogAction action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
            }
        };
    }

    /**
     * The colours go on the views AlertDialog creates when it is first shown.
     */
    @Override
    public void show() {
        super.show();
        if (builder.positiveColor != null && getButton(BUTTON_POSITIVE) != null) {
            getButton(BUTTON_POSITIVE).setTextColor(builder.positiveColor);
        }
        if (builder.negativeColor != null && getButton(BUTTON_NEGATIVE) != null) {
            getButton(BUTTON_NEGATIVE).setTextColor(builder.negativeColor);
        }
        // Recolouring comes after super.show() because AlertDialog creates its buttons and message
        // view only when first shown, so getButton and findViewById would find nothing earlier.
        TextView message = (TextView) findViewById(android.R.id.message);
        if (builder.contentColor != null && message != null) {
            message.setTextColor(builder.contentColor);
        }
    }

    public static class Builder {

        protected final Context context;
        protected CharSequence title;
        protected int iconRes;
        protected CharSequence content;
        protected boolean cancelable = true;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected Integer positiveColor;
        protected Integer negativeColor;
        protected Integer contentColor;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
