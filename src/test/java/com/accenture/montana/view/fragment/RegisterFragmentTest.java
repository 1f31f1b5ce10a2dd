/*
 * Robolectric tests for the registration form, reached from the players club Join button. They
 * cover a successful adult registration, a refused minor, and a taken email that leads to the
 * forgot-password page. They also check picker dialogs that survive a screen rotation. pick and
 * turn dismiss a picker DialogFragment and then run the main looper, so the choice reaches the
 * form before anything reads it. The state picker has the tag ExpireDateDialog and the birthday
 * picker DateSelectorDialog.
 */
package com.accenture.montana.view.fragment;

import static android.os.Looper.getMainLooper;
import static com.accenture.montana.Screens.click;
import static com.accenture.montana.Screens.dialogText;
import static com.accenture.montana.Screens.top;
import static com.accenture.montana.Screens.waitUntil;
import static com.accenture.montana.view.fragment.PlayersClubFragmentTest.openPlayersClub;
import static com.accenture.montana.view.fragment.PlayersClubFragmentTest.signedInAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.accenture.montana.Backend;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.custom.CheckableText;
import com.accenture.montana.view.custom.Dropdown;
import com.accenture.montana.view.custom.HintedEdittext;
import com.accenture.montana.view.custom.HintedTextView;
import com.accenture.montana.view.custom.wheel.WheelYearPicker;
import com.aigestudio.wheelpicker.WheelPicker;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /**
     * Opens the players club, presses Join and waits until the form's name field is in the top
     * view.
     */
    private ActivityController<NavigationActivity> openRegister() throws Exception {
        ActivityController<NavigationActivity> nav = openPlayersClub();
        click(top(nav.get()).findViewById(R.id.button_join));
        waitUntil(nav, () -> top(nav.get()).findViewById(R.id.register_input_name) != null);
        return nav;
    }

    private static void type(View form, int id, String text) {
        ((HintedEdittext) form.findViewById(id)).setInputText(text);
    }

    /** Opens a field's picker dialog, lets the test turn its wheels, and closes it, which reports the choice. */
    private static void pick(ActivityController<NavigationActivity> nav, int field, String tag, int yearsAgo) {
        // Clicking the field opens its picker as a DialogFragment, found by the tag passed in.
        click(top(nav.get()).findViewById(field));
        DialogFragment dialog = (DialogFragment) nav.get().getSupportFragmentManager().findFragmentByTag(tag);
        // yearsAgo 0 leaves the year wheel as it opened; otherwise the year is set to the current
        // year minus yearsAgo, so 18 gives a birth year 18 years back.
        if (yearsAgo > 0) {
            ((WheelYearPicker) dialog.getView().findViewById(R.id.wheel_date_picker_year))
                    .setSelectedYear(Calendar.getInstance().get(Calendar.YEAR) - yearsAgo);
        }
        // Dismissing is what reports the choice; idling delivers it to the form.
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
    }

    /** Fills the form the way a player would: typed fields, the state and birthday pickers, questions and boxes. */
    private static void fill(ActivityController<NavigationActivity> nav, String email, int yearsOld) {
        // The form view is looked up once and stays valid while the pickers open and close.
        View form = top(nav.get());
        type(form, R.id.register_input_name, "Alex");
        type(form, R.id.register_input_surname, "Stone");
        type(form, R.id.register_input_address, "1 Last Chance Gulch");
        type(form, R.id.register_input_city, "Helena");
        type(form, R.id.register_input_zip_code, "59601");
        // The state picker is closed without turning, so it keeps its initial state.
        pick(nav, R.id.register_input_state, "ExpireDateDialog", 0);
        // yearsOld 0 keeps the birthday wheel as it opened; the successful test passes 0 and
        // expects registration to succeed.
        pick(nav, R.id.register_input_birth_date, "DateSelectorDialog", yearsOld);
        ((Dropdown) form.findViewById(R.id.register_first_secret_dropdown)).setSelection(1);
        type(form, R.id.register_first_secret_question_answer, "Rex");
        ((Dropdown) form.findViewById(R.id.register_second_secret_dropdown)).setSelection(2);
        type(form, R.id.register_second_secret_question_answer, "Butte");
        CheckableText adult = form.findViewById(R.id.register_confirm_adult);
        // The box is clicked only when unchecked, because a second click would clear it.
        if (!adult.isChecked()) {
            click(adult.checkBox);
        }
        // Email and password are each typed twice so the confirm fields match.
        type(form, R.id.register_email, email);
        type(form, R.id.register_confirm_email, email);
        type(form, R.id.register_password, "Secret456");
        type(form, R.id.register_confirm_password, "Secret456");
    }

    @Test
    public void anAdultWhoRegistersIsSignedInWithTheEnteredEmailAndPassword() throws Exception {
        ActivityController<NavigationActivity> nav = openRegister();
        fill(nav, "alex.stone@example.com", 0);

        click(top(nav.get()).findViewById(R.id.button_submit));
        // Registering signs the new player in; the club page shows the name in upper case.
        waitUntil(nav, () -> signedInAs(nav, "ALEX STONE"));
    }

    @Test
    public void aMinorIsRefusedAndATakenEmailOffersTheForgotPasswordPage() throws Exception {
        ActivityController<NavigationActivity> nav = openRegister();
        fill(nav, "player@example.com", 17);
        click(top(nav.get()).findViewById(R.id.button_submit));
        // A 17-year-old birthday is rejected locally with the register_minor dialog, which is
        // dismissed before retrying.
        assertEquals(context.getString(R.string.register_minor), dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        // Picking a birthday 18 years back passes the age check, so the submit reaches the server.
        pick(nav, R.id.register_input_birth_date, "DateSelectorDialog", 18);
        click(top(nav.get()).findViewById(R.id.button_submit));
        // The email is already taken, so the error dialog's text starts with the email-exists
        // title.
        waitUntil(nav, () -> dialogText() != null && dialogText().startsWith(context.getString(R.string.register_error_email_exists_title)));

        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_positive));
        waitUntil(nav, () -> top(nav.get()).findViewById(R.id.webview) != null);
        // Its positive button opens a web view whose last loaded page ends in forgot-password.
        assertTrue(shadowOf((WebView) top(nav.get()).findViewById(R.id.webview)).getLastLoadedUrl().endsWith("forgot-password"));
    }

    /** The screen turns with a picker open: the restored picker is closed and reports to the restored form, returned. */
    private static View turn(ActivityController<NavigationActivity> nav, String tag) {
        // Recreating the activity rebuilds the fragments; idling lets the picker and form be
        // restored before they are looked up.
        nav.recreate();
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) nav.get().getSupportFragmentManager().findFragmentByTag(tag);
        // The restored picker's target fragment is the restored form, so the returned view is the
        // one the picker reports to.
        View form = dialog.getTargetFragment().getView();
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        return form;
    }

    @Test
    public void aPickerOpenWhenTheScreenTurnsStillHoldsTheChosenValue() throws Exception {
        ActivityController<NavigationActivity> nav = openRegister();
        pick(nav, R.id.register_input_birth_date, "DateSelectorDialog", 30);
        View form = top(nav.get());
        String birthday = ((HintedTextView) form.findViewById(R.id.register_input_birth_date)).getInputText();
        // Reopens the birthday picker with the chosen date, so the rotation happens while it is
        // showing.
        click(form.findViewById(R.id.register_input_birth_date));
        form = turn(nav, "DateSelectorDialog");
        // The date chosen before the turn must still be on the restored form after the restored
        // picker closes.
        assertEquals(birthday, ((HintedTextView) form.findViewById(R.id.register_input_birth_date)).getInputText());

        click(form.findViewById(R.id.register_input_state));
        DialogFragment states = (DialogFragment) nav.get().getSupportFragmentManager().findFragmentByTag("ExpireDateDialog");
        ((WheelPicker) states.getView().findViewById(R.id.wheel_picker_state)).setSelectedItemPosition(26);
        states.dismiss();
        shadowOf(getMainLooper()).idle();
        click(form.findViewById(R.id.register_input_state));
        // The state picker is reopened and the screen turned, checking that the restored picker
        // keeps the earlier choice.
        form = turn(nav, "ExpireDateDialog");
        assertEquals("Montana", ((HintedTextView) form.findViewById(R.id.register_input_state)).getInputText());
    }
}
