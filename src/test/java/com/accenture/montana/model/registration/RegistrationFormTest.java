/*
 * Checks RegistrationForm.validate by starting from a form that passes and breaking one field at a
 * time, expecting the ValidationException error code for that rule. A last case breaks three
 * fields at once to pin down which rule is checked first. The tests rely on the default locale
 * only for the birthdays, which are always written as yyyy-MM-dd.
 */
package com.accenture.montana.model.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.accenture.montana.util.exception.ValidationException;
import com.intralot.montana.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationFormTest {

    /**
     * Today's date moved back the given years and then forward plusDays. For example, yearsAgo(18,
     * 1) is a birthday one day short of 18 years ago. Locale.US keeps the digits of the formatted
     * date independent of the default locale.
     */
    private static String yearsAgo(int years, int plusDays) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        date.add(Calendar.DAY_OF_MONTH, plusDays);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
    }

    /**
     * Each call builds a new form that passes every rule, so a change made by one case cannot leak
     * into the next.
     */
    private static RegistrationForm valid() {
        RegistrationForm form = new RegistrationForm();
        form.firstName = "Alex";
        form.lastName = "Stone";
        form.street = "1 Last Chance Gulch";
        form.city = "Helena";
        form.state = "MT";
        form.zipCode = "59601";
        form.birthday = yearsAgo(30, 0);
        form.firstQuestionSelected = true;
        form.firstAnswer = "Rex";
        form.secondQuestionSelected = true;
        form.secondAnswer = "Butte";
        form.adultConfirmed = true;
        form.email = "alex@example.com";
        form.confirmEmail = "alex@example.com";
        form.password = "Secret456";
        form.confirmPassword = "Secret456";
        return form;
    }

    /**
     * The change runs on a fresh valid form. If validate does not throw, fail ends the test with
     * the expected id in its message. If it throws, the error code must equal that id exactly.
     */
    private static void assertRefused(int message, Consumer<RegistrationForm> change) {
        RegistrationForm form = valid();
        change.accept(form);
        try {
            form.validate();
            fail("accepted, expected " + message);
        } catch (ValidationException e) {
            assertEquals(message, e.getErrorCode());
        }
    }

    @Test
    public void validateKeepsEveryRuleAndTheFirstBrokenOneSpeaks() throws Exception {
        // Both the sample form and a person turning 18 exactly today must pass, so the age limit
        // includes the 18th birthday itself.
        valid().validate();
        RegistrationForm adultToday = valid();
        adultToday.birthday = yearsAgo(18, 0);
        adultToday.validate();

        assertRefused(R.string.register_empty_name, f -> f.firstName = "");
        assertRefused(R.string.register_empty_last_name, f -> f.lastName = null);
        assertRefused(R.string.register_empty_address, f -> f.street = "");
        assertRefused(R.string.register_empty_city, f -> f.city = "");
        assertRefused(R.string.register_empty_state, f -> f.state = null);
        assertRefused(R.string.register_empty_zip_code, f -> f.zipCode = "");
        // A short zip and a five-character zip with a letter both fail the format rule, not the
        // empty rule.
        assertRefused(R.string.register_invalid_zip_code, f -> f.zipCode = "5960");
        assertRefused(R.string.register_invalid_zip_code, f -> f.zipCode = "5960a");
        assertRefused(R.string.register_empty_birthday, f -> f.birthday = null);
        // One day short of 18 years is refused as a minor. So is a date in a format other than
        // yyyy-MM-dd, which is reported as a minor rather than as empty.
        assertRefused(R.string.register_minor, f -> f.birthday = yearsAgo(18, 1));
        assertRefused(R.string.register_minor, f -> f.birthday = "12/31/1990");
        assertRefused(R.string.register_not_selected_first_seq_question, f -> f.firstQuestionSelected = false);
        assertRefused(R.string.register_empty_first_seq_answer, f -> f.firstAnswer = "");
        assertRefused(R.string.register_not_selected_second_seq_question, f -> f.secondQuestionSelected = false);
        assertRefused(R.string.register_empty_second_seq_answer, f -> f.secondAnswer = "");
        assertRefused(R.string.register_not_confirm_adult, f -> f.adultConfirmed = false);
        assertRefused(R.string.register_empty_email, f -> f.email = "");
        // An address with no dot after the @ and one with a doubled @ are both rejected as invalid
        // email.
        assertRefused(R.string.register_invalid_email, f -> f.email = "alex@example");
        assertRefused(R.string.register_invalid_email, f -> f.email = "alex@@example.com");
        assertRefused(R.string.register_empty_condirm_email, f -> f.confirmEmail = "");
        assertRefused(R.string.register_not_matched_email, f -> f.confirmEmail = "alex@example.org");
        assertRefused(R.string.register_empty_password, f -> f.password = "");
        // Both password fields get the same short value, so the length rule fires instead of the
        // match rule.
        assertRefused(R.string.register_short_password, f -> f.password = f.confirmPassword = "Sec4");
        assertRefused(R.string.register_not_matched_password, f -> f.confirmPassword = "Secret457");

        // Age, adult confirmation and email are all broken, and the minor code is expected. This
        // shows the birthday is checked before the confirmation box and the email.
        assertRefused(R.string.register_minor, f -> {
            f.birthday = yearsAgo(10, 0);
            f.adultConfirmed = false;
            f.email = "";
        });
    }
}
