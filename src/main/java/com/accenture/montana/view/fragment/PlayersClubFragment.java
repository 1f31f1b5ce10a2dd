/*
 * Runs the players club screen: a sign-in form when signed out, or the player's avatar, name and
 * credit total when signed in. Each user action goes to the presenter, and the presenter answers
 * through the view methods: login and logout results, wallet details, promo results and errors.
 * Wallet data is stored in the credits and points fields, which the credits dialog and its button
 * listeners read later. Many paths end in Navigator.navigate, including reopening this same screen
 * with force flags so the layout matches the current sign-in state. An avatar change runs through
 * a permission request, an image chooser and handleActivityResult, which saves the picked image
 * and redraws the profile.
 */
package com.accenture.montana.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.model.wallet.WalletResponse;
import com.accenture.montana.presenter.PlayersClubPresenter;
import com.accenture.montana.tools.permission.PermissionCallback;
import com.accenture.montana.util.DensityUtils;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.FileUtils;
import com.accenture.montana.util.ImageUtils;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.util.NumberUtils;
import com.accenture.montana.util.ToastUtils;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.contract.PlayersClubView;
import com.accenture.montana.view.custom.TextField;
import com.intralot.montana.app.android.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.NetworkPolicy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.io.File;
import java.util.Locale;

/**
 * Needs a NavigationActivity host: onLogoutSuccess casts getActivity() to it. The activity's
 * intent must also carry a "fragmentData" bundle, which createView and openPlayersClubScreen read
 * without a null check.
 */
