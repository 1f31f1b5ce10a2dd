/*
 * Drives the bonus-play screen in one of three modes, chosen by the page id read from the host
 * activity's intent: a live camera barcode scanner, a manual barcode entry form, or an email
 * re-send form. Every later branch tests isScanMode, so the page id has to be read first; those
 * branches decide which panel is visible, the hint styling, the camera permission request and when
 * the scanner starts and stops. Scanned or typed codes go to LoginPresenter.submit and emails go
 * to resendActivation. The presenter answers through the BonusPlayView callbacks, which show
 * dialogs whose dismissal usually restarts the scanner and, in the email mode, can pop this
 * fragment off NavigationActivity. The lifecycle hooks stop the camera while the screen is paused
 * or hidden and start it again on resume or return.
 */
package com.accenture.montana.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.presenter.LoginPresenter;
import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.tools.permission.PermissionCallback;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.contract.BonusPlayView;
import com.accenture.montana.view.custom.BarcodeScanner;
import com.accenture.montana.view.custom.CircularButton;
import com.accenture.montana.view.custom.TextField;
import com.google.zxing.Result;
import com.intralot.montana.app.android.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Acts as its own camera-permission callback and scan-result handler, so both requestPermission
 * and startScanning are handed this.
 */
public class BonusPlayFragment extends BaseFragment
    implements PermissionCallback, BonusPlayView, ZXingScannerView.ResultHandler
{
    /**
     * Filled by injectComponent and bound to this view there; clicks and scan results call it
     * directly.
     */
    LoginPresenter presenter;

    /**
     * The three mutually exclusive panels; updateViewVisibility leaves exactly one of them visible
     * for the current mode.
     */
    @BindView(R.id.view_barcode_scan) View barcodeScanParent;
    @BindView(R.id.view_manuel_barcode) View manuelBarcodeParent;
    @BindView(R.id.view_email_validation) View emailValidationParent;

    @BindView(R.id.barcode_scanner) BarcodeScanner barcodeScanner;
    @BindView(R.id.textview_bottom) TextView textViewBottom;
    @BindView(R.id.text_manuel_barcode) TextView textViewManuelBarcode;

    @BindView(R.id.button_submit) CircularButton buttonSubmitBarcode;
    @BindView(R.id.button_submit_email) CircularButton buttonSubmitEmail;

    @BindView(R.id.input_manuel_input) TextField inputManuelBarcode;
    @BindView(R.id.input_email) TextField inputEmail;

    @Override
    public View onCreateView( final LayoutInflater inflater, final ViewGroup container,
                              final Bundle savedInstanceState )
    {
        View rootView = inflateRootView( R.layout.fragment_bonus_play, inflater, container );

        // The page id must be stored before initViews and updateViewVisibility, because both
        // branch on isScanMode, which reads it.
        applyFragmentData();
        initViews();
        updateViewVisibility();

        // Only the scan mode asks for the camera; onGranted then starts the scanner and onDenied
        // shows a toast.
        if ( isScanMode() )
        {
            requestPermission( new String[] { "android.permission.CAMERA" }, this );
        }

        return rootView;
    }

    @Override
    public void onPause()
    {
        // The camera is released before the superclass pause; the null check covers a pause after
        // unbind has nulled the bound fields.
        if ( isScanMode() )
        {
            if ( barcodeScanner != null )
            {
                barcodeScanner.stopScanning();
            }
        }
        super.onPause();
    }

    /**
     * Copies the "pageId" int from the host intent's "fragmentData" bundle into the result code.
     * With no intent or no bundle it returns early and the result code keeps its earlier value. A
     * bundle without "pageId" yields 0 from getInt, which isScanMode treats as scan mode.
     */
    private void applyFragmentData()
    {
        final Intent hostActivityIntent = getActivityIntent();

        if ( hostActivityIntent == null )
        {
            return;
        }

        final Bundle fragmentData = hostActivityIntent.getBundleExtra( "fragmentData" );

        if ( fragmentData == null )
        {
            return;
        }

        setResultCode( fragmentData.getInt( "pageId" ) );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resuming restarts the camera only in scan mode and only while the scanner view is still
        // bound.
        if ( isScanMode() )
        {
            if ( barcodeScanner != null )
            {
                barcodeScanner.startScanning( this );
            }
        }
    }

    @Override
    public void clearErrors()
    {
        // Only stops the camera in scan mode; no field or error text is touched here.
        if ( isScanMode() )
        {
            if ( barcodeScanner != null )
            {
                barcodeScanner.stopScanning();
            }
        }
    }

    @Override
    public void onWakeUp()
    {
        super.onWakeUp();
        restartScanner();
    }

    @Override
    public void onVisibleAgain()
    {
        // Besides restarting the camera, this re-applies the navbar visibility for the current
        // mode: hidden while scanning, shown otherwise.
        super.onVisibleAgain();
        restartScanner();
        setNavigationVisibility( getNavigationVisibility() );
    }

    @Override
    public void onInvisible()
    {
        super.onInvisible();
        stopScanner();
    }

    private int getNavigationVisibility()
    {
        return isScanMode() ? View.GONE : View.VISIBLE;
    }

    /**
     * Acts only when the host is a NavigationActivity; any other host is left untouched.
     */
    private void setNavigationVisibility( final int visibility )
    {
        final FragmentActivity hostActivity = getActivity();
        if ( hostActivity instanceof NavigationActivity )
        {
            ( ( (NavigationActivity) hostActivity ) ).getNavbar().setVisibility( visibility );
        }
    }

    private void initViews()
    {
        setBottomText();

        // Font and hint styling apply only to views inside the scan panel, so the other modes skip
        // them.
        if ( isScanMode() )
        {
            setSubmitButtonFont();
            setManuelInputHint();
        }
    }

    /**
     * Opens a new NavigationActivity that hosts this same screen, titled fragment_bonus_play, with
     * page id 310, so the new instance starts in manual-entry mode.
     */
    public void navigateToManualInput()
    {
        final Bundle bundle = new Bundle();
        bundle.putBoolean( "fragmentForceAdd", true );
        bundle.putInt( "pageId", 310 );

        Navigator.navigate( getActivity(),
                            NavigationActivity.class,
                            false,
                            getString( R.string.fragment_bonus_play ),
                            bundle );
    }

    /**
     * Same navigation as navigateToManualInput but with page id 311, so the new instance opens on
     * the email panel.
     */
    @Override
    public void showConfirmEmail()
    {
        final Bundle bundle = new Bundle();
        bundle.putBoolean( "fragmentForceAdd", true );
        bundle.putInt( "pageId", 311 );

        Navigator.navigate( getActivity(), NavigationActivity.class, false, getString( R.string.fragment_bonus_play ), bundle );
    }

    /**
     * For example, page id 311 shows only the email panel, 310 falls to the last branch and shows
     * the manual panel, and any other id, 0 included, shows the scanner.
     */
    private void updateViewVisibility()
    {
        if ( isScanMode() )
        {
            barcodeScanParent.setVisibility( View.VISIBLE );
            manuelBarcodeParent.setVisibility( View.GONE );
            emailValidationParent.setVisibility( View.GONE );
        }
        else if ( getResultCode() == 311 )
        {
            barcodeScanParent.setVisibility( View.GONE );
            manuelBarcodeParent.setVisibility( View.GONE );
            emailValidationParent.setVisibility( View.VISIBLE );
        }
        else
        {
            barcodeScanParent.setVisibility( View.GONE );
            manuelBarcodeParent.setVisibility( View.VISIBLE );
            emailValidationParent.setVisibility( View.GONE );
        }
    }

    private void setBottomText()
    {
        textViewBottom.setText( getString( R.string.bonus_play_bottom_text ) );
    }

    private void setSubmitButtonFont()
    {
        buttonSubmitBarcode.setCustomTextFont(
            getString( R.string.font_path_bold ) );
    }

    /**
     * Colors characters 6 through 9 of the localized hint with the accent color, since setSpan's
     * end index 10 is exclusive. A translation shorter than 10 characters makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private void setManuelInputHint()
    {
        final int highlightColor = getColor( R.color.colorAccent );
        final String manuelInputHintText =
            getString( R.string.bonus_play_manuel_input );

        SpannableString hint = new SpannableString( manuelInputHintText );
        hint.setSpan( new ForegroundColorSpan( highlightColor ), 6, 10,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE );

        textViewManuelBarcode.setText( hint );
    }

    /**
     * Resolves the color against the activity, so the fragment must be attached when this runs.
     */
    private int getColor( final int resource )
    {
        return ContextCompat.getColor( getActivity(), resource );
    }

    @Override
    protected void injectComponent( final ViewInjector viewInjector )
    {
        // Injection must come first because it fills the presenter field that bindPresenter
        // receives.
        viewInjector.injectBonusPlayFragment( this );
        bindPresenter( presenter, this );
    }

    @Override
    public void onGranted()
    {
        // Starts the camera directly, without the isScanMode or null checks used elsewhere; the
        // permission is only requested in scan mode.
        barcodeScanner.startScanning( this );
    }

    @Override
    public void onDenied()
    {
        showToast( R.string.permission_camera_denied );
    }

    @Override
    public void handleResult( final Result rawResult )
    {
        // Whitespace is trimmed from the decoded text before submitting. The scanner is started
        // again by the presenter callbacks: on dismissal in showError, showSuccess and
        // showNetworkError, and directly in showEmptyResponse.
        final String scannedCode = rawResult.getText().trim();
        presenter.submit( scannedCode );
    }

    /**
     * One handler serves all three buttons and dispatches on the view id; the generated binding
     * attaches it.
     */
    @OnClick( { R.id.button_submit, R.id.button_manuel_input, R.id.button_submit_email } )
    public void onClick( final View view )
    {
        int id = view.getId();

        if ( id == R.id.button_manuel_input )
        {
            navigateToManualInput();
        }
        else if ( id == R.id.button_submit )
        {
            // Typed barcodes are trimmed like scanned ones, while the email below is passed as
            // typed.
            String barcode = inputManuelBarcode.getText().trim();
            presenter.submit(barcode);
        }
        else if ( id == R.id.button_submit_email )
        {
            String email = inputEmail.getText();
            presenter.resendActivation( email );
        }
    }

    @Override
    public void showLoading()
    {
        super.showLoading();
    }

    @Override
    public void hideLoading()
    {
        super.hideLoading();
    }

    @Override
    public void showInvalidCode()
    {
        // Goes through showError, so dismissal restarts the scanner and, in the email mode, pops
        // the fragment.
        String message =
            getString( R.string.bonus_play_dialog_message_invalid_second_chance_barcode );
        showError( message );
    }

    @Override
    public void showLoginFailed()
    {
        String message =
            getString( R.string.bonus_play_email_verification_failed );
        // Dismissal restarts the scanner like the other failure dialogs but, unlike showError,
        // never pops the fragment.
        DialogHelper.showDialogType2(
            getActivity(),
            new StyledText( message ),
            getString( R.string.dialog_got_it ),
            null,
            null,
            null,
            new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(final DialogInterface dialogInterface)
                {
                    restartScanner();
                }
            }
        );
    }

    @Override
    public void showError( String message )
    {
        // The presenter's message is compared by exact English text. Only that one message is
        // replaced with the localized already-used text; any other text is shown as received.
        if ( "Code already entered, please enter another code.".equals( message ) )
        {
            message =
                getString( R.string.bonus_play_dialog_message_barcode_already_used );
        }

        showMessage( message, new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss( final DialogInterface dialog )
            {
                restartScanner();

                // In the email mode (page 311), dismissal also removes this fragment from the
                // host's stack; the cast requires the host to be a NavigationActivity.
                if ( getResultCode() == 311 )
                {
                    ( (NavigationActivity) getActivity() ).popFragment();
                }
            }
        } );
    }

    /**
     * Builds a two-line not-signed-in message: the first part in the bold font, a newline, then
     * the second part in the heavy-italic font, each through its own typeface span. The single
     * button opens the players club.
     */
    @Override
    public void showNetworkError()
    {
        final String NEXT_LINE_CHARACTER = "\n";
        final String playersClubNonSignedInLine1 = getString(
            R.string.bonus_play_dialog_message_not_signed_yet_first_part );
        final String playersClubNonSignedInLine2 = getString(
            R.string.bonus_play_dialog_message_not_signed_yet_second_part );
        final String playersClubJoinClub = getString( R.string.players_club_join_the_club );

        final Typeface line1FontFamily = Typeface.createFromAsset(
            getResources().getAssets(), getString( R.string.font_path_bold ) );
        final Typeface line2FontFamily = Typeface.createFromAsset(
            getResources().getAssets(), getString( R.string.font_path_heavy_italic ) );

        final StyledText messageSpans = new StyledText()
            .appendWithSpans( playersClubNonSignedInLine1,
                new CalligraphyTypefaceSpan( line1FontFamily ) )
            .append( NEXT_LINE_CHARACTER )
            .appendWithSpans( playersClubNonSignedInLine2,
                new CalligraphyTypefaceSpan( line2FontFamily ) );

        DialogHelper.showOneButtonDialog( getActivity(),
                                          messageSpans,
                                          playersClubJoinClub,
                                          new View.OnClickListener()
                                          {
                                              @Override
                                              public void onClick( final View view )
                                              {
                                                  // Passing true stores this screen's title under
                                                  // returnFragment in the players-club bundle.
                                                  navigateToPlayersClub( true );
                                              }
                                          },
                                          new DialogInterface.OnDismissListener()
                                          {
                                              @Override
                                              public void onDismiss(
                                                  final DialogInterface dialog )
                                              {
                                                  restartScanner();
                                              }
                                          }
        );
    }

    @Override
    public void showSuccess()
    {
        // The analytics event is logged before the dialog is built, so it is recorded even if the
        // dialog is never acted on.
        trackScanEvent();

        final String barcodeSuccessFulMessage =
            getString( R.string.bonus_play_dialog_message_barcode_proceed_successfully );

        final String positiveButtonText =
            getString( R.string.bonus_play_check_credit );

        final String negativeButtonText =
            getString( R.string.bonus_play_play_games_now );

        // Two stacked buttons: check credit opens the players club and play games opens the lobby;
        // neither asks to return here.
        DialogHelper.showVerticalDialogType2( getActivity(),
                                              new StyledText( barcodeSuccessFulMessage ),
                                              positiveButtonText,
                                              negativeButtonText,
                                              new View.OnClickListener()
                                              {
                                                  @Override
                                                  public void onClick(
                                                      final View inView )
                                                  {
                                                      navigateToPlayersClub( false );
                                                  }
                                              },
                                              new View.OnClickListener()
                                              {
                                                  @Override
                                                  public void onClick(
                                                      final View inView )
                                                  {
                                                      navigateToRgsLobby( false );
                                                  }
                                              },
                                              new DialogInterface.OnDismissListener()
                                              {
                                                  @Override
                                                  public void onDismiss(
                                                      final DialogInterface dialog )
                                                  {
                                                      // Dismissal clears the typed barcode, pops the
                                                      // fragment in the email mode, then calls
                                                      // restartScanner, which does nothing outside scan
                                                      // mode.
                                                      inputManuelBarcode.setText("");

                                                      if (getResultCode() == 311)
                                                      {
                                                          ( (NavigationActivity) getActivity() ).popFragment();
                                                      }

                                                      restartScanner();
                                                  }
                                              }
        );
    }

    /**
     * Opens the players club in a NavigationActivity. Outside scan mode the bundle also carries
     * page id 310, and with shouldReturnToBonusPlayPage it carries this screen's title under
     * returnFragment. From the network-error dialog in manual mode, for example, both entries are
     * set.
     */
    private void navigateToPlayersClub( final boolean shouldReturnToBonusPlayPage )
    {
        final Bundle bundle = new Bundle();

        final String bonusPlayLocalizedTitle = getString( R.string.fragment_bonus_play );
        final String playersClubFragmentTitle =
            getString( R.string.fragment_players_club );

        if ( shouldReturnToBonusPlayPage )
        {
            bundle.putString( "returnFragment", bonusPlayLocalizedTitle );
        }

        if ( !isScanMode() )
        {
            bundle.putInt( "pageId", 310 );
        }

        Navigator.navigate( getActivity(), NavigationActivity.class, false, playersClubFragmentTitle, bundle );
    }

    /**
     * Mirrors navigateToPlayersClub but targets the lobby title; its only caller passes false, so
     * returnFragment is never set from here.
     */
    private void navigateToRgsLobby( final boolean shouldReturnToBonusPlayPage )
    {
        final Bundle bundle = new Bundle();

        final String bonusPlayLocalizedTitle = getString( R.string.fragment_bonus_play );
        final String rgsLobbyFragmentTitle =
            getString( R.string.fragment_rgs_lobby );

        if ( shouldReturnToBonusPlayPage )
        {
            bundle.putString( "returnFragment", bonusPlayLocalizedTitle );
        }

        if ( !isScanMode() )
        {
            bundle.putInt( "pageId", 310 );
        }

        Navigator.navigate( getActivity(), NavigationActivity.class, false, rgsLobbyFragmentTitle, bundle );
    }

    @Override
    public void showEmptyResponse()
    {
        // An empty presenter response shows nothing and only re-arms the scanner.
        restartScanner();
    }

    /**
     * Always stops before starting again. Outside scan mode it does nothing, which lets the dialog
     * dismiss handlers call it in every mode.
     */
    public void restartScanner()
    {
        if ( isScanMode() )
        {
            stopScanner();
            if ( barcodeScanner != null )
            {
                barcodeScanner.startScanning( this );
            }
        }
    }

    public void stopScanner()
    {
        if ( isScanMode() )
        {
            if ( barcodeScanner != null )
            {
                barcodeScanner.stopScanning();
            }
        }
    }

    /**
     * Sends "scan_bonusplay" with an empty attribute bundle; showSuccess is its only caller.
     */
    private void trackScanEvent()
    {
        final String eventName = "scan_bonusplay";
        final Bundle eventAttributes = new Bundle();

        logAnalyticsEvent( eventName, eventAttributes );
    }

    // Page 310 is the manual barcode input page, 311 the email validation page.
    private boolean isScanMode()
    {
        // Any other id, including 0 when no page id was supplied, counts as scan mode.
        return getResultCode() != 310 &&
               getResultCode() != 311;
    }
}
