/*
 * Base class for fragments that pair a presenter with a view contract and share dialog, keyboard,
 * permission and analytics helpers. The presenter and view are whatever bindPresenter last stored.
 * inflateRootView runs injectComponent, attaches that view to the presenter, inflates and binds
 * the layout, and resets the result code. onDestroyView detaches the view from the presenter and
 * onVisibleAgain attaches it again. One progress dialog at a time is tracked in a field that the
 * show, dismiss and alias methods all share.
 */
package com.accenture.montana.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.accenture.montana.App;
import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.presenter.BasePresenter;
import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.tools.permission.PermissionCallback;
import com.accenture.montana.tools.permission.PermissionRequester;
import com.accenture.montana.tools.permission.PermissionRequesterActivity;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.DisplayDensityUtils;
import com.accenture.montana.util.ToastUtils;
import com.accenture.montana.view.contract.BaseView;
import com.accenture.montana.view.dialog.DialogFactory;
import com.accenture.montana.view.dialog.ProgressDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base fragment class that binds a presenter to its view.
 */
public abstract class BaseFragment<P extends BasePresenter, V extends BaseView> extends Fragment implements PermissionRequester {
    /**
     * Set only by bindPresenter; while null, the attach and detach steps in inflateRootView,
     * onVisibleAgain and onDestroyView are skipped.
     */
    private P presenter;
    /**
     * The progress dialog now showing, or null; the null checks keep repeated show calls from
     * stacking dialogs, and dismissProgressDialog clears it so the next show creates a new one.
     */
    private ProgressDialog dialog;
    /**
     * Reset to Activity.RESULT_CANCELED on every inflation, so a value from setResultCode lasts
     * only until the root view is rebuilt.
     */
    private int resultCode;
    private V view;
    /**
     * Null until inflateRootView runs, including during onCreate.
     */
    protected String tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "onCreate");
        DisplayDensityUtils.forceTargetDensity(getActivity());
    }

    @Override
    public void onStop() {
        Log.d(tag, "onStop");
        DisplayDensityUtils.forceTargetDensity(getActivity());
        super.onStop();
    }

    protected View inflateRootView(int layoutRes, LayoutInflater inflater, ViewGroup container) {
        // The tag is the layout's entry name, e.g. a layout R.layout.fragment_games gives the tag
        // fragment_games.
        this.tag = getResources().getResourceEntryName(layoutRes);
        Log.d(tag, "inflateRootView");
        // Injection comes before the presenter check, so a bindPresenter call made during
        // injectComponent is attached in this same pass.
        injectComponent(App.getAppContainer().getViewInjector());
        if (presenter != null) {
            presenter.setView(view);
        }
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        View rootView = inflater.inflate(layoutRes, container, false);
        // Binding has to follow inflation because ButterKnife looks up the annotated views inside
        // rootView.
        ButterKnife.bind(this, rootView);
        resultCode = Activity.RESULT_CANCELED;
        // When shouldConsumeTouch returns true, touches that reach the root view stop there
        // instead of falling through to views behind it; subclasses return false to let them pass.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return shouldConsumeTouch();
            }
        });

        return rootView;
    }

    protected View inflateView(int layoutRes, LayoutInflater inflater, ViewGroup container) {
        return inflateRootView(layoutRes, inflater, container);
    }

    /**
     * Subclasses build their root view either here or by overriding onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * The default defers to Fragment.onCreateView, which returns null unless a layout id was given
     * to the Fragment constructor.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Log.d(tag, "onDestroyView");
        // Detaching here keeps the presenter from calling into views the fragment is releasing;
        // onVisibleAgain attaches the view again.
        if (presenter != null) {
            presenter.setView(null);
        }
        super.onDestroyView();
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void onWakeUp() {
        Log.d(tag, "wakeUpAgain");
    }

    /**
     * Reattaches the stored view after a detach in onDestroyView; overrides should call super to
     * keep this step.
     */
    public void onVisibleAgain() {
        Log.d(tag, "visibleAgain");
        if (presenter != null) {
            presenter.setView(view);
        }
    }

    public void onInvisible() {
        Log.d(tag, "invisibleNow");
    }

    /**
     * True while this instance is added to the host, i.e. on the host's back stack.
     */
    public boolean isAlreadyShown() {
        return isAdded();
    }

    protected abstract void injectComponent(ViewInjector injector);

    /**
     * Only stores the pair; the presenter receives the view later, in inflateRootView and
     * onVisibleAgain.
     */
    protected void bindPresenter(P presenter, V view) {
        this.presenter = presenter;
        this.view = view;
    }

    protected void showMessage(String msg, DialogInterface.OnDismissListener onDismissListener) {
        // A null message becomes an empty string, so StyledText never gets null.
        if (msg == null) {
            msg = "";
        }

        StyledText styledText = new StyledText(msg);
        DialogHelper.showDialogType2(getActivity(), styledText, null, null, null, null, onDismissListener);
    }

    protected void showToast(int messageID) {
        ToastUtils.showToast(getActivity(), getString(messageID));
    }

    /**
     * Whether touch events on the root view are consumed.
     */
    protected boolean shouldConsumeTouch() {
        return true;
    }

    /**
     * No dialog message shown
     */
    public void showProgressDialog() {
        // The keyboard is hidden even when a dialog already exists, since only the creation below
        // is guarded.
        hideKeyboard();
        if (dialog == null) {
            dialog = DialogFactory.createProgressDialog(getActivity());
            dialog.show();
        }
    }

    /**
     * Shows a Progress Dialog with given Message Id (in string.xml)
     */
    public void showProgressDialogWithMessage(int stringId) {
        hideKeyboard();
        // If a dialog is already up it is kept, and the message for stringId is not shown.
        if (dialog == null) {
            dialog = DialogFactory.createProgressDialogWithInfo(getActivity(), stringId);
            dialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * These four aliases map onto the same dialog methods, so they all share the one dialog field.
     */
    public void showProgress() {
        showProgressDialog();
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    protected FragmentActivity getHostActivity() {
        return getActivity();
    }

    protected Context getAppContext() {
        return getContext();
    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    protected Intent getActivityIntent() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }

        return activity.getIntent();
    }

    /**
     * Hides the Android Soft Keyboard when a view inside this fragment has focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only focus inside this fragment's own view tree is checked, so a focused view elsewhere
        // in the activity leaves the keyboard open.
        View view = getView();
        if (view != null) {
            View currentFocus = view.findFocus();
            if (currentFocus != null) {
                // Flag 0 hides the keyboard however it was opened.
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void requestPermission(String[] permissions, PermissionCallback callback) {
        // The prompt runs in a separate activity started from the host, and the outcome is
        // reported to callback.
        PermissionRequesterActivity.start(getActivity(), permissions, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routed through handleActivityResult so subclasses can override that method; its body
        // still reaches the default Fragment handling.
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void logAnalyticsEvent( String event, Bundle params) {
        // Fetches the analytics instance from the host activity on each call.
        FirebaseAnalytics.getInstance(getActivity()).logEvent(event, params);
    }
}
