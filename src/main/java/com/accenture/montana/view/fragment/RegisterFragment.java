/*
 * Registration screen. onCreateView inflates the form and wraps it in a RegisterViewHandler,
 * injectComponent fills the presenters and binds this view to RegisterPresenter, and the submit
 * button sends the handler's collected data to the presenter. The state and birthday fields open
 * picker dialogs, and these call back into onStateSelected and onDateSelected to write the chosen
 * values into the form. The presenter reports back through the RegisterView methods: progress,
 * messages, success (which navigates on with the entered email and password) or an existing-email
 * dialog whose button opens the forgot-password page.
 */
package com.accenture.montana.view.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.presenter.PlayersClubPresenter;
import com.accenture.montana.presenter.RegisterPresenter;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.util.ToastUtils;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.contract.RegisterView;
import com.accenture.montana.view.callback.DateSelectionListener;
import com.accenture.montana.view.custom.CircularButton;
import com.accenture.montana.view.custom.HintedTextView;
import com.accenture.montana.view.dialog.BirthDaySelectionDialog;
import com.accenture.montana.view.dialog.StateSelectionDialog;
import com.accenture.montana.view.helper.RegisterViewHandler;
import com.intralot.montana.app.android.R;
import com.accenture.montana.text.spans.StyledText;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

public class RegisterFragment extends BaseFragment<RegisterPresenter, RegisterView> implements RegisterView, DateSelectionListener, StateSelectionDialog.OnStateSelectionListener {

    /**
     * injectRegisterFragment fills this field, and it stays null until then; bindPresenter reads
     * it right afterwards.
     */
    RegisterPresenter presenter;
    /**
     * Supplies the forgot-password link that openWebView loads.
     */
    PlayersClubPresenter urlConfig;

    @BindView(R.id.button_submit)
    CircularButton submitButton;
    @BindView(R.id.register_input_state)
    HintedTextView state;
    @BindView(R.id.register_input_birth_date)
    HintedTextView birthday;
    /**
     * Holds the form state, including the state abbreviation that onStateSelected sets, and builds
     * the registration object from it.
     */
    private RegisterViewHandler viewHandler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflateRootView(R.layout.fragment_register, inflater, container);
        // Every click handler and dialog callback uses viewHandler, so it must be created here,
        // before any of them can fire.
        viewHandler = RegisterViewHandler.create(this, rootView);
        return rootView;
    }

    @Override
    protected void injectComponent(ViewInjector injector) {
        injector.injectRegisterFragment(this);
        // The order matters: bindPresenter receives the presenter field, which is null until
        // injectRegisterFragment has filled it.
        bindPresenter(presenter, this);
    }

    @Override
    protected boolean shouldConsumeTouch() {
        return false;
    }

    /**
     * Handles register button click. Will collect Registration data
     * and will try to register the collected data.
     *
     * @param view
     */
    @OnClick(R.id.button_submit)
    public void onSubmitClicked(final View view) {
        presenter.register(viewHandler.collectRegistration());
    }

    /**
     * Handles state click. Will open dialog with states.
     *
     * @param view
     */
    @OnClick(R.id.register_input_state)
    public void onStateClicked(final View view) {
        // The current field text goes to the dialog together with this fragment as the listener,
        // which then receives onStateSelected.
        final StateSelectionDialog dialog = StateSelectionDialog.newInstance(this, state.getInputText());
        dialog.show(getFragmentManager(), "ExpireDateDialog");
    }

    /**
     * Handles Dob click. Will try to open Calendar for the user to choose.
     *
     * @param view
     */
    @OnClick(R.id.register_input_birth_date)
    public void onBirthdayClicked(final View view) {
        // The current text is passed along with this fragment, which receives the chosen date
        // through onDateSelected.
        final BirthDaySelectionDialog dialog = BirthDaySelectionDialog.newInstance(this, birthday.getInputText());
        dialog.show(getFragmentManager(), "DateSelectorDialog");
    }

    @Override
    public void navigateToSignUp(String userName) {
        final Bundle bundle = new Bundle();
        bundle.putString("username", userName);
        // Only logs a sign_up analytics event with the user name under the key username; no
        // navigation happens here.
        logAnalyticsEvent("sign_up", bundle);
    }

    @Override
    public void showLoadingMessage() {
        showProgressDialogWithMessage(R.string.players_club_loading_message);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessageResource(int messageId) {
        showMessage(getString(messageId));
    }

    @Override
    public void showMessage(String message) {
        // The cast selects the showMessage overload that takes a dismiss listener; null means
        // nothing runs on dismiss.
        showMessage(message, (DialogInterface.OnDismissListener) null);
    }

    @Override
    public void onSignUpSuccess(String email, String password) {
        ToastUtils.showToast(getActivity(), getString(R.string.players_club_message_signedup));

        final Bundle bundle = new Bundle();
        bundle.putString("userEmail", email);
        // Email and password travel to the players club screen in the navigation bundle under
        // userEmail and userPassword.
        bundle.putString("userPassword", password);

        // After navigating, the host is cast to NavigationActivity and told to reset this
        // fragment; the cast fails under any other host activity.
        Navigator.navigate(getActivity(), NavigationActivity.class, false, getString(R.string.fragment_players_club), bundle);
        ((NavigationActivity) getActivity()).resetRegisterFragment();
    }

    @Override
    public void showEmailExistsDialog() {

        final String title = getString(R.string.register_error_email_exists_title);
        final String message = getString(R.string.register_error_email_exists_message);
        final String button = getString(R.string.register_error_email_exists_button);

        // Both fonts are italic and load from asset paths held in string resources: bold for the
        // title, medium for the message.
        final Typeface bold = Typeface.createFromAsset(getContext().getAssets(), getString(R.string.font_path_bold_italic));
        final Typeface medium = Typeface.createFromAsset(getContext().getAssets(), getString(R.string.font_path_medium_italic));

        // The dialog text is the styled title, a line break, then the styled message.
        final StyledText styledText = new StyledText()
            .appendWithSpan(title, new CalligraphyTypefaceSpan(bold))
            .append("\n")
            .appendWithSpan(message, new CalligraphyTypefaceSpan(medium));

        DialogHelper.showOneButtonDialog(
            getActivity(),
            styledText,
            button,
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog's only button leads to the forgot-password web page instead of
                    // just closing.
                    openWebView();
                }
            },
            null);

    }

    @Override
    public void onStateSelected(String state, String abbreviation) {
        // The view handler gets the abbreviation, while the field shows the full name; the
        // parameter hides the field, hence this.state.
        viewHandler.setStateAbbreviation(abbreviation);
        this.state.setInputText(state);
    }

    @Override
    public void onDateSelected(int day, int month, int year) {
        // Month comes first: day 5, month 3, year 1990 gives 03/05/1990.
        final String date = String.format("%02d/%02d/%4d", month, day, year);
        birthday.setInputText(date);
    }

    public void openWebView() {
        final String fragment = getString(R.string.fragment_webview);
        // The URL comes from PlayersClubPresenter, not from the registration presenter.
        final String webUrl = urlConfig.getForgotPasswordLink();

        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);

        // The target fragment is named by a string resource and reads the URL from the key webUrl.
        Navigator.navigate(getActivity(), NavigationActivity.class, false, fragment, bundle);
    }

    public void resetViewHandler() {
        // Needs onCreateView to have run, because viewHandler is null before that.
        viewHandler.resetForm();
    }
}
