/*
 * Turns a RegistrationForm into a registration call and reports the result on a RegisterView.
 * register validates the form locally, builds a request and passes it to ApiClient.registerUser.
 * The callbacks show success or an error only while a view is set.
 */
package com.accenture.montana.presenter;

import android.util.Log;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.registration.RegistrationForm;
import com.accenture.montana.model.registration.RegistrationRequest;
import com.accenture.montana.util.exception.ValidationException;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.contract.RegisterView;

public class RegisterPresenter extends BasePresenter {

	private RegisterView view;
	ApiClient apiClient;

	@Override
	public void setView(BaseView view) {
		this.view = (RegisterView) view;
		Log.d("RegisterPresenter", "setView() called with: view = [" + view + "]");
	}

	@Override
	public void accept(ModelBinder binder) {
		binder.bindRegisterPresenter(this);
	}

	public void register(RegistrationForm form) {
		// Loading is shown before validation, so the catch below must hide it again.
		view.showLoadingMessage();
		try {
			// Validation failures throw ValidationException, whose error code is shown as a
			// message resource, and then no request is sent.
			form.validate();
			sendRequest(form.createRequest());
		} catch (ValidationException e) {
			view.hideLoading();
			view.showMessageResource(e.getErrorCode());
		}
	}

	private void sendRequest(final RegistrationRequest request) {
		apiClient.registerUser(request, new ApiClient.ResultCallback<Void>() {
			@Override
			public void onSuccess(Void response) {
				if (view != null) {
					// The same request object supplies the email for navigation and the email and
					// password for the sign-up success callback.
					view.navigateToSignUp(request.getEmail());
					view.hideLoading();
					view.onSignUpSuccess(request.getEmail(), request.getPassword());
				}
			}

			@Override
			public void onError(String errorMessage, boolean sessionExpired) {
				if (view != null) {
					view.hideLoading();

					// The literal ErrorCode55 opens the email-exists dialog; any other text is
					// shown as a plain message.
					if (errorMessage.equals("ErrorCode55")) {
						view.showEmailExistsDialog();
					} else {
						view.showMessage(errorMessage);
					}
				}

			}
		});
	}
}
