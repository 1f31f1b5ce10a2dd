package com.accenture.montana.logic.auth.login.validation;

/**
 * Both checks take the same input, and LoginFlow tries isValidEmail first.
 */
public interface Validator<T> {

    boolean isValidAccount(T account);

    boolean isValidEmail(T email);
}
