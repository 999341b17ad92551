/*
 * Shows an edition's selected articles in a RecyclerView and acts as the view for
 * SelectedArticlesListPresenter. The arguments give an edition, a partial flag and an optional
 * article to open, and onCreate passes the first two to the presenter. Once the views are bound
 * and the edition is on disk, or later when an extract-success bus event arrives, initView asks
 * the presenter to fetch items. The presenter answers through the display callbacks, which switch
 * the ViewFlipper and install the adapter and scroll listeners. Otto bus events from the list
 * drive sharing, surveys, opening articles and read tracking, and analytics pages and actions are
 * sent along the way.
 */
package com.torralio.morning.article.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torralio.android.analytics.Analytics;
import com.torralio.android.analytics.MapProperties;
import com.torralio.android.analytics.events.Page;
import com.torralio.android.common.extension.ContextKt;
import com.torralio.android.share.ShareUtils;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.analytics.model.SelectionProperties;
import com.torralio.morning.article.manager.EditionReadWatcherManager;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.presenter.SelectedArticlesListPresenter;
import com.torralio.morning.article.tools.bus.ReadItemEvent;
import com.torralio.morning.article.tools.bus.ShareEvent;
import com.torralio.morning.article.tools.injection.ArticlesModule;
import com.torralio.morning.article.tools.injection.DaggerArticlesComponent;
import com.torralio.morning.article.ui.activity.ArticleActivity;
import com.torralio.morning.article.ui.activity.SelectedArticlesListActivity;
import com.torralio.morning.article.ui.adapter.SelectedArticlesListAdapter;
import com.torralio.morning.article.ui.holder.ShareViewHolder;
import com.torralio.morning.article.ui.holder.SurveyViewHolder;
import com.torralio.morning.article.ui.view.SelectedArticlesListView;
import com.torralio.morning.configuration.model.Share;
import com.torralio.morning.configuration.model.ShareMessage;
import com.torralio.morning.configuration.model.SubscriptionIncentive;
import com.torralio.morning.configuration.model.Survey;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.tools.bus.ArticleClickEvent;
import com.torralio.morning.edition.tools.bus.SurveyClickEvent;
import com.torralio.morning.edition.tools.bus.SurveyClosedEvent;
import com.torralio.morning.edition.ui.activity.EditionsListActivity;
import com.torralio.morning.edition.ui.activity.SortEditionActivity;
import com.torralio.morning.transversal.listener.PurchaseEndListener;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.BrandedArticleManager;
import com.torralio.morning.transversal.tools.DateUtils;
import com.torralio.morning.transversal.tools.bus.ExtractErrorEvent;
import com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent;
import com.torralio.morning.transversal.ui.fragment.BaseFragment;
import com.torralio.morning.transversal.ui.view.SpaceItemDecoration;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SelectedArticlesListFragment extends BaseFragment implements SelectedArticlesListView,
        SelectedArticlesListAdapter.SubscriptionFromIncentiveListener {

    private static final String EXTRA_ARTICLE_TO_OPEN = "extra_article_to_open";
    static final String EXTRA_EDITION = "extra_edition";
    static final String EXTRA_PARTIAL = "extra_partial";

    /**
     * Indices of the ViewFlipper children, so their order must match the order of the children in
     * fragment_selected_articles_list: progress bar, error, empty state, then the list.
     */
    static final int DISPLAY_PROGRESS_BAR = 0;
    static final int DISPLAY_ERROR = 1;
    static final int DISPLAY_EMPTY_RESULTS = 2;
    static final int DISPLAY_LIST = 3;

    @BindView(R.id.list_articles)
    RecyclerView mRecyclerView;

    @BindView(R.id.main_content)
    ViewFlipper mViewFlipper;

    @BindView(R.id.textview_number_subjects)
    TypefaceTextView mTextViewNumberSubjects;

    @BindView(R.id.textview_subjects_to_read)
    TypefaceTextView mTextViewSubjects;

    /**
     * Header drawn over the top of the list; the scroll listener fades it and swaps its z-order
     * with the RecyclerView.
     */
    @BindView(R.id.layout_fixed_header)
    View mLayoutFixedHeader;

    @BindView(R.id.layout_start_over_non_empty_selection)
    View mLayoutStartOver;

    @BindView(R.id.textview_start_over_non_empty_selection)
    TextView mTextViewStartOver;

    /**
     * Created only by initView; TopButtonOnScrollListener does nothing while it is still null.
     */
    protected LinearLayoutManager mLayoutManager;

    protected SelectedArticlesListAdapter mSelectedArticlesListAdapter;

    @Inject
    SelectedArticlesListPresenter mSelectedArticlesListPresenter;

    @Inject
    Picasso picasso;

    @Inject
    ShareUtils mShareUtils;

    @Inject
    A4SUtils mA4SUtils;

    @Inject
    AnalyticsManager mAnalyticsManager;

    @Inject
    Analytics mAnalytics;

    @Inject
    EditionFileManager mEditionFileManager;

    @Inject
    BrandedArticleManager mBrandedArticleManager;

    /**
     * Edition read from the arguments; it may be null, and onStart and onStartOverClick skip their
     * work in that case.
     */
    protected Edition mEditionWithoutComplements;

    private boolean mPartial;

    /**
     * Set once onViewCreated has bound the views, so bus events that arrive earlier do not touch
     * views that are not yet bound.
     */
    private boolean mViewCreated;

    @Inject
    EditionReadWatcherManager mEditionReadWatcherManager;

    /**
     * Specific Article to open after loading
     */
    private Article mArticleToOpen;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param edition  The {@link com.torralio.morning.edition.model.Edition}
     *                 model to display information
     * @param articleToOpen Article to open once the list is loaded, may be null
     * @return A new instance of fragment SelectedArticlesListFragment.
     */
    public static SelectedArticlesListFragment newInstance(Edition edition, boolean partial, Article articleToOpen) {
        // Passing a null articleToOpen is allowed, since putParcelable stores null and onCreate
        // then reads null back.
        SelectedArticlesListFragment fragment = new SelectedArticlesListFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_EDITION, edition);
        args.putBoolean(EXTRA_PARTIAL, partial);
        args.putParcelable(EXTRA_ARTICLE_TO_OPEN, articleToOpen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Grab the argument passed to the fragment
        if (getArguments() == null) {
            throw new IllegalArgumentException(getClass().getSimpleName()
                    + " must be instantiated with newInstance() "
                    + "method and provide a not-null directory path");
        }
        mEditionWithoutComplements = getArguments().getParcelable(EXTRA_EDITION);
        mPartial = getArguments().getBoolean(EXTRA_PARTIAL);
        mArticleToOpen = getArguments().getParcelable(EXTRA_ARTICLE_TO_OPEN);
        // The presenter needs the edition and the partial flag before fetchListItems runs from
        // initView.
        mSelectedArticlesListPresenter.setEdition(mEditionWithoutComplements);
        mSelectedArticlesListPresenter.setPartial(mPartial);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Send page Xiti
        if (mEditionWithoutComplements != null) {
            // Nothing is sent when there is no edition or the date cannot be formatted; otherwise
            // the page name depends on whether the selection is partial.
            String date = DateUtils.format(getActivity(),
                    R.string.date_formatter_xiti, mEditionWithoutComplements.getDate());
            if (date != null) {
                int page = mPartial ? R.string.xiti_page_partial_selection : R.string.xiti_page_complete_selection;
                mAnalyticsManager.sendPageNormalized(getString(page, date));

                if ( mEditionWithoutComplements != null) {
                   mAnalytics.page(new Page("selection",new MapProperties()));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_selected_articles_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the @BindView fields by looking them up from the host activity's view hierarchy.
        ButterKnife.bind(this, getActivity());
        // If the edition is not yet extracted, the list is built later by onExtractSuccessEvent;
        // an ExtractErrorEvent shows the error state instead.
        if (mEditionFileManager.isDownloaded(mEditionWithoutComplements)) {
            initView();
        }
        mViewCreated = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter gets this fragment as its view when the fragment is attached and loses it
        // again in onDetach.
        mSelectedArticlesListPresenter.attachView(this);
    }

    @Override
    public void onDetach() {
        mSelectedArticlesListPresenter.detachView();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // displayResultList adds four scroll listeners each time it runs, and they hold references
        // to this fragment's views, so they are removed together with the view.
        mRecyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @OnClick(R.id.textview_open_kiosk)
    public void onOpenKioskClick() {
        EditionsListActivity.launchActivity(getActivity());
    }

    @OnClick({R.id.textview_start_over_empty_selection, R.id.textview_start_over_non_empty_selection})
    public void onStartOverClick() {
        if (mEditionWithoutComplements == null) {
            return;
        }
        // A partial selection is removed through the presenter before sorting starts again in a
        // new task; a completed selection is re-sorted without being removed first.
        if(mPartial) {
            mSelectedArticlesListPresenter.removePartialSelection();
            SortEditionActivity.launchActivityInNewTaskFromPartialSelection(
                    getActivity(), mEditionWithoutComplements);
        } else {
            SortEditionActivity.launchActivityFromSelectionCompleted(
                    getActivity(), mEditionWithoutComplements);
        }
        // getActivity() is still used above to launch the next screen, so finishing the host comes
        // after that.
        getActivity().finish();
        mAnalyticsManager.sendNavigation(getString(R.string.xiti_navigation_selected_articles_button_start_over));
    }

    @Override
    protected void injectGraph() {
        super.injectGraph();
        DaggerArticlesComponent.builder()
                .appComponent(MorningApplication.getAppComponent())
                .articlesModule(new ArticlesModule())
                .build()
                .inject(this);
    }

    /**
     * The display methods below are the presenter's callbacks; each one only switches the
     * ViewFlipper child, apart from displayResultList.
     */
    @Override
    public void displayLoading() {
        mViewFlipper.setDisplayedChild(DISPLAY_PROGRESS_BAR);
    }

    @Override
    public void displayResultList(int position, List<Article> articles, Survey firstSelfSurvey, List<Survey> threeSelfSurveys, Share share) {
        // Skipped when the fragment is no longer attached, because getResources() and
        // getActivity() need a host.
        if (isAdded()) {
            // The header count comes from the branded-article manager rather than from
            // articles.size(), and the same number picks the plural form of the subjects text.
            int realArticleCount = mBrandedArticleManager.getRealSelectedArticleCount(articles);
            mTextViewNumberSubjects.setText(String.valueOf(realArticleCount));
            mTextViewSubjects.setText(getResources()
                    .getQuantityText(R.plurals.subjects_to_read, realArticleCount));
            // Replaces the placeholder adapter that initView created with one filled with the
            // articles, surveys, share item and starting position.
            mSelectedArticlesListAdapter = new SelectedArticlesListAdapter(getActivity(), articles, firstSelfSurvey,
                    mEditionFileManager.getDirectory(mEditionWithoutComplements),
                    share,
                    threeSelfSurveys,
                    position,
                    this
            );
            mRecyclerView.setAdapter(mSelectedArticlesListAdapter);

            // Parallax for surveys, z-order and header fade, pausing Picasso while dragging, and
            // showing or hiding the share item at the end of the list.
            mRecyclerView.addOnScrollListener(new SurveyParallaxScrollListener());
            mRecyclerView.addOnScrollListener(new TopButtonOnScrollListener(SelectedArticlesListFragment.this));
            mRecyclerView.addOnScrollListener(new PicassoOnScrollListener(this, picasso));
            mRecyclerView.addOnScrollListener(new AppShareOnScrollListener());

            mViewFlipper.setDisplayedChild(DISPLAY_LIST);
            tagEdition();
            // The read watcher is set up only once articles are shown, using the edition date and
            // the two listener classes below.
            initEditionReadWatcher();

            // Opening the requested article goes through the presenter, the same way as a tap on
            // that article.
            if (mArticleToOpen != null) {
                mSelectedArticlesListPresenter.articleClicked(mArticleToOpen);
            }
        }
    }

    private void tagEdition(){
        Edition selection = mSelectedArticlesListPresenter.getEdition();
        // Tagged only when the presenter's edition carries analytics properties; the screen width
        // in pixels is sent with them.
        if (selection != null && selection.getAmplitudeProperties() != null) {
            mAnalytics.page(new Page("user_selection",
                    new SelectionProperties(selection.getAmplitudeProperties().getProperties(), Integer.valueOf(ContextKt.screenWidthPixels(requireActivity())))));
        }
    }

    @Override
    public void displayError() {
        mViewFlipper.setDisplayedChild(DISPLAY_ERROR);
    }

    @Override
    public void displayEmptyResult() {
        mViewFlipper.setDisplayedChild(DISPLAY_EMPTY_RESULTS);
    }

    @Override
    public void displayArticle(int position, Edition edition) {
        // Tells ArticleActivity whether it was opened from a partial or a complete selection list.
        AnalyticsManager.From from = mPartial ?
                AnalyticsManager.From.PARTIAL_SELECTED_ARTICLES_LIST
                : AnalyticsManager.From.COMPLETE_SELECTED_ARTICLES_LIST;
        ArticleActivity.launchActivity(getActivity(), edition, position, from);
    }

    @Override
    public void sendFacebookSharingAnalytics() {
        mAnalyticsManager.sendAction(getString(R.string.xiti_action_app_sharing_facebook));
    }

    @Override
    public void purchaseSubscriptionFromIncentive(PurchaseEndListener endListener, SubscriptionIncentive subscriptionIncentive) {
        ((SelectedArticlesListActivity) getActivity()).purchaseSubscription(endListener, subscriptionIncentive);
    }

    /**
     * Called through the Otto bus; it returns early when the event has no share or type, or when
     * the fragment has no activity.
     */
    @Subscribe
    public void onShareClicked(ShareEvent shareEvent) {
        FragmentActivity activity = getActivity();
        Share share = shareEvent.getShare();
        if (share == null || shareEvent.getType() == null || activity == null) {
            return;
        }
        switch (shareEvent.getType()) {
            case FACEBOOK:
                // Facebook sharing is left to the presenter, while Twitter and generic sharing are
                // handled in this fragment.
                mSelectedArticlesListPresenter.shareOnFacebook(share);
                break;
            case TWITTER:
                shareOnTwitter(share);
                break;
            case GENERIC:
                shareWithGenericApps(activity, share.getGenericMessage());
                break;
        }
    }

    @Subscribe
    public void onArticleClicked(ArticleClickEvent articleClickEvent) {
        if (articleClickEvent.getArticle() != null) {
            mSelectedArticlesListPresenter.articleClicked(articleClickEvent.getArticle());
        }
    }

    @Subscribe
    public void onSurveyClickEvent(SurveyClickEvent event) {
        Survey survey = event.getSurvey();
        // The presenter is told about the click before the survey URL is opened with ACTION_VIEW;
        // a survey with no URL is ignored.
        if (survey != null
                && !TextUtils.isEmpty(survey.getUrl())) {
            mSelectedArticlesListPresenter.surveyClicked(survey);
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(survey.getUrl())));
        }
    }

    @Subscribe
    public void onSurveyClosedEvent(SurveyClosedEvent event) {
        Survey survey = event.getSurvey();
        if (survey != null) {
            // The survey is removed from the adapter first, then the presenter records that it was
            // closed.
            mSelectedArticlesListAdapter.removeSurvey(survey);
            mSelectedArticlesListPresenter.surveyClosed(survey);
        }
    }

    @Subscribe
    public void onReadItemEvent(ReadItemEvent event) {
        // The watcher is updated even when no adapter exists yet, so read progress is not lost
        // before the list is shown.
        mEditionReadWatcherManager.onNewItemRead(event.getReadItemId());

        if (mSelectedArticlesListAdapter != null) {
            mSelectedArticlesListAdapter.markArticleAsRead(event.getReadItemId());
        }
    }

    @Subscribe
    public void onExtractSuccessEvent(ExtractSuccessEvent event) {
        if (mViewCreated) {
            initView();
        }
    }

    @Subscribe
    public void onExtractErrorEvent(ExtractErrorEvent event) {
        if (mViewCreated) {
            displayError();
        }
    }

    /**
     * The Twitter action is recorded only when ShareUtils reports that sharing started.
     */
    void shareOnTwitter(Share share) {
        String tweetMessage = share.getTwitterMessage().getText();
        if (mShareUtils.shareOnTwitter(tweetMessage)) {
            mAnalyticsManager.sendAction(
                    getString(R.string.xiti_action_app_sharing_twitter));
        }
    }

    /**
     * Builds a text/plain ACTION_SEND chooser; when shareMessage is null the intent has no text or
     * subject, and the generic action is still recorded.
     */
    void shareWithGenericApps(Context context, ShareMessage shareMessage) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        if (shareMessage != null) {
            share.putExtra(Intent.EXTRA_TEXT, shareMessage.getText());
            share.putExtra(Intent.EXTRA_SUBJECT, shareMessage.getTitle());
        }
        share.setType("text/plain");
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share_lmm)));
        mAnalyticsManager.sendAction(getString(R.string.xiti_action_app_sharing_generic));
    }

    /**
     * Keeps the fragment through a WeakReference, so the listener does not keep a fragment alive
     * once it is gone.
     */
    private static class TopButtonOnScrollListener extends RecyclerView.OnScrollListener {

        private final WeakReference<SelectedArticlesListFragment> mFragment;

        private int mInitialFirstVisibleElementTop;

        TopButtonOnScrollListener(SelectedArticlesListFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            SelectedArticlesListFragment fragment = mFragment.get();
            if (fragment == null
                    || !fragment.isAdded()
                    || fragment.mLayoutManager == null) {
                return;
            }
            // Only the first attached child matters: its top edge decides the z-order and its
            // adapter position decides the header alpha.
            View child = fragment.mLayoutManager.getChildAt(0);
            if (child == null) {
                return;
            }
            int childTop = child.getTop();
            int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
            bringClickableViewToTop(fragment, childTop);
            setHeaderAlpha(fragment, childAdapterPosition, childTop);
        }

        private void bringClickableViewToTop(SelectedArticlesListFragment fragment, int childTop) {
            ViewGroup parent = (ViewGroup) fragment.mRecyclerView.getParent();
            if (parent == null) {
                return;
            }
            // Threshold is the start-over layout's top plus the text view's bottom. For example,
            // with 100 and 50, a first child whose top is 120 puts the list in front; at 160 the
            // fixed header goes in front.
            if (childTop <= (fragment.mLayoutStartOver.getTop() + fragment.mTextViewStartOver.getBottom())) {
                if (!isBroughtToFront(parent, fragment.mRecyclerView)) {
                    bringChildToFront(parent, fragment.mRecyclerView);
                }
            } else {
                if (!isBroughtToFront(parent, fragment.mLayoutFixedHeader)) {
                    bringChildToFront(parent, fragment.mLayoutFixedHeader);
                }
            }
        }

        /**
         * When item 0 first shows with a nonzero top, that top becomes the reference. Later, alpha
         * = childTop / reference, so a reference of 200 and a top of 100 give 0.5. Once item 0
         * scrolls away, the header is made fully transparent.
         */
        private void setHeaderAlpha(SelectedArticlesListFragment fragment, int childAdapterPosition, int childTop) {
            if (childAdapterPosition == 0) {
                if (mInitialFirstVisibleElementTop == 0) {
                    mInitialFirstVisibleElementTop = childTop;
                }
                if (childTop >= 0) {
                    float alpha = (float) childTop / mInitialFirstVisibleElementTop;
                    fragment.mLayoutFixedHeader.setAlpha(alpha);
                }
            } else if (fragment.mLayoutFixedHeader.getAlpha() != 0) {
                fragment.mLayoutFixedHeader.setAlpha(0);
            }
        }

        /**
         * A ViewGroup draws its last child on top, and bringToFront moves a view to that last
         * index.
         */
        private boolean isBroughtToFront(ViewGroup parent, View child) {
            return parent.indexOfChild(child) == parent.getChildCount() - 1;
        }

        private void bringChildToFront(ViewGroup parent, View child) {
            child.bringToFront();
            // Before API 19, bringToFront does not relayout and redraw the parent by itself, so
            // both are requested here.
            if (Build.VERSION.SDK_INT < 19) {
                parent.requestLayout();
                parent.invalidate();
            }
        }

    }

    private static class PicassoOnScrollListener extends RecyclerView.OnScrollListener {

        private final WeakReference<SelectedArticlesListFragment> mFragmentWeakReference;
        private final WeakReference<Picasso> picassoWeakReference;

        public PicassoOnScrollListener(SelectedArticlesListFragment fragment, Picasso picasso) {
            mFragmentWeakReference = new WeakReference<>(fragment);
            picassoWeakReference = new WeakReference<>(picasso);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            SelectedArticlesListFragment listFragment = mFragmentWeakReference.get();
            if (listFragment == null || !listFragment.isAdded()) {
                return;
            }
            // Picasso requests tagged tag_picasso are paused while the user drags and resumed when
            // the list stops; the settling state leaves them as they are.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    picassoWeakReference.get().resumeTag("tag_picasso");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    picassoWeakReference.get().pauseTag("tag_picasso");
                    break;
            }
        }
    }

    /**
     * Acts only when the last adapter item holds a ShareViewHolder.
     */
    private static class AppShareOnScrollListener extends RecyclerView.OnScrollListener {

        public AppShareOnScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastCompletelyVisibleItem = manager.findLastCompletelyVisibleItemPosition();
            int lastVisibleItem = manager.findLastVisibleItemPosition();
            SelectedArticlesListAdapter adapter = (SelectedArticlesListAdapter) recyclerView.getAdapter();
            // With 10 items, a last fully visible position of 9 starts the show animation, and a
            // last visible position of 8 hides the item. If item 9 is only partly visible, nothing
            // changes.
            if (lastCompletelyVisibleItem == adapter.getItemCount() - 1) {
                RecyclerView.ViewHolder viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(lastCompletelyVisibleItem);
                if (viewHolder instanceof ShareViewHolder) {
                    ((ShareViewHolder) viewHolder).startShowAnimation();
                }
            } else if (lastVisibleItem < adapter.getItemCount() - 1) {
                RecyclerView.ViewHolder viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
                if (viewHolder instanceof ShareViewHolder) {
                    ((ShareViewHolder) viewHolder).hide();
                }
            }
        }

    }

    private static class SurveyParallaxScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only the attached children are visited, so only survey holders on screen recompute
            // their parallax.
            for (int i = 0, l = recyclerView.getChildCount(); i < l; i++) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (holder instanceof SurveyViewHolder) {
                    ((SurveyViewHolder) holder).computeParallax();
                }
            }
        }
    }

    // ======================================
    // EDITION READ WATCHER
    // ======================================

    private void initEditionReadWatcher() {
        // Init EditionReadWatcherManager
        mEditionReadWatcherManager.setEditionDate(mEditionWithoutComplements.getDate());
        // Both listeners only forward to A4SUtils: one when all articles are read and one when the
        // first article is read.
        mEditionReadWatcherManager.setAllArticleReadListener(new OnAllArticleRead(this));
        mEditionReadWatcherManager.setFirstReadArticleListener(new OnFirstArticleRead(this));
    }

    /**
     * Inner class whose onRead returns early if the weakly held fragment has been collected, and
     * otherwise records the start of reading.
     */
    private class OnFirstArticleRead implements EditionReadWatcherManager.OnArticleRead {

        protected final WeakReference<SelectedArticlesListFragment> mFragmentWeakReference;

        public OnFirstArticleRead(SelectedArticlesListFragment fragment) {
            mFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onRead() {
            Timber.d("First article in selection has been read !");
            SelectedArticlesListFragment fragment = mFragmentWeakReference.get();
            if (fragment == null) {
                return;
            }
            mA4SUtils.trackSelectionReadingStart();
        }
    }

    /**
     * Same as OnFirstArticleRead, but it records the end of reading once the watcher reports the
     * whole selection as read.
     */
    private class OnAllArticleRead implements EditionReadWatcherManager.OnArticleRead {

        protected final WeakReference<SelectedArticlesListFragment> mFragmentWeakReference;

        public OnAllArticleRead(SelectedArticlesListFragment fragment) {
            mFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onRead() {
            Timber.d("The whole selection has been read !");
            SelectedArticlesListFragment fragment = mFragmentWeakReference.get();
            if (fragment == null) {
                return;
            }
            mA4SUtils.trackSelectionReadingEnd();
        }
    }

    /**
     * Sets up the RecyclerView with an adapter that has no data yet, then asks the presenter to
     * load items. The result comes back through displayResultList, displayEmptyResult or
     * displayError.
     */
    private void initView() {
        mSelectedArticlesListAdapter = new SelectedArticlesListAdapter(getActivity(),
                null,
                null,
                null,
                this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Each call adds another SpaceItemDecoration using the list_margin dimension.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.list_margin)));
        mSelectedArticlesListPresenter.fetchListItems();
    }

}
