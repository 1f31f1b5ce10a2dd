package com.accenture.montana.presenter;

import android.text.TextUtils;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.logic.auth.login.LoginFlow;
import com.accenture.montana.logic.auth.login.action.AlternateLoginAction;
import com.accenture.montana.logic.auth.login.action.CallbackLoginAction;
import com.accenture.montana.logic.auth.login.action.ServerLoginAction;
import com.accenture.montana.logic.auth.login.view.LoginView;
import com.accenture.montana.logic.auth.login.validation.StringValidator;
import com.accenture.montana.model.barcode.ApiResponse;
import com.accenture.montana.tools.session.UserSession;
import com.accenture.montana.util.NumberUtils;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.contract.BonusPlayView;

/**
 * Drives the code entry screen of a BonusPlayView and acts as the LoginView for LoginFlow actions.
 * submit checks the code's shape and the session before starting a LoginFlow. The flow's outcomes
 * come back through onSuccess, showUser, showError and onFailure, which update the view. email is
 * shared state: submit stores it, and onSuccess replays it.
 */
public class LoginPresenter extends BasePresenter implements LoginView {

	ApiClient apiClient;

	UserSession userSession;

	private BonusPlayView view;
	private String email;

	@Override
	public void setView(BaseView view) {
		this.view = (BonusPlayView) view;
	}

	@Override
	public void accept(ModelBinder binder) {
		binder.bindLoginPresenter(this);
	}

	public void submit(String email) {
		// Stored before validation so onSuccess can repeat submit with the same value.
		this.email = email;

		boolean shortCode = isValidShortCode(email);
		boolean longCode = isValidLongCode(email);
		boolean hasSpecialCharacters = NumberUtils.hasSpecialCharacters(email);
		// Example: a 10-character code is a short code and a 23-character code a long one; a
		// 12-character code, or any code containing characters that NumberUtils flags, is invalid.
		boolean invalid = (!shortCode && !longCode) || hasSpecialCharacters;

		// Errors are cleared before any outcome so an old error never stays beside a new result.
		view.clearErrors();

		if (invalid) {
			view.showInvalidCode();
			return;
		}

		// A signed-out player is asked to join the club, before
		// loading is shown.
		if (!userSession.isLoggedIn()) {
			view.showNetworkError();
			return;
		}

		view.showLoading();

		// AlternateLoginAction is tried and ServerLoginAction is the fallback, and both receive
		// this presenter as their LoginView.
		new LoginFlow(apiClient, email)
				.setValidator(new StringValidator())
				.setLoginAction(new AlternateLoginAction(this))
				.setFallbackAction(new ServerLoginAction(this))
				.login();
	}

	public void resendActivation(String email) {
		// Unlike submit, this skips the length, character and session checks and shows no loading;
		// ServerLoginAction goes first, with CallbackLoginAction as fallback.
		new LoginFlow(apiClient, email)
				.setValidator(new StringValidator())
				.setLoginAction(new ServerLoginAction(this))
				.setFallbackAction(new CallbackLoginAction(this))
				.login();
	}

	private boolean isValidLongCode(String email) {
		return !TextUtils.isEmpty(email)
				&& email.length() == 23;
	}

	private boolean isValidShortCode(String email) {
		return !TextUtils.isEmpty(email)
				&& email.length() == 10;
	}

	@Override
	public void onSuccess() {
		// Replays the full submit with the stored email, so validation, the session check and a
		// new LoginFlow all run again.
		submit(email);
	}

	@Override
	public void showUser(ApiResponse response) {
		// A local copy, so the null check and the calls after it use the same reference.
		BonusPlayView view = this.view;
		if (view != null) {
			if (response == null) {
				view.hideLoading();
				view.showEmptyResponse();
			} else if (!response.isSuccess()) {
				// Routed through showError with requiresLogout false, which hides loading and
				// picks the message handling.
				showError(false, response.getMessage());
			} else {
				view.hideLoading();
				view.showSuccess();
			}
		}
	}

	@Override
	public void showError(boolean requiresLogout, String message) {
		BonusPlayView view = this.view;
		if (view != null) {
			view.hideLoading();

			if (requiresLogout) {
				view.showNetworkError();
			} else if ("Please confirm the email address for your account.".equals(message)) {
				view.showConfirmEmail();
			} else {
				view.showError(message);
			}
		}
	}

	@Override
	public void onFailure() {
		view.showLoginFailed();
	}
}
