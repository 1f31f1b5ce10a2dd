/*
 * Keeps the session in a UserStore. A stored user means logged in, and saving null logs out. Each
 * getter loads the user again and returns a placeholder when none is stored.
 */
package com.accenture.montana.tools.session;

import com.accenture.montana.model.login.LoginResponse;
import com.accenture.montana.model.user.User;
import com.accenture.montana.util.store.UserStore;

public class UserSessionImpl implements UserSession {

	private UserStore userStore;

	public UserSessionImpl(UserStore userStore) {
		this.userStore = userStore;
	}

	@Override
	public boolean isLoggedIn() {
		return this.userStore.load() != null;
	}

	@Override
	public void updatePassword(LoginResponse loginResponse, String password) {
		// A null response leaves the store untouched.
		if (loginResponse == null) {
			return;
		}
		// The user is built from the response's user data, then given the password before it
		// replaces the stored one.
		User user = loginResponse.getUserData().toUser();
		user.setPassword(password);

		userStore.replace(user);
	}

	@Override
	public void logout() {
		this.userStore.save(null);
	}

	@Override
	public String getUserName() {
		User user = this.userStore.load();
		if (user == null) return "-";
		// First and last name joined by one space.
		return user.getFirstName() + " " + user.getLastName();
	}

	@Override
	public String getEmail() {
		User user = this.userStore.load();
		if (user == null) return "-";
		return user.getEmail();
	}

	@Override
	public String getUserId() {
		User user = this.userStore.load();
		// Unlike the other getters, a missing user gives an empty string rather than a dash.
		if (user == null) return "";
		return String.valueOf(user.getId());
	}

	@Override
	public String getPassword() {
		User user = this.userStore.load();
		if (user == null) return "-";
		return user.getPassword();
	}
}
