/*
 * Shows the list of editions in a RecyclerView inside a ViewFlipper that switches between
 * progress, error, empty and list screens, acting as the view half of an MVP pair with
 * EditionsListPresenter. The presenter is attached in onAttach and detached in onDetach. Lifecycle
 * callbacks, the refresh menu item and Otto bus events call into the presenter, and the presenter
 * calls back the display and start methods here. Download, read and selection click events are
 * passed to the presenter, while extraction results only redraw the adapter. A boolean argument
 * decides whether the adapter and the divider decoration are set up for a subscription header.
 */
package com.torralio.morning.edition.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torralio.android.analytics.Analytics;
import com.torralio.android.analytics.events.Page;
import com.torralio.android.common.extension.ContextKt;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.analytics.model.KioskProperties;
import com.torralio.morning.article.ui.activity.SelectedArticlesListActivity;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.presenter.EditionsListPresenter;
import com.torralio.morning.edition.tools.bus.DownloadEditionClickEvent;
import com.torralio.morning.edition.tools.bus.ReadEditionClickEvent;
import com.torralio.morning.edition.tools.bus.ReadSelectionClickEvent;
import com.torralio.morning.edition.tools.injection.DaggerEditionsComponent;
import com.torralio.morning.edition.tools.injection.EditionsModule;
import com.torralio.morning.edition.ui.activity.EditionsListActivity;
import com.torralio.morning.edition.ui.activity.SortEditionActivity;
import com.torralio.morning.edition.ui.adapter.EditionsListAdapter;
import com.torralio.morning.edition.ui.view.EditionsListView;
import com.torralio.morning.transversal.tools.bus.ExtractErrorEvent;
import com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent;
import com.torralio.morning.transversal.ui.fragment.BaseFragment;
import com.torralio.morning.transversal.ui.view.ColorItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to list available editions and subscription to future editions
 */
public class EditionsListFragment extends BaseFragment implements EditionsListView {

    /**
     * Constants
     */
    private static final String EXTRA_SUBSCRIPTION_EDITION = "extra_subscription_header";

    /**
     * Indices into the ViewFlipper's children, passed to setDisplayedChild, so they must follow
     * the order of the children declared under main_content in fragment_editions_list.
     */
    private static final int DISPLAY_PROGRESS_BAR = 0;
    private static final int DISPLAY_ERROR = 1;
    private static final int DISPLAY_EMPTY_RESULTS = 2;
    private static final int DISPLAY_LIST = 3;

    /**
     * Field-injected by the component built in injectGraph, so these fields must stay
     * package-visible and are null until injection has run.
     */
    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    Analytics mAnalytics;

    /**
     * Layout
     */
    @BindView(R.id.main_content)
    ViewFlipper mViewFlipper;
    @BindView(R.id.list_editions)
    RecyclerView mRecyclerView;
    /**
     * Created in onViewCreated; onStart, onResume and the bus handlers dereference it without a
     * null check, so they rely on the view having been created first.
     */
    private EditionsListAdapter mAdapter;

    /**
     * Injected
     */
    @Inject
    EditionsListPresenter mEditionsListPresenter;

    /**
     * Read in onCreate, so injection must be complete before onCreate runs or the teaser check
     * throws.
     */
    @Inject
    ConfigurationManager mConfigurationManager;

    /**
     * Whether the subscription header is displayed
     */
    private boolean mDisplaySubscriptionHeader;

