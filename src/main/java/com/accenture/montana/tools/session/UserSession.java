/*
 * Signed-in user state: login check, password update, logout and reads of the stored user's
 * fields.
 */
package com.accenture.montana.tools.session;

import com.accenture.montana.model.login.LoginResponse;

public interface UserSession {

	boolean isLoggedIn();

	void updatePassword(LoginResponse loginResponse, String password);

	void logout();

	String getUserName();

	String getEmail();

	String getUserId();

	String getPassword();
}
