/*
 * Shows the presenter's alerts in a RecyclerView that refreshes live. onStart fetches the
 * RealmResults, passes them to the adapter and subscribes to changes, and onStop unsubscribes.
 * onCreateView has to create the adapter before onStart uses it. Adapter callbacks handle the
 * rest: expanding an alert marks an unread one as read and scrolls to it, deleting asks for
 * confirmation first, and forwarding shares the alert through Navigator.
 */
package com.accenture.montana.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.Alert;
import com.accenture.montana.presenter.AlertPresenter;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.adapter.AlertsRecyclerAdapter;
import com.accenture.montana.view.contract.AlertsView;
import com.intralot.montana.app.android.R;
import com.accenture.montana.text.spans.StyledText;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class AlertsFragment extends BaseFragment implements AlertsRecyclerAdapter.AlertActionListener, AlertsView, RealmChangeListener<RealmResults<Alert>> {

    @BindView(R.id.recyclerview_alerts)
    RecyclerView recyclerViewAlerts;

    @Inject
    AlertPresenter alertsPresenter;

    private AlertsRecyclerAdapter adapter;
    private RealmResults<Alert> alerts;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflateRootView(R.layout.fragment_alerts, inflater, container);
        // A RecyclerView shows no rows until it has a layout manager.
        recyclerViewAlerts.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AlertsRecyclerAdapter(this, getActivity());
        recyclerViewAlerts.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void injectComponent(ViewInjector injector) {
        injector.injectAlertsFragment(this);
        bindPresenter(alertsPresenter, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The results are fetched again on every start, and the listener is paired with its
        // removal in onStop.
        alerts = alertsPresenter.getAlerts();
        adapter.setAlerts(alerts);
        // The change listener is added after the adapter holds the results, so the first
        // notification redraws the list it already has.
        alerts.addChangeListener(this);
    }

    @Override
    public void onStop() {
        // alerts is always set in onStart, which runs before any onStop.
        alerts.removeChangeListener(this);
        super.onStop();
    }

    @Override
    public void onChange(RealmResults<Alert> alerts) {
        Log.d(tag, "Alerts received on change: " + alerts.size());
        // The whole list is redrawn on each change, without working out which rows differ.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlertExpandChanged(final int position, Alert alert, boolean expanded) {
        // Expanding or collapsing an unread alert dismisses it, while alerts that are already read
        // skip the presenter.
        if (!alert.isRead()) {
            alertsPresenter.dismissAlert(alert.getId());
        }

        if (expanded) {
            // The scroll is posted to run after the current layout pass, once the expanded row's
            // new height is known.
            recyclerViewAlerts.post(new Runnable() {
                @Override
                public void run() {
                    recyclerViewAlerts.scrollToPosition(position);
                }
            });
        }
    }

    @Override
    public void onAlertDelete(final Alert alert) {
        StyledText title = new StyledText(getString(R.string.alerts_delete_dialog_message));
        // Only the confirm button carries an action, so choosing "no" deletes nothing.
        DialogHelper.showDialogType2(getActivity(), title, getString(R.string.alerts_delete_dialog_yes), getString(R.string.alerts_delete_dialog_no),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertsPresenter.deleteAlert(alert.getId());
                    }
                }, null, null);
    }

    @Override
    public void onAlertForward(Alert alert) {
        Navigator.shareAlert(getActivity(), alert);
    }

}
