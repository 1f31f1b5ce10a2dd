/*
 * Wraps a single ApiClient call in the loading and result states of a ScanTicketView, and drops
 * the callback's outcome when setView(null) has cleared the view.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.DrawStatus;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.contract.ScanTicketView;

/**
 * Sends a serial number to fetchTicketStatus and shows the resulting DrawStatus on a
 * ScanTicketView.
 */
public class TicketStatusPresenter extends BasePresenter {
	private ScanTicketView view;

	ApiClient apiClient;

	@Override
	public void setView(BaseView view) {
		this.view = (ScanTicketView)view;
	}

	@Override
	public void accept(ModelBinder binder) {
		binder.bindTicketStatusPresenter(this);
	}

	public void fetchTicketStatus(String serialNumber) {
		// Loading is shown first; each callback hides it unless the view has been cleared by then.
		view.showLoading();

		apiClient.fetchTicketStatus(serialNumber, new ApiClient.ResultCallback<DrawStatus>() {
			@Override
			public void onSuccess(DrawStatus drawStatus) {
				// If setView(null) ran while the request was in flight, the result is dropped.
				if (view == null) {
					return;
				}

				view.hideLoading();
				view.showDrawStatus(drawStatus);
			}

			@Override
			public void onError(String errorMessage, boolean sessionExpired) {
				if (view == null) {
					return;
				}

				view.hideLoading();
				view.showError(errorMessage);
			}
		});
	}
}