public class PlayersClubFragment
        extends BaseFragment
        implements PermissionCallback, PlayersClubView
{
    /**
     * Set by the injector in injectComponent; every presenter call here assumes that has already
     * happened.
     */
    PlayersClubPresenter presenter;

    /**
     * These view fields are filled by the view binding. A field whose id is absent from the
     * inflated layout stays null, so code that touches it must only run with the matching layout.
     */
    @BindView(R.id.textfield_email)
    TextField emailTextField;

    @BindView(R.id.textfield_password)
    TextField passwordTextField;

    @BindView(R.id.imageview_avatar)
    CircleImageView avatarImageView;

    @BindView(R.id.textview_name)
    TextView nameTextView;

    @BindView(R.id.textview_credits)
    TextView creditsTextView;

    /**
     * Screen name read from the intent's fragmentData; onLoginSuccess goes there after signing in,
     * and null means it stays on the players club.
     */
    private String returnFragment;

    /**
     * Latest wallet totals written by showPlayerDetails. They stay 0 until the first wallet
     * arrives, and showCreditsDialog and its click listener read them at click time.
     */
    private long credits;
    private long points;

    @Override
    protected void injectComponent(ViewInjector injector)
    {
        // Injection must come first: bindPresenter receives the presenter field, which is null
        // until the injector sets it.
        injector.injectPlayersClubFragment(this);

        bindPresenter(presenter, this);
    }

    /**
     * Picks one of three start states. Signed in shows the profile. Signed out with "userEmail" in
     * fragmentData signs in automatically with the stored email and password. Otherwise it shows
     * an empty form.
     */
    @Override
    public View createView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // The signed-out layout is inflated first and is only replaced when the user is already
        // logged in.
        View view = inflateView(R.layout.fragment_players_club, inflater, container);

        // Signed in view
        if (presenter.isLoggedIn())
        {
            view = inflateView(R.layout.fragment_players_club_signed_in, inflater,
                               container);
            updateProfileView();
        }
        // Signed out view with auto sign in
        else if (getActivity().getIntent()
                    .getBundleExtra("fragmentData")
                    .containsKey("userEmail"))
        {
            // The password comes from "userPassword" in the same bundle; if that key is absent,
            // getString gives null and that null is set into the field.
            signInWith(getActivity().getIntent()
                          .getBundleExtra("fragmentData")
                          .getString("userEmail"), getActivity().getIntent()
                                                      .getBundleExtra(
                                                              "fragmentData")
                                                      .getString(
                                                              "userPassword"));
            // Both credentials are removed from the intent's bundle so that a later createView
            // reading this same intent shows the plain form instead of signing in again.
            getActivity().getIntent()
               .getBundleExtra("fragmentData")
               .remove("userEmail");
            getActivity().getIntent()
               .getBundleExtra("fragmentData")
               .remove("userPassword");
        }
        // Regular signed out view
        else
        {
            clearFields();
        }

        // Read in all three branches, so a later successful login can return to the requested
        // screen.
        returnFragment = getActivity().getIntent()
                            .getBundleExtra("fragmentData")
                            .getString("returnFragment");

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (presenter.isLoggedIn())
        {
            // Refreshes the wallet with both flags false, so showPlayerDetails only updates the
            // credit text and opens no dialog or navigation.
            presenter.loadPlayerDetails(false, false);
        }
    }

    private void signInWith(
            String email,
            String password)
    {
        emailTextField.setText(email);
        passwordTextField.setText(password);

        // Auto sign-in reuses the button handler, so it takes the same presenter.login path as a
        // manual tap.
        onSignInButtonClick();
    }

    private void clearFields()
    {
        emailTextField.setText("");
        passwordTextField.setText("");
    }

    private void updateProfileView()
    {
        // Load custom avatar
        String userId = presenter.getUserId();
        // A null result leaves the avatar view as the layout defines it. A file means the player
        // chose a custom image earlier.
        File avatar = FileUtils.getAvatarFile(getActivity().getFilesDir(), userId);
        int avatarPadding = (int) DensityUtils.dpToPx(10.0F, getContext());
        if (avatar != null)
        {
            // The avatar is looked up by the same directory and user id every time, so skipping
            // Picasso's memory and network caches lets a newly saved image replace the old one on
            // screen.
            Picasso.with(getActivity())
                   .load(avatar)
                   .memoryPolicy(MemoryPolicy.NO_CACHE)
                   .networkPolicy(NetworkPolicy.NO_CACHE)
                   .placeholder(R.drawable.icon_playersclub_avatar)
                   .into(avatarImageView);
            // The 10 dp padding is added only for a custom image; for example, at a density of 3.0
            // it becomes 30 px on each side.
            avatarImageView.setPadding(avatarPadding,
                                       avatarPadding,
                                       avatarPadding,
                                       avatarPadding);
        }

        // Show real user name
        String userName = presenter.getUserName();
        if (TextUtils.isEmpty(userName))
        {
            userName = "-";
        }
        // Locale.US keeps the upper-casing the same on every device locale; an empty or null name
        // shows as "-".
        nameTextView.setText(userName.toUpperCase(Locale.US));
    }

    @Override
    public void onWakeUp()
    {
        super.onWakeUp();

        // Reopens this screen through the navigator so the layout is rebuilt for the current
        // sign-in state.
        openPlayersClubScreen();
    }

    @Override
    public void onVisibleAgain()
    {
        super.onVisibleAgain();

        openPlayersClubScreen();
    }

    @Override
    public void showEmail(String username)
    {
        // Shows nothing on screen; it only logs a "login" analytics event with the user name.
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("username", username);
        logAnalyticsEvent("login", analyticsBundle);
    }

    @Override
    public void showPlayerUpdated(
            String username,
            long credits)
    {
        // Only logs a "convert_credits" analytics event; it does not touch the credits and points
        // fields.
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("username", username);
        analyticsBundle.putLong("credits_amount", credits);
        logAnalyticsEvent("convert_credits", analyticsBundle);
    }

    @Override
    public void showLoading()
    {
        showProgress();
    }

    @Override
    public void hideLoading()
    {
        hideProgress();
    }

    @Override
    public void onLoginSuccess()
    {
        ToastUtils.showToast(getActivity(),
                             getString(R.string.players_club_message_signedin));

        // fragmentForcePopLast is passed with the return screen; without a return screen, this
        // screen reopens to show the signed-in layout.
        if (returnFragment != null)
        {
            Bundle fragmentData = new Bundle();
            fragmentData.putBoolean("fragmentForcePopLast", true);
            Navigator.navigate(getActivity(), NavigationActivity.class, false,
                               returnFragment, fragmentData);
        }
        else
        {
            openPlayersClubScreen();
        }
    }

    @Override
    public void onLogoutSuccess()
    {
        // After the toast, the host activity is cast to NavigationActivity to go home.
        ToastUtils.showToast(getActivity(),
                             getString(R.string.players_club_message_signedout));

        ((NavigationActivity) getActivity()).goHome();
    }

    private void openPlayersClubScreen()
    {
        // This is the intent's own bundle, changed in place, so the force flags stay on it and
        // anything else still inside, such as returnFragment, travels with the navigation.
        Bundle fragmentData = getActivity().getIntent().getBundleExtra("fragmentData");
        fragmentData.putBoolean("fragmentForceAdd", true);
        fragmentData.putBoolean("fragmentForcePop", true);
        Navigator.navigate(getActivity(), NavigationActivity.class, false,
                           getString(R.string.fragment_players_club), fragmentData);
    }

    @Override
    public void showError(String message)
    {
        // A null dismiss listener means nothing runs when the message closes.
        showMessage(message, (DialogInterface.OnDismissListener) null);
    }

    @Override
    public void showFieldError(int message)
    {
        // The argument is a string resource id, turned into text before it is shown.
        showMessage(getString(message), (DialogInterface.OnDismissListener) null);
    }

    /**
     * Three flag combinations reach here. (true, false) from the credits button always opens the
     * dialog. (false, true) from the play games button goes to the lobby when credits are 50 and
     * opens the dialog when they are 0. (false, false) from onResume and after a promo only
     * refreshes the text. With dismissIfShowing and negative credits, no branch matches.
     */
    @Override
    public void showPlayerDetails(
            WalletResponse walletResponse,
            boolean showDialog,
            boolean dismissIfShowing)
    {
        // Without a wallet, nothing updates and the fields keep their earlier totals.
        if (walletResponse.wallet == null)
        {
            return;
        }

        // The shown total includes bonus credits: 40 credits plus 10 bonus shows 50. The same sum
        // is sent to submitPromoCredits and decides the dialog's button choices.
        credits = walletResponse.wallet.loyaltyAmount +
                  walletResponse.wallet.lotoPromoNet;
        // Points come from wonAmount and are only shown in the dialog, or sent with
        // submitPromoCredits.
        points = walletResponse.wallet.wonAmount;

        // The label uses compact formatting, while the dialog shows the same total through
        // NumberUtils.formatNumber.
        creditsTextView.setText(NumberUtils.formatCompact(credits));

        if (showDialog)
        {
            showCreditsDialog();
        }
        else if (dismissIfShowing && credits == 0)
        {
            showCreditsDialog();
        }
        else if (dismissIfShowing && credits > 0)
        {
            Navigator.navigate(getActivity(), NavigationActivity.class, false,
                               getString(R.string.fragment_rgs_lobby), null);
        }
    }

    @Override
    public void onPromoApplied()
    {
        // The dialog has only a "got it" button. Closing it reloads the wallet with both flags
        // false, so the converted total appears without reopening the credits dialog.
        DialogHelper.showDialogType2(getActivity(),
                                     new StyledText(
                                             getString(R.string.players_club_dialog_message_credits_turned)),
                                     null,
                                     getString(R.string.dialog_got_it),
                                     null,
                                     null,
                                     new DialogInterface.OnDismissListener()
                                     {
                                         @Override
                                         public void onDismiss(DialogInterface dialogInterface)
                                         {
                                             presenter.loadPlayerDetails(false, false);
                                         }
                                     });
    }

    @Override
    public void showError(
            String message,
            boolean reSignIn)
    {
        // When the presenter asks for a new sign-in, the screen is reopened instead of showing the
        // message, so the layout follows the new login state.
        if (reSignIn)
        {
            ToastUtils.showToast(getActivity(),
                                 getString(R.string.players_club_message_resignin));

            openPlayersClubScreen();
        }
        else
        {
            showMessage(message, (DialogInterface.OnDismissListener) null);
        }
    }

    /**
     * Builds two text blocks, each with a label, a line break at 1.5x size and the number at 2x
     * size, then opens the dialog. The left button's label and action depend on whether credits
     * are above zero.
     */
    private void showCreditsDialog()
    {
        StyledText creditsText = new StyledText()
                .append(getString(R.string.players_club_dialog_message_credits))
                .appendWithSpans("\n", new RelativeSizeSpan(1.5f))
                .appendWithSpans(NumberUtils.formatNumber(credits),
                   new RelativeSizeSpan(2.0f));

        StyledText pointsText = new StyledText()
                .append(getString(R.string.players_club_rgs_current_points))
                .appendWithSpans("\n", new RelativeSizeSpan(1.5f))
                .appendWithSpans(NumberUtils.formatNumber(points),
                   new RelativeSizeSpan(2.0f));

        String dialogTextLeft;
        String dialogTextRight = null;

        // Positive credits give two choices: convert them, or go play. Zero or negative credits
        // give only a left label, and the right text stays null.
        if (credits > 0)
        {
            dialogTextLeft = getString(R.string.players_club_dialog_turn_them_to_entries);
            dialogTextRight = getString(R.string.players_club_dialog_use_them_to_play_games);
        }
        else
        {
            dialogTextLeft = getString(R.string.players_club_dialog_have_some_to_scan);
            // The zero-credits note follows a half-size blank gap and uses a heavy italic typeface
            // loaded from the asset path in the font string resource; negative totals reach this
            // branch too.
            creditsText.appendWithSpans("\n\n", new RelativeSizeSpan(0.5f))
                       .appendWithSpans(getString(R.string.players_club_dialog_message_zero_credits),
                          new CalligraphyTypefaceSpan(Typeface
                                                              .createFromAsset(
                                                                      getResources().getAssets(),
                                                                      getResources().getString(
                                                                              R.string.font_path_heavy_italic))));
        }

        // The listener for the right button is passed even when its text is null.
        DialogHelper.showVerticalRgsDialog(getActivity(),
                                           new StyledText(creditsText),
                                           new StyledText(pointsText),
                                           dialogTextLeft,
                                           dialogTextRight,
                                           new View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View view)
                                               {
                                                   // This reads the field when clicked, not when the
                                                   // dialog was built. A showPlayerDetails call in between
                                                   // changes what is sent.
                                                   if (credits > 0)
                                                   {
                                                       presenter.submitPromoCredits(credits, points);
                                                   }
                                                   else
                                                   {
                                                       Navigator.navigate(getActivity(), NavigationActivity.class, false,
                                                                          getString(R.string.fragment_bonus_play), null);
                                                   }
                                               }
                                           },
                                           new View.OnClickListener()
                                           {
                                               @Override
                                               public void onClick(View view)
                                               {
                                                   Navigator.navigate(getActivity(), NavigationActivity.class, false,
                                                                      getString(R.string.fragment_rgs_lobby), null);
                                               }
                                           },
                                           null);
    }

    @Optional
    @OnClick(R.id.button_signin)
    public void onSignInButtonClick()
    {
        // Reached both by a tap and by signInWith, and sends whatever text the two fields hold.
        presenter.login(emailTextField.getText(),
                        passwordTextField.getText());
    }

    @Optional
    @OnClick(R.id.button_join)
    public void onJoinButtonClick()
    {
        Navigator.navigate(getActivity(), NavigationActivity.class, false,
                           getString(R.string.fragment_register), null);
    }

    @Optional
    @OnClick(R.id.textview_forgot_password)
    public void onForgotPasswordClick()
    {
        // Opens the presenter's forgot-password address in the web view screen, passed as
        // "webUrl".
        String url = presenter.getForgotPasswordLink();
        Bundle fragmentData = new Bundle();
        fragmentData.putString("webUrl", url);
        Navigator.navigate(
                getActivity(), NavigationActivity.class, false,
                getString(R.string.fragment_webview), fragmentData);
    }

    @Optional
    @OnClick({R.id.imageview_avatar, R.id.imageview_camera})
    public void onAvatarClick()
    {
        // Storage and camera are requested together; the result comes back through onGranted or
        // onDenied on this fragment.
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                       Manifest.permission.CAMERA}, this);
    }

    @Override
    public void onGranted()
    {
        // Opens the library's chooser with a gallery option; the picked image comes back through
        // handleActivityResult.
        pl.aprilapps.easyphotopicker.EasyImage
                .openChooserWithGallery(PlayersClubFragment.this,
                   getString(R.string.players_club_change_avatar),
                   0);
    }

    @Override
    public void onDenied()
    {
        // The same toast is shown whichever of the two permissions was refused.
        showToast(R.string.permission_write_external_storage_denied);
    }

    @Optional
    @OnClick(R.id.button_signout)
    public void onSignOutButtonClick()
    {
        DialogHelper.showDialogType2(getActivity(),
                                     new StyledText(
                                             getString(R.string.players_club_dialog_message_sign_out)),
                                     getString(R.string.players_club_dialog_yes),
                                     getString(R.string.players_club_dialog_no),
                                     new View.OnClickListener()
                                     {
                                         @Override
                                         public void onClick(View view)
                                         {
                                             presenter.logout();
                                         }
                                     }, null, null);
    }

    @Optional
    @OnClick(R.id.button_credits)
    public void onCreditsButtonClick()
    {
        presenter.loadPlayerDetails(true, false);
    }

    @Optional
    @OnClick(R.id.button_check_entries)
    public void onCheckEntriesButtonClick()
    {
        Navigator.navigate(getActivity(), NavigationActivity.class, false,
                           getString(R.string.fragment_check_entries), null);
    }

    @Optional
    @OnClick(R.id.button_play_games)
    public void onPlayGamesButtonClick()
    {
        presenter.loadPlayerDetails(false, true);
    }

    @Override
    public void handleActivityResult(
            int requestCode,
            int resultCode,
            Intent data)
    {
        // The base class handles the result first; then every result is also passed to EasyImage,
        // which calls one of the three callbacks below.
        super.handleActivityResult(requestCode, resultCode, data);

        pl.aprilapps.easyphotopicker.EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new pl.aprilapps.easyphotopicker.DefaultCallback()
        {
            @Override
            public void onImagePickerError(
                    final Exception e,
                    pl.aprilapps.easyphotopicker.EasyImage.ImageSource source,
                    int type)
            {
                // A picker error is only logged, and the avatar stays as it was.
                Log.d(tag, "onImagePickerError");
                e.printStackTrace();
            }

            @Override
            public void onImagePicked(
                    final File imageFile,
                    pl.aprilapps.easyphotopicker.EasyImage.ImageSource source,
                    int type)
            {
                Log.d(tag, "onImagePicked: " + imageFile.getAbsolutePath());

                // Load image at the avatar's size
                String userId = presenter.getUserId();
                // Decoding at the avatar view's current width and height keeps the bitmap near the
                // size actually shown.
                Bitmap bitmap =
                        ImageUtils
                                .decodeSampledBitmap(imageFile.getPath(),
                                                     avatarImageView
                                                             .getWidth(),
                                                     avatarImageView
                                                             .getHeight());
                // The rotated copy, not the picked file, is the source copied into app storage
                // under the user's id.
                File rotatedImageFile =
                        ImageUtils.rotateAndSave(imageFile, bitmap);

                // Copy image
                FileUtils
                        .copyAvatarFile(getActivity().getFilesDir(), rotatedImageFile,
                                        userId);

                // Update views
                updateProfileView();
            }

            @Override
            public void onCanceled(pl.aprilapps.easyphotopicker.EasyImage.ImageSource source, int type)
            {
                // A cancelled pick is only logged and nothing changes.
                Log.d(tag, "onCanceled");
            }
        });
    }
}
