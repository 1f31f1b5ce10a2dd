/*
 * Checks login input by exact length, or by a loose email pattern.
 */
package com.accenture.montana.logic.auth.login.validation;

import java.util.regex.Pattern;

public class StringValidator implements Validator<String> {

    @Override
    public boolean isValidAccount(String account) {
        // A null account is rejected without throwing.
        return account != null && account.length() == 23;
    }

    @Override
    public boolean isValidEmail(String email) {
        final Pattern EMAIL_PATTERN = Pattern.compile("^.+@.+\\..+$");
        return EMAIL_PATTERN.matcher(email).matches();
    }
}
