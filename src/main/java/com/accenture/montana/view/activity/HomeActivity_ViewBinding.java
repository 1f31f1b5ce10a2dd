/*
 * Binds HomeActivity's menu clicks for the span between construction and unbind. The constructor
 * looks up each button id inside source, stores the view in its own field, and sets a listener
 * that forwards the clicked view to target.onMenuButtonClick. unbind works once: it clears target,
 * then removes each listener and drops each view reference.
 */
package com.accenture.montana.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

/**
 * Wires the seven home buttons to onMenuButtonClick and keeps each view so unbind can detach it.
 */
public class HomeActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and nulled by unbind; a null value marks the binding as cleared.
	 */
	private HomeActivity target;

	private View scanTicketButton;
	private View gamesButton;
	private View playersClubButton;
	private View locateRetailerButton;
	private View createPlayslipButton;
	private View aboutButton;
	private View bonusPlayButton;

	/**
	 * source is the root searched for the ids. findRequiredView fails if an id is absent, and the
	 * quoted text describes the binding in that failure's message.
	 */
	public HomeActivity_ViewBinding(final HomeActivity target, View source) {
		this.target = target;
		View view;
		view = Utils.findRequiredView(source, R.id.button_bar_scan_ticket, "method 'onMenuButtonClick'");
		scanTicketButton = view;
		// DebouncingOnClickListener calls doClick instead of onClick and ignores clicks that
		// arrive too quickly after one it handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The view is passed through because onMenuButtonClick branches on its id; all
				// seven listeners share this body.
				target.onMenuButtonClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_games, "method 'onMenuButtonClick'");
		gamesButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMenuButtonClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_players_club, "method 'onMenuButtonClick'");
		playersClubButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMenuButtonClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_locate_retailer, "method 'onMenuButtonClick'");
		locateRetailerButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMenuButtonClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_create_playslip, "method 'onMenuButtonClick'");
		createPlayslipButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMenuButtonClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_about, "method 'onMenuButtonClick'");
		aboutButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMenuButtonClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_bonus_play, "method 'onMenuButtonClick'");
		bonusPlayButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMenuButtonClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		// A null target is the cleared marker, so a second call throws here before touching the
		// already-null view fields.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// Removing the listener stops later clicks from reaching the activity. The field is then
		// nulled so this binding no longer holds the view.
		scanTicketButton.setOnClickListener(null);
		scanTicketButton = null;
		gamesButton.setOnClickListener(null);
		gamesButton = null;
		playersClubButton.setOnClickListener(null);
		playersClubButton = null;
		locateRetailerButton.setOnClickListener(null);
		locateRetailerButton = null;
		createPlayslipButton.setOnClickListener(null);
		createPlayslipButton = null;
		aboutButton.setOnClickListener(null);
		aboutButton = null;
		bonusPlayButton.setOnClickListener(null);
		bonusPlayButton = null;
	}
}
