/*
 * Starts app activities and e-mail choosers from a calling Activity. navigate gets its Intent from
 * createIntent, which puts the target fragment name under "fragmentName" and its data under
 * "fragmentData" in the extras, and may then finish the caller. navigateClearingTask starts the
 * target without these extras as the root of a new task.
 */
package com.accenture.montana.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.accenture.montana.model.Alert;
import com.intralot.montana.app.android.R;

/**
 *  Class responsible for performing navigation inside the app
 */

public class Navigator {

    public static void navigate(Activity activity, Class activityClass, boolean finishCurrentActivity, String fragment, Bundle bundle) {
        Log.i("Navigator", "navigate: ");
        activity.startActivity(createIntent(activity, activityClass, fragment, bundle));
       // The caller is finished only after the new activity has been started, so the user lands on
       // the new screen rather than the one below.
       if (finishCurrentActivity) {
            activity.finish();
        }
    }

    public static Intent createIntent(Context context, Class activityClass, String fragment, Bundle bundle) {
        Intent i = new Intent(context, activityClass);

        Bundle env = new Bundle();
        env.putString("fragmentName", fragment);
        // A null bundle becomes an empty one, so the receiving side always finds a Bundle under
        // "fragmentData".
        if (bundle == null) {
            bundle = new Bundle();
        }
        env.putBundle("fragmentData", bundle);
        i.putExtras(env);

        return i;
    }

    public static void navigateClearingTask(Activity activity, Class activityClass) {
        Intent i = new Intent(activity, activityClass);
        // Together these flags clear the current task, so the target becomes the only activity and
        // Back does not return to earlier screens.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }

    // Opens a chooser to share the alert's title and body as an e-mail
    public static void shareAlert(Activity activity, Alert alert) {
        // The "message/rfc822" type limits the chooser to e-mail style apps, with the alert title
        // as subject and its body as text.
        androidx.core.app.ShareCompat.IntentBuilder.from(activity).setType("message/rfc822").addEmailTo("").setSubject(alert.getTitle())
                .setText(alert.getBody()).setChooserTitle(R.string.alerts_share_intent_title).startChooser();
    }

    // Opens a chooser to compose an e-mail to the given address
    public static void composeEmail(Activity activity, String emailAddress) {
        androidx.core.app.ShareCompat.IntentBuilder.from(activity).setType("message/rfc822").addEmailTo(emailAddress).setSubject("").setText("")
                .setChooserTitle(R.string.about_email_intent_title).startChooser();
    }
}
