/*
 * Translucent progress dialog like the default one, but with a text line filled from a string
 * resource. It is built once in the constructor, and show and dismiss simply pass through to the
 * underlying Android dialog.
 */
package com.accenture.montana.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.intralot.montana.app.android.R;

/**
 * Progress dialog with information in it
 */
public class InfoProgressDialog implements ProgressDialog {

    private Dialog dialog;

    public InfoProgressDialog(Context context, int infoResourceId) {
        createDialog(context, infoResourceId);
    }

    private void createDialog(Context context, int infoResourceId) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_progress_with_info);
        // Neither an outside tap nor the back key closes it, so the caller must call dismiss().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        //Set info to the progress dialog
        TextView textInfo = dialog.findViewById(R.id.text_dialog_info);
        // The int overload of setText treats the value as a string resource id, so the id must
        // point to an existing string resource.
        textInfo.setText(infoResourceId);
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

}
