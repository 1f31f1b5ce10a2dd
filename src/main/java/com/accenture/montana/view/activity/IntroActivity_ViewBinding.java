/*
 * Binds IntroActivity's views and skip click. The constructor writes viewPager and indicator
 * straight into the activity's fields, checked as ViewPager and CircleIndicator, and sends
 * skip-button clicks to onSkipButtonClick. unbind may run once; it nulls those fields and detaches
 * the listener.
 */
package com.accenture.montana.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intralot.montana.app.android.R;

import me.relex.circleindicator.CircleIndicator;

public class IntroActivity_ViewBinding implements Unbinder {
	private IntroActivity target;

	private View skipButton;

	public IntroActivity_ViewBinding(final IntroActivity target, View source) {
		this.target = target;
		View view;
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
		target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
		view = Utils.findRequiredView(source, R.id.button_skip, "method 'onSkipButtonClick'");
		skipButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The clicked view is dropped because onSkipButtonClick takes no argument.
				target.onSkipButtonClick();
			}
		});
	}

	@Override
	public void unbind() {
		// A local copy keeps the activity reachable after this.target is cleared, so its fields
		// can still be nulled.
		IntroActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.indicator = null;
		skipButton.setOnClickListener(null);
		skipButton = null;
	}
}
