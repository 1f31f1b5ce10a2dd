/*
 * Connects PlayersClubFragment to its inflated views. The constructor looks up each id in source,
 * stores found views in the fragment's fields and attaches click listeners that call the
 * fragment's handlers; unbind undoes all of this. Every lookup allows the view to be missing,
 * because the fragment inflates one of two layouts: a missing field stays null and a missing
 * button gets no listener. Views that get a listener are also kept here so unbind can detach them.
 */
package com.accenture.montana.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accenture.montana.view.custom.TextField;
import com.intralot.montana.app.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayersClubFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private PlayersClubFragment target;

    /**
     * Each holds a view only if it was found and given a listener; the rest stay null and unbind
     * skips them.
     */
    private View viewCheckEntries;
    private View viewCredits;
    private View viewJoin;
    private View viewPlayGames;
    private View viewSignIn;
    private View viewSignOut;
    private View viewAvatar;
    private View viewCamera;
    private View viewForgotPassword;

    public PlayersClubFragment_ViewBinding(final PlayersClubFragment target, View source) {
        this.target = target;

        // One variable is reused for each lookup that also needs a listener.
        View view;
        // The optional lookup gives null when the layout lacks the id, instead of failing.
        target.emailTextField = Utils.findOptionalViewAsType(source, R.id.textfield_email, "field 'emailTextField'", TextField.class);
        target.passwordTextField = Utils.findOptionalViewAsType(source, R.id.textfield_password, "field 'passwordTextField'", TextField.class);
        // The avatar is both a field and a click target, so it is looked up once, cast into the
        // field, and then given a listener if present.
        view = source.findViewById(R.id.imageview_avatar);
        target.avatarImageView = Utils.castView(view, R.id.imageview_avatar, "field 'avatarImageView'", CircleImageView.class);
        if (view != null) {
            viewAvatar = view;
            // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a
            // double tap runs a handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onAvatarClick();
                }
            });
        }
        target.nameTextView = Utils.findOptionalViewAsType(source, R.id.textview_name, "field 'nameTextView'", TextView.class);
        target.creditsTextView = Utils.findOptionalViewAsType(source, R.id.textview_credits, "field 'creditsTextView'", TextView.class);
        view = source.findViewById(R.id.button_signin);
        if (view != null) {
            viewSignIn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onSignInButtonClick();
                }
            });
        }
        view = source.findViewById(R.id.button_join);
        if (view != null) {
            viewJoin = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onJoinButtonClick();
                }
            });
        }
        view = source.findViewById(R.id.textview_forgot_password);
        if (view != null) {
            viewForgotPassword = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onForgotPasswordClick();
                }
            });
        }
        // The camera icon and the avatar both call onAvatarClick, so tapping either starts the
        // same permission request.
        view = source.findViewById(R.id.imageview_camera);
        if (view != null) {
            viewCamera = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onAvatarClick();
                }
            });
        }
        view = source.findViewById(R.id.button_signout);
        if (view != null) {
            viewSignOut = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onSignOutButtonClick();
                }
            });
        }
        view = source.findViewById(R.id.button_credits);
        if (view != null) {
            viewCredits = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onCreditsButtonClick();
                }
            });
        }
        view = source.findViewById(R.id.button_check_entries);
        if (view != null) {
            viewCheckEntries = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onCheckEntriesButtonClick();
                }
            });
        }
        view = source.findViewById(R.id.button_play_games);
        if (view != null) {
            viewPlayGames = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onPlayGamesButtonClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        PlayersClubFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from keeping references to views of a layout that
        // is gone.
        target.emailTextField = null;
        target.passwordTextField = null;
        target.avatarImageView = null;
        target.nameTextView = null;
        target.creditsTextView = null;

        // Each listener captures target, so removing it from the view breaks the link from the
        // view back to the fragment.
        if (viewAvatar != null) {
            viewAvatar.setOnClickListener(null);
            viewAvatar = null;
        }
        if (viewSignIn != null) {
            viewSignIn.setOnClickListener(null);
            viewSignIn = null;
        }
        if (viewJoin != null) {
            viewJoin.setOnClickListener(null);
            viewJoin = null;
        }
        if (viewForgotPassword != null) {
            viewForgotPassword.setOnClickListener(null);
            viewForgotPassword = null;
        }
        if (viewCamera != null) {
            viewCamera.setOnClickListener(null);
            viewCamera = null;
        }
        if (viewSignOut != null) {
            viewSignOut.setOnClickListener(null);
            viewSignOut = null;
        }
        if (viewCredits != null) {
            viewCredits.setOnClickListener(null);
            viewCredits = null;
        }
        if (viewCheckEntries != null) {
            viewCheckEntries.setOnClickListener(null);
            viewCheckEntries = null;
        }
        if (viewPlayGames != null) {
            viewPlayGames.setOnClickListener(null);
            viewPlayGames = null;
        }
    }
}
