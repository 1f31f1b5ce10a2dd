/*
 * Intro screen: a ViewPager filled by IntroPagerAdapter, a CircleIndicator and a skip button.
 * onCreate sets the layout before building the adapter, because viewPager and indicator are used
 * right after it. The skip click, wired by IntroActivity_ViewBinding, calls
 * presenter.setIntroShown(true) and then moves to HomeActivity.
 */
package com.accenture.montana.view.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.presenter.NotificationPresenter;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.adapter.IntroPagerAdapter;
import com.accenture.montana.view.contract.MenuView;
import com.intralot.montana.app.android.R;

import me.relex.circleindicator.CircleIndicator;

public class IntroActivity extends BaseActivity implements MenuView {

	@BindView(R.id.viewpager)ViewPager viewPager;
	@BindView(R.id.indicator) CircleIndicator indicator;

	NotificationPresenter presenter;

	private IntroPagerAdapter pagerAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_intro, false);
		pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The indicator is linked after setAdapter, so it sees the pager with its adapter already
		// in place.
		indicator.setViewPager(viewPager);
	}

	@Override
	protected void injectDependencies(ViewInjector component) {
		component.injectIntroActivity(this);
		// presenter must be set by injectIntroActivity first; otherwise attachPresenter and the
		// skip handler receive null.
		attachPresenter(presenter, this);
	}

	@OnClick(R.id.button_skip)
	void onSkipButtonClick() {
		// Skipping the intro marks it shown before leaving.
		presenter.setIntroShown(true);
		Navigator.navigate(this, HomeActivity.class, true, null, null);
	}

}
