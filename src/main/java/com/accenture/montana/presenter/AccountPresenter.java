/*
 * Loads draw winners for the account screen. loadAccount shows loading and asks the API client for
 * winners. When the callback fires, it hides loading and passes either the built draw items or the
 * error to the attached AccountView.
 */
package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.draw.DrawCategories;
import com.accenture.montana.view.contract.AccountView;
import com.accenture.montana.view.contract.BaseView;

public class AccountPresenter extends BasePresenter {
    ApiClient apiClient;

    private AccountView view;

    @Override public void setView(BaseView view) {
        this.view = (AccountView) view;
    }

    @Override public void accept(ModelBinder modelBinder) {
        modelBinder.bindAccountPresenter(this);
    }

    /**
     * setView must already have been called with a non-null view, because showLoading runs before
     * any null check.
     */
    public void loadAccount() {
        view.showLoading();
        apiClient.fetchWinners(new ApiClient.ResultCallback<DrawCategories>() {
            @Override public void onSuccess(DrawCategories drawCategories) {
                // The view may be cleared by setView(null) before the reply arrives; the result is
                // then dropped.
                if (view != null) {
                    view.hideLoading();
                    view.showDrawItems(drawCategories.buildDrawItems());
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(message, sessionExpired);
                }
            }
        });
    }
}
