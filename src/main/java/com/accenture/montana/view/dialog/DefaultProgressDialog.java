/*
 * Full-screen translucent dialog that shows the progress layout, built once in the constructor and
 * then only shown and dismissed.
 */
package com.accenture.montana.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.intralot.montana.app.android.R;

public class DefaultProgressDialog implements ProgressDialog{

    private Dialog dialog;

    public DefaultProgressDialog(Context context) {
        createDialog(context);
    }

    private void createDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_progress);
        // Neither an outside tap nor the back key closes it; only dismiss() does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
