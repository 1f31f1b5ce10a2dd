/*
 * Shows an anchored tooltip at most once per identifier. A flag kept in the default
 * SharedPreferences under the identifier plus "_shownBefore" records each tooltip already shown. A
 * later call with the same identifier returns null and shows nothing. The returned tooltip is
 * dismissed by its OK button or by a touch outside it.
 */
package com.accenture.montana.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.accenture.montana.view.custom.CircularButton;
import com.intralot.montana.app.android.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class TooltipUtils {
    public static SimpleTooltip showTooltip(String intentIdentifier, Activity activity, View targetView, String message, int arrowPlacement) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(activity);

        boolean shownBefore = preferences.getBoolean(intentIdentifier + "_shownBefore", false);

        if (shownBefore) {
            return null;
        }

        // The view is inflated without a parent because the tooltip builder hosts it.
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_tooltip, null);

        final SimpleTooltip tooltip = new SimpleTooltip.Builder(activity)
                .anchorView(targetView)
                .contentView(contentView, 0)
                .gravity(arrowPlacement)
                .dismissOnOutsideTouch(true)
                .transparentOverlay(false)
                .arrowColor(activity.getResources().getColor(R.color.colorWhite))
                .build();


        // The text and button are wired after build() but before show(), on the same inflated view
        // the tooltip displays.
        TextView tooltipTextView = (TextView) contentView.findViewById(R.id.textview_tooltip);
        tooltipTextView.setText(message);

        CircularButton okButton = (CircularButton) contentView.findViewById(R.id.button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.dismiss();
            }
        });

        tooltip.show();

        // The flag is written as soon as the tooltip is shown, not when it is dismissed. A tooltip
        // closed by an outside touch therefore still counts as seen, and apply() saves it
        // asynchronously.
        preferences.edit()
                .putBoolean(intentIdentifier + "_shownBefore", true)
                .apply();

        return tooltip;
    }
}
