/*
 * Shows the account's draw entries in a vertical list with pull-to-refresh. On creation it builds
 * the adapter and then asks AccountPresenter to load the account. The presenter reports back
 * through showLoading and hideLoading, which drive the refresh spinner, through showDrawItems,
 * which replaces the list contents, and through showError. A pull repeats the same load. Errors
 * that need sign-in open a dialog leading to the players club with this screen as the return
 * target; other errors show a plain message.
 */
package com.accenture.montana.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.accenture.montana.di.ViewInjector;
import com.accenture.montana.presenter.AccountPresenter;
import com.accenture.montana.text.spans.StyledText;
import com.accenture.montana.util.DialogHelper;
import com.accenture.montana.util.Navigator;
import com.accenture.montana.view.activity.NavigationActivity;
import com.accenture.montana.view.adapter.DrawResultAdapter;
import com.accenture.montana.view.adapter.item.DrawResultModel;
import com.accenture.montana.view.contract.AccountView;
import com.intralot.montana.app.android.R;

import java.util.List;

public class CheckEntriesFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, AccountView
{
    /**
     * Filled by injectComponent and bound to this view there; onCreateView and onRefresh both call
     * it.
     */
    AccountPresenter presenter;

    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview_draws) RecyclerView drawsRecyclerView;

    private DrawResultAdapter adapter;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        final View view = inflateRootView( R.layout.fragment_check_entries, inflater, container );

        // The adapter must exist before loadAccount, because presenter callbacks such as showDrawItems
        // write into it.
        initViews();
        presenter.loadAccount();

        return view;
    }

    private void initViews()
    {
        setupRecyclerView();
        setRefreshListener();
    }

    private void setRefreshListener()
    {
        swipeRefreshLayout.setOnRefreshListener( this );
    }

    private void setupRecyclerView()
    {
        // The adapter starts with null items until the first showDrawItems call.
        adapter = new DrawResultAdapter( null );

        // A vertical, non-reversed layout, so the first draw item appears at the top.
        final LinearLayoutManager layoutManager =
            new LinearLayoutManager( getContext(), LinearLayoutManager.VERTICAL, false);

        drawsRecyclerView.setLayoutManager( layoutManager );
        drawsRecyclerView.setAdapter( adapter );
    }

    @Override
    protected void injectComponent( final ViewInjector viewInjector )
    {
        viewInjector.injectCheckEntriesFragment( this );
        bindPresenter( presenter, this );
    }

    @Override
    public void showLoading()
    {
        // The pull-to-refresh spinner also serves as the loading indicator, so the initial load
        // shows it too.
        swipeRefreshLayout.setRefreshing( true );
    }

    @Override
    public void hideLoading()
    {
        swipeRefreshLayout.setRefreshing( false );
    }

    @Override
    public void showDrawItems( final List<DrawResultModel> drawResultModels )
    {
        // Replaces the adapter's items with the presenter's list.
        adapter.setItems( drawResultModels );
    }

    @Override
    public void showError( final String message, boolean shouldSignIn )
    {
        // With shouldSignIn the presenter's message is ignored and a fixed not-signed-in dialog is
        // shown. Its sign-in button opens the players club with this screen's title under
        // returnFragment.
        if ( shouldSignIn )
        {
            DialogHelper.showDialogType2(
                getActivity(),
                new StyledText( getString( R.string.create_playslip_dialog_message_not_signed_in ) ),
                getString( R.string.create_playslip_dialog_sign_in ),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick( final View view )
                    {
                        final Bundle bundle = new Bundle();
                        bundle.putString( "returnFragment",
                                          getString( R.string.fragment_check_entries ) );
                        Navigator.navigate( getActivity(),
                                            NavigationActivity.class,
                                            false,
                                            getString( R.string.fragment_players_club ),
                                            bundle );
                    }
                },
                null, null
            );
        }
        else
        {
            // The cast picks the showMessage overload that takes a dismiss listener; passing null
            // means dismissal triggers nothing.
            showMessage( message, (DialogInterface.OnDismissListener) null );
        }
    }

    @Override
    public void onRefresh()
    {
        // Refresh repeats the initial load. The spinner is driven by the presenter through
        // showLoading and hideLoading.
        presenter.loadAccount();
    }
}