    /**
     * Instantiate a new {@link EditionsListFragment}
     *
     * @return a {@link EditionsListFragment}
     */
    public static EditionsListFragment newInstance(boolean displaySubscriptionHeader) {
        // Passing the flag through arguments rather than a field lets it be restored when the
        // system recreates the fragment with the no-argument constructor.
        EditionsListFragment fragment = new EditionsListFragment();

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SUBSCRIPTION_EDITION, displaySubscriptionHeader);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Base constructor
     */
    public EditionsListFragment() {
        super();

        // Activate options menu
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header is shown only when the caller asked for it and a teaser message is
        // configured; with no arguments or a null teaser the flag keeps its default false, so
        // newInstance(true) with no teaser still shows no header.
        if (getArguments() != null && mConfigurationManager.getHelper().getTeaserMessage() != null) {
            mDisplaySubscriptionHeader = getArguments().getBoolean(EXTRA_SUBSCRIPTION_EDITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates the new view
        return inflater.inflate(R.layout.fragment_editions_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, getActivity());

        // Layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it skips re-measuring itself on updates.
        mRecyclerView.setHasFixedSize(true);

        ColorItemDecoration dividerItemDecoration = new ColorItemDecoration(getResources().getDrawable(R.drawable.separator_primary));

        // The same flag configures both the divider decoration and the adapter, so the two must be
        // changed together to stay consistent about the header.
        if (mDisplaySubscriptionHeader) {
            dividerItemDecoration.shouldHandleHeader();
        }

        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // Set adapter
        mAdapter = new EditionsListAdapter(getActivity(), mDisplaySubscriptionHeader);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // xiti
        mAnalyticsManager.sendPageNormalized(getString(R.string.xiti_page_kiosk));

        // Analytics track kiosk
        mAnalytics.page(new Page("kiosque",
                new KioskProperties(ContextKt.screenWidthPixels(requireActivity()))));

        // Fetches only when the adapter holds nothing, so restarting the fragment keeps an already
        // loaded list instead of fetching again; onViewCreated runs before onStart, so mAdapter is
        // non-null here.
        if (mAdapter.getItemCount() == 0) {
            mEditionsListPresenter.fetchListItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on each resume so rows reflect edition changes made while the fragment
        // was in the background.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Attaching here and detaching in onDetach covers the whole time the fragment is attached, so
     * presenter callbacks can arrive before the view exists; the display methods guard with
     * isVisible or isAdded for that reason.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Attach the fragment to the P of the MVP
        mEditionsListPresenter.attachView(this);
    }

    @Override
    public void onDetach() {
        // Detach the fragment to the P of the MVP
        mEditionsListPresenter.detachView();

        // The presenter drops its reference to this view before the fragment leaves its activity.
        super.onDetach();
    }

    /**
     * Callback for the Download button click event
     *
     * @param event the received {@link DownloadEditionClickEvent}
     */
    @Subscribe
    public void onDownloadEditionClick(DownloadEditionClickEvent event) {
        // Each click handler passes the event's edition straight to the presenter, which answers
        // through the start and display methods below.
        mEditionsListPresenter.onDownloadEditionClick(event.getEdition());
    }

    /**
     * Callback for the Read edition button click event
     *
     * @param event the received {@link ReadEditionClickEvent}
     */
    @Subscribe
    public void onReadEditionClickEvent(ReadEditionClickEvent event) {
        mEditionsListPresenter.onReadEditionClick(event.getEdition());
    }

    /**
     * Callback for the Read selection button click event
     *
     * @param event the received {@link ReadSelectionClickEvent}
     */
    @Subscribe
    public void onReadSelectionClickEvent(ReadSelectionClickEvent event) {
        mEditionsListPresenter.onReadSelectionClick(event.getEdition());
    }

    /**
     * Callback for the end of the extracting process
     *
     * @param event The received {@link ExtractSuccessEvent}.
     */
    @Subscribe
    public void onExtractSuccessEvent(ExtractSuccessEvent event) {
        // Extraction success and failure both only redraw all rows, leaving the adapter to show
        // each edition's new state.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Callback for the extracting process when an error occurs
     *
     * @param event The received {@link ExtractErrorEvent}.
     */
    @Subscribe
    public void onExtractErrorEvent(ExtractErrorEvent event) {
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEditionListUpdateNeeded(EditionsListActivity.EditionListUpdateEvent event) {
        // Asks the presenter to update the list rather than fetch it from scratch, the same path
        // as the refresh menu item.
        refreshList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Returning true consumes the refresh item; any other item falls through to the
            // superclass.
            case R.id.menu_refresh:
                refreshList();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void injectGraph() {
        super.injectGraph();

        // Builds an editions component from the application component plus a fresh EditionsModule
        // and fills this fragment's @Inject fields, after super.injectGraph has run.
        DaggerEditionsComponent.builder()
                .appComponent(MorningApplication.getAppComponent())
                .editionsModule(new EditionsModule())
                .build().inject(this);
    }

    @Override
    public void displayLoading() {
        // isVisible is false when the fragment is detached, hidden or has no attached view, so
        // loading, error, empty and navigation calls made at those times are dropped rather than
        // touching views.
        if (isVisible()) {
            mViewFlipper.setDisplayedChild(DISPLAY_PROGRESS_BAR);
        }
    }

    @Override
    public void displayResultList(List<Edition> list) {
        // Uses isAdded instead of isVisible so results arriving while the fragment is hidden are
        // still stored in the adapter; scrolling to position 0 makes a refreshed list start at its
        // first edition.
        if (isAdded()) {
            mViewFlipper.setDisplayedChild(DISPLAY_LIST);
            mAdapter.setEditionsList(list);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void displayError() {
        if (isVisible()) {
            mViewFlipper.setDisplayedChild(DISPLAY_ERROR);
        }
    }

    @Override
    public void displayErrorRetrievingEdition() {
        if (isVisible()) {
            Toast.makeText(getActivity(), R.string.error_retrieving_edition, Toast.LENGTH_SHORT).show();

            // We must refresh the adapter to let the user try again to read the edition
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void displayErrorUpdatingList() {
        if (isVisible()) {
            Toast.makeText(getActivity(), R.string.error_editions_list_loading, Toast.LENGTH_SHORT).show();

            // We must refresh the adapter to let the user try again to read the edition
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void displayEmptyResult() {
        if (isVisible()) {
            mViewFlipper.setDisplayedChild(DISPLAY_EMPTY_RESULTS);
        }
    }

    @Override
    public void startSortEditionActivity(Edition edition) {
        if (isVisible()) {
            SortEditionActivity.launchActivityInFromKiosk(getActivity(), edition);
        }
    }

    @Override
    public void startSelectedArticlesListActivity(Edition edition) {
        if (isVisible()) {
            SelectedArticlesListActivity.launchActivityInWithAlphaAnimation(getActivity(), edition);
        }
    }

    @Override
    public void notifyEditionStatusChanged(Edition edition) {
        // mAdapter is checked because a status change can be reported before onViewCreated has
        // created the adapter.
        if (isVisible() && mAdapter != null) {
            mAdapter.notifyEditionStatusChanged(edition);
        }
    }

    void setAdapter(EditionsListAdapter adapter) {
        // Replaces only the field; the RecyclerView keeps the adapter it was given in
        // onViewCreated, and a later onViewCreated overwrites this value.
        mAdapter = adapter;
    }

    /**
     * Refresh the list.
     */
    void refreshList() {
        mEditionsListPresenter.updateListItems();
    }

}
