/*
 * Builds and shows modal dialogs for an Activity, keeping no state between calls. Every method
 * except showMaterialDialog inflates an app layout and wraps it in a non-cancelable AlertDialog
 * with a transparent window, placed at the top center. It then sets the message and wires the
 * close button and one or two circular buttons. A null button text hides that button's wrapper,
 * and a shown button dismisses the dialog before passing the click to its callback, if any. The
 * variants differ in layout, in whether the close button is hidden or also runs the negative
 * callback, and in whether button radii are set.
 */
package com.accenture.montana.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.accenture.montana.view.custom.CircularButton;
import com.accenture.montana.view.custom.TransparentButton;
import com.afollestad.materialdialogs.MaterialDialog;
import com.intralot.montana.app.android.R;
import com.accenture.montana.text.spans.StyledText;

public class DialogHelper {

    /**
     * Two-button dialog whose close button only dismisses and calls neither callback. When
     * onDismissListener is given, it runs on every dismissal, including those caused by the two
     * buttons, so cleanup placed there covers all exits.
     */
    public static void showDialogType2(
            Activity activity, StyledText message, String positiveBtnText, String negativeBtnText,
            View.OnClickListener positiveCallback, View.OnClickListener negativeCallback,
            DialogInterface.OnDismissListener onDismissListener
    ) {
        // Inflated with no parent, so the root view's own layout_ attributes are not applied; the
        // AlertDialog hosts the view as its custom content.
        View dialogRoot = activity.getLayoutInflater().inflate(R.layout.dialog_type_2, null);
        // Not cancelable, so back presses and taps outside do not close it, which leaves the
        // buttons wired below as the only ways out.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog_Theme)
                .setView(dialogRoot)
                .setCancelable(false)
                .create();
        // Replacing the window background with a transparent one leaves only the inflated layout's
        // own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Top gravity makes the y attribute set next an offset measured down from the top edge
        // rather than from the center.
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // getDimension returns a pixel value already scaled for the screen, and the int cast
        // truncates it, so 72.5 px becomes 72.
        dialog.getWindow().getAttributes().y = (int) activity.getResources().getDimension(R.dimen.dialog_top_margin);

        // The layout must declare button_close as a TransparentButton, or this cast throws
        // ClassCastException.
        TransparentButton buttonClose = (TransparentButton) dialogRoot.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Every layout used in this class must contain textview_message; otherwise findViewById
        // returns null and setText throws.
        TextView textViewMessage = (TextView) dialogRoot.findViewById(R.id.textview_message);
        textViewMessage.setText(message);

        CircularButton buttonPositive = (CircularButton) dialogRoot.findViewById(R.id.button_positive);
        // setRadius takes pixels, so 30 dp goes through DensityUtils.dpToPx and the cast
        // truncates: on a 420 dpi screen 30 * 420 / 160 = 78.75, which gives 78 px.
        buttonPositive.setRadius((int) DensityUtils.dpToPx(30, activity));
        // A null text hides the whole wrapper with GONE, so neither the button nor its container
        // takes space, and no click listener is attached.
        if (positiveBtnText == null) {
            dialogRoot.findViewById(R.id.button_positive_wrapper).setVisibility(View.GONE);
        } else {
            buttonPositive.setText(positiveBtnText);
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissal is requested before the callback runs, so the callback works with
                    // a closing dialog; a null callback leaves the button as a plain close.
                    dialog.dismiss();
                    if (positiveCallback != null) {
                        positiveCallback.onClick(view);
                    }
                }
            });
        }

        CircularButton buttonNegative = (CircularButton) dialogRoot.findViewById(R.id.button_negative);
        buttonNegative.setRadius((int) DensityUtils.dpToPx(30, activity));
        // The negative side follows the same rules as the positive one, using its own wrapper,
        // text and callback.
        if (negativeBtnText == null) {
            dialogRoot.findViewById(R.id.button_negative_wrapper).setVisibility(View.GONE);
        } else {
            buttonNegative.setText(negativeBtnText);
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (negativeCallback != null) {
                        negativeCallback.onClick(view);
                    }
                }
            });
        }

        // Attached only when given; because every button path calls dismiss(), the listener then
        // sees every way the dialog can close.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        // The dialog is not returned, so callers cannot close it from outside; only its own
        // buttons can.
        dialog.show();
    }

    /**
     * Same as showDialogType2, but without a close button and without a dismiss listener
     * parameter. As the dialog is not cancelable, the two circular buttons are its only exits; if
     * both texts are null, both wrappers are hidden and nothing on screen closes it.
     */
    public static void showDialogType2NoClose(
            Activity activity, StyledText message, String positiveBtnText, String negativeBtnText,
            View.OnClickListener positiveCallback, View.OnClickListener negativeCallback
    ) {
        // Uses the same layout as showDialogType2; the close button is removed after inflation
        // rather than by the layout.
        View dialogRoot = activity.getLayoutInflater().inflate(R.layout.dialog_type_2, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog_Theme)
                .setView(dialogRoot)
                .setCancelable(false)
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().getAttributes().y = (int) activity.getResources().getDimension(R.dimen.dialog_top_margin);

        TransparentButton buttonClose = (TransparentButton) dialogRoot.findViewById(R.id.button_close);
        // GONE takes the close button out of the layout entirely, so it needs no click listener.
        buttonClose.setVisibility(View.GONE);

        TextView textViewMessage = (TextView) dialogRoot.findViewById(R.id.textview_message);
        textViewMessage.setText(message);

        CircularButton buttonPositive = (CircularButton) dialogRoot.findViewById(R.id.button_positive);
        buttonPositive.setRadius((int) DensityUtils.dpToPx(30, activity));
        if (positiveBtnText == null) {
            dialogRoot.findViewById(R.id.button_positive_wrapper).setVisibility(View.GONE);
        } else {
            buttonPositive.setText(positiveBtnText);
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (positiveCallback != null) {
                        positiveCallback.onClick(view);
                    }
                }
            });
        }

        CircularButton buttonNegative = (CircularButton) dialogRoot.findViewById(R.id.button_negative);
        buttonNegative.setRadius((int) DensityUtils.dpToPx(30, activity));
        if (negativeBtnText == null) {
            dialogRoot.findViewById(R.id.button_negative_wrapper).setVisibility(View.GONE);
        } else {
            buttonNegative.setText(negativeBtnText);
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (negativeCallback != null) {
                        negativeCallback.onClick(view);
                    }
                }
            });
        }

        // No dismiss listener can be set through this method, so the caller learns of closing only
        // through the two button callbacks.
        dialog.show();
    }

    /**
     * Builds and shows a MaterialDialog with a title, icon, message, two button texts and two
     * button callbacks. The false flag and the two resolved colors go through the same builder
     * chain.
     */
    public static void showMaterialDialog(
            Activity activity, int icon, String title, String message,
            String positiveBtnText, String negativeBtnText,
            MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback
    ) {
        // Both colors are resolved once from resources with the activity as context: turquoise for
        // the positive and negative button texts, light gray for the message.
        int colorTorquise = ContextCompat.getColor(activity, R.color.colorTorquise);
        int colorGrayLight = ContextCompat.getColor(activity, R.color.colorGrayLight);

        // Unlike the other methods, no layout is inflated and no window placement is set, so
        // placement comes from MaterialDialog's defaults. cancelable(false) keeps back presses and
        // outside taps from closing it, and both action callbacks are handed straight to the
        // builder without a null check here.
        new MaterialDialog.Builder(activity)
                .title(title)
                .iconRes(icon)
                .content(message)
                .cancelable(false)
                .onPositive(positiveCallback)
                .positiveText(positiveBtnText)
                .negativeText(negativeBtnText)
                .positiveColor(colorTorquise)
                .onNegative(negativeCallback)
                .contentColor(colorGrayLight)
                .negativeColor(colorTorquise)
                .iconRes(icon)
                .show();
    }

    /**
     * Vertical-layout counterpart of showDialogType2, with the same close, button and
     * dismiss-listener rules. setRadius is never called here, so button corners come from the
     * layout or from CircularButton itself.
     */
    public static void showVerticalDialogType2(
            Activity activity, StyledText message, String positiveBtnText, String negativeBtnText,
            View.OnClickListener positiveCallback, View.OnClickListener negativeCallback,
            DialogInterface.OnDismissListener onDismissListener
    ) {
        View dialogRoot = activity.getLayoutInflater().inflate(R.layout.dialog_type_2_vertical, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog_Theme)
                .setView(dialogRoot)
                .setCancelable(false)
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().getAttributes().y = (int) activity.getResources().getDimension(R.dimen.dialog_top_margin);

        TransparentButton buttonClose = (TransparentButton) dialogRoot.findViewById(R.id.button_close);
        // The close button only dismisses, so when onDismissListener is set, that listener is the
        // only code it runs.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView textViewMessage = (TextView) dialogRoot.findViewById(R.id.textview_message);
        textViewMessage.setText(message);

        CircularButton buttonPositive = (CircularButton) dialogRoot.findViewById(R.id.button_positive);
        if (positiveBtnText == null) {
            dialogRoot.findViewById(R.id.button_positive_wrapper).setVisibility(View.GONE);
        } else {
            buttonPositive.setText(positiveBtnText);
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (positiveCallback != null) {
                        positiveCallback.onClick(view);
                    }
                }
            });
        }

        // The negative button mirrors the positive one above, also without a radius.
        CircularButton buttonNegative = (CircularButton) dialogRoot.findViewById(R.id.button_negative);
        if (negativeBtnText == null) {
            dialogRoot.findViewById(R.id.button_negative_wrapper).setVisibility(View.GONE);
        } else {
            buttonNegative.setText(negativeBtnText);
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (negativeCallback != null) {
                        negativeCallback.onClick(view);
                    }
                }
            });
        }

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        dialog.show();
    }

    /**
     * Single-button version in which only the positive button and the close button are wired. With
     * a null positiveBtnText the wrapper is hidden, and the close button is the only way to
     * dismiss.
     */
    public static void showOneButtonDialog(
            Activity activity, StyledText message, String positiveBtnText, View.OnClickListener positiveCallback,
            DialogInterface.OnDismissListener onDismissListener
    ) {
        View dialogRoot = activity.getLayoutInflater().inflate(R.layout.dialog_type_2_one_button, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog_Theme)
                .setView(dialogRoot)
                .setCancelable(false)
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().getAttributes().y = (int) activity.getResources().getDimension(R.dimen.dialog_top_margin);

        TransparentButton buttonClose = (TransparentButton) dialogRoot.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView textViewMessage = (TextView) dialogRoot.findViewById(R.id.textview_message);
        textViewMessage.setText(message);

        // No radius is set on this button, unlike in showDialogType2.
        CircularButton buttonPositive = (CircularButton) dialogRoot.findViewById(R.id.button_positive);
        if (positiveBtnText == null) {
            dialogRoot.findViewById(R.id.button_positive_wrapper).setVisibility(View.GONE);
        } else {
            buttonPositive.setText(positiveBtnText);
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then calls the optional callback; with a null callback the
                    // positive button behaves like the close button.
                    dialog.dismiss();
                    if (positiveCallback != null) {
                        positiveCallback.onClick(view);
                    }
                }
            });
        }

        // Fires for both the close button and the positive button, since both dismiss the dialog.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        dialog.show();
    }

    /**
     * Same wiring as showDialogType2, including the 30 dp radii and a close button that only
     * dismisses; only the inflated layout differs.
     */
    public static void showDialogType2NoDefaultFont(
            Activity activity, StyledText message, String positiveBtnText, String negativeBtnText,
            View.OnClickListener positiveCallback, View.OnClickListener negativeCallback,
            DialogInterface.OnDismissListener onDismissListener
    ) {
        View dialogRoot = activity.getLayoutInflater().inflate(R.layout.dialog_type_2_no_default_font, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog_Theme)
                .setView(dialogRoot)
                .setCancelable(false)
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().getAttributes().y = (int) activity.getResources().getDimension(R.dimen.dialog_top_margin);

        TransparentButton buttonClose = (TransparentButton) dialogRoot.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView textViewMessage = (TextView) dialogRoot.findViewById(R.id.textview_message);
        textViewMessage.setText(message);

        CircularButton buttonPositive = (CircularButton) dialogRoot.findViewById(R.id.button_positive);
        buttonPositive.setRadius((int) DensityUtils.dpToPx(30, activity));
        if (positiveBtnText == null) {
            dialogRoot.findViewById(R.id.button_positive_wrapper).setVisibility(View.GONE);
        } else {
            buttonPositive.setText(positiveBtnText);
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (positiveCallback != null) {
                        positiveCallback.onClick(view);
                    }
                }
            });
        }

        CircularButton buttonNegative = (CircularButton) dialogRoot.findViewById(R.id.button_negative);
        buttonNegative.setRadius((int) DensityUtils.dpToPx(30, activity));
        if (negativeBtnText == null) {
            dialogRoot.findViewById(R.id.button_negative_wrapper).setVisibility(View.GONE);
        } else {
            buttonNegative.setText(negativeBtnText);
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (negativeCallback != null) {
                        negativeCallback.onClick(view);
                    }
                }
            });
        }

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        dialog.show();
    }

    /**
     * Same as showDialogType2, except that the close button also runs negativeCallback after
     * dismissing, so closing the dialog counts as the negative choice.
     */
    public static void showDialogType2Swapped(
            Activity activity, StyledText message, String positiveBtnText, String negativeBtnText,
            View.OnClickListener positiveCallback, View.OnClickListener negativeCallback,
            DialogInterface.OnDismissListener onDismissListener
    ) {
        // Uses the same dialog_type_2 layout as showDialogType2; only the close button's listener
        // differs.
        View dialogRoot = activity.getLayoutInflater().inflate(R.layout.dialog_type_2, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog_Theme)
                .setView(dialogRoot)
                .setCancelable(false)
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().getAttributes().y = (int) activity.getResources().getDimension(R.dimen.dialog_top_margin);

        TransparentButton buttonClose = (TransparentButton) dialogRoot.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // This runs whenever a callback was passed, even if negativeBtnText is null and
                // the negative button is hidden. The callback receives the close button as its
                // view, not the negative button, so a callback that inspects the view sees a
                // different one depending on which was tapped.
                if (negativeCallback != null) {
                    negativeCallback.onClick(v);
                }
            }
        });

        TextView textViewMessage = (TextView) dialogRoot.findViewById(R.id.textview_message);
        textViewMessage.setText(message);

        CircularButton buttonPositive = (CircularButton) dialogRoot.findViewById(R.id.button_positive);
        buttonPositive.setRadius((int) DensityUtils.dpToPx(30, activity));
        if (positiveBtnText == null) {
            dialogRoot.findViewById(R.id.button_positive_wrapper).setVisibility(View.GONE);
        } else {
            buttonPositive.setText(positiveBtnText);
            // The positive button behaves as in showDialogType2; only the close and negative paths
            // share negativeCallback.
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (positiveCallback != null) {
                        positiveCallback.onClick(view);
                    }
                }
            });
        }

        CircularButton buttonNegative = (CircularButton) dialogRoot.findViewById(R.id.button_negative);
        buttonNegative.setRadius((int) DensityUtils.dpToPx(30, activity));
        if (negativeBtnText == null) {
            dialogRoot.findViewById(R.id.button_negative_wrapper).setVisibility(View.GONE);
        } else {
            buttonNegative.setText(negativeBtnText);
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping this button and tapping close now run the same callback, each after
                    // dismiss().
                    dialog.dismiss();
                    if (negativeCallback != null) {
                        negativeCallback.onClick(view);
                    }
                }
            });
        }

        if (onDismissListener != null) {
            // With a listener set, a close tap reaches both negativeCallback and this listener.
            dialog.setOnDismissListener(onDismissListener);
        }

        dialog.show();
    }

    /**
     * Vertical layout with two message views, following the same close, button and
     * dismiss-listener rules as showVerticalDialogType2; button radii are not set.
     */
    public static void showVerticalRgsDialog(
            Activity activity, StyledText message, StyledText message2, String positiveBtnText, String negativeBtnText,
            View.OnClickListener positiveCallback, View.OnClickListener negativeCallback,
            DialogInterface.OnDismissListener onDismissListener
    ) {
        // This layout must also contain textview_message2, which is looked up below.
        View dialogRoot = activity.getLayoutInflater().inflate(R.layout.dialog_type_2_vertical_rgs, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog_Theme)
                .setView(dialogRoot)
                .setCancelable(false)
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().getAttributes().y = (int) activity.getResources().getDimension(R.dimen.dialog_top_margin);

        TransparentButton buttonClose = (TransparentButton) dialogRoot.findViewById(R.id.button_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView textViewMessage = (TextView) dialogRoot.findViewById(R.id.textview_message);
        textViewMessage.setText(message);

        TextView textViewMessage2 = (TextView) dialogRoot.findViewById(R.id.textview_message2);
        // message2 goes into the second text view in the same way as message, passed to setText as
        // it is.
        textViewMessage2.setText(message2);

        CircularButton buttonPositive = (CircularButton) dialogRoot.findViewById(R.id.button_positive);
        if (positiveBtnText == null) {
            dialogRoot.findViewById(R.id.button_positive_wrapper).setVisibility(View.GONE);
        } else {
            buttonPositive.setText(positiveBtnText);
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (positiveCallback != null) {
                        positiveCallback.onClick(view);
                    }
                }
            });
        }

        CircularButton buttonNegative = (CircularButton) dialogRoot.findViewById(R.id.button_negative);
        if (negativeBtnText == null) {
            dialogRoot.findViewById(R.id.button_negative_wrapper).setVisibility(View.GONE);
        } else {
            buttonNegative.setText(negativeBtnText);
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (negativeCallback != null) {
                        negativeCallback.onClick(view);
                    }
                }
            });
        }

        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        dialog.show();
    }

}
