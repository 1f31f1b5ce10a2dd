/*
 * Hands out progress dialogs: the plain one, or one that shows an info text from a string
 * resource.
 */
package com.accenture.montana.view.dialog;

import android.content.Context;

public class DialogFactory {

    public static ProgressDialog createProgressDialog(Context context) {
        return new DefaultProgressDialog(context);
    }

    /**
     * The id is passed on unchanged and later used as a string resource for the dialog's text.
     */
    public static ProgressDialog createProgressDialogWithInfo(Context context, int infoResourceId) {
        return new InfoProgressDialog(context, infoResourceId);
    }

}
