package com.accenture.montana.presenter;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.di.ModelBinder;
import com.accenture.montana.model.DrawHistory;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.contract.DrawResultListener;

/**
 * Presenter for draw results. Its view is a DrawResultListener, and each result or error is
 * reported together with its draw id.
 */
public class SchedulePresenter extends BasePresenter {
    ApiClient apiClient;

    AppSettings appSettings;

    private DrawResultListener view;

    @Override public void setView(BaseView view) {
        this.view = (DrawResultListener) view;
    }

    @Override public void accept(ModelBinder modelBinder) {
        modelBinder.bindSchedulePresenter(this);
    }

    /**
     * The view is used here without a null check. drawId is final so the callbacks can say which
     * draw answered. No hideLoading is called, so the listener has to end loading in
     * onDrawResult or onDrawResultFailed.
     */
    public void loadSchedule(final int drawId) {
        view.showRefreshIndicator();
        apiClient.fetchDraw(drawId, new ApiClient.ResultCallback<DrawHistory>() {
            @Override public void onSuccess(DrawHistory result) {
                if (view != null) {
                    view.onDrawResult(drawId, result);
                }
            }

            @Override public void onError(String message, boolean sessionExpired) {
                if (view != null) {
                    view.onDrawResultFailed(drawId, message);
                }
            }
        });
    }

    public DrawHistory getScheduleItem(int gameId) {
        return appSettings.loadDrawResult(gameId);
    }

    public String getGameLink(int gameId, int index) {
        return appSettings.getGameLink(gameId, index);
    }

    public void resetPlaySlips() {
        // Resets all play slips in AppSettings.
        appSettings.resetPlaySlips();
    }
}
