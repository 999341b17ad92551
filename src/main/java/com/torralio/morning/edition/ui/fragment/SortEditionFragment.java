/*
 * Runs the screen where the reader sorts an edition's article cards, keeping or skipping each one
 * by swiping or with buttons. While the edition is downloading, bus events pass the progress to
 * the injected presenter, and the presenter drives the ViewFlipper through the SortEditionView
 * methods. Once the edition is on disk, displayArticles builds the card adapter and plays an intro
 * CardAnimation before the swipe stack is shown. Each card exit updates the adapter, then the
 * presenter, then analytics. When the selection ends, either a subscription incentive screen or
 * the selected-articles list follows. The static listeners hold the fragment only through
 * WeakReferences and return early once it is gone.
 */
package com.torralio.morning.edition.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torralio.android.analytics.Analytics;
import com.torralio.android.analytics.events.Page;
import com.torralio.android.common.extension.ContextKt;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.analytics.model.SelectionProperties;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.EnumCardStyle;
import com.torralio.morning.article.ui.activity.ArticleActivity;
import com.torralio.morning.article.ui.activity.SelectedArticlesListActivity;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.model.ContextualizedSubscriptionIncentive;
import com.torralio.morning.configuration.model.GenericSubscriptionIncentive;
import com.torralio.morning.configuration.model.SubscriptionIncentive;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.presenter.SortEditionPresenter;
import com.torralio.morning.edition.tools.injection.DaggerEditionsComponent;
import com.torralio.morning.edition.tools.injection.EditionsModule;
import com.torralio.morning.edition.ui.activity.SortEditionActivity;
import com.torralio.morning.edition.ui.adapter.CardArticleListAdapter;
import com.torralio.morning.edition.ui.animation.CardAnimation;
import com.torralio.morning.edition.ui.view.SortEditionView;
import com.torralio.morning.selection.model.PartialSelection;
import com.torralio.morning.transversal.listener.PurchaseEndListener;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.IncentiveScreenManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.DateUtils;
import com.torralio.morning.transversal.tools.bus.DownloadProgressEvent;
import com.torralio.morning.transversal.tools.bus.ExtractErrorEvent;
import com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent;
import com.torralio.morning.transversal.ui.fragment.BaseFragment;
import com.torralio.morning.transversal.ui.view.LoaderView;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.otto.Subscribe;
import com.squareup.phrase.Phrase;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Implements SortEditionView so the presenter can switch what is displayed, and
 * PurchaseEndListener so the purchase flow can make the free-month button clickable again.
 */
public class SortEditionFragment extends BaseFragment implements SortEditionView, PurchaseEndListener {

    /**
     * Child indices of mViewFlipper; setDisplayedChild selects children by position, so these
     * values must follow the order of the children in fragment_sort_edition.
     */
    private static final int DISPLAY_PROGRESS_BAR = 0;
    private static final int DISPLAY_ERROR = 1;
    private static final int DISPLAY_EMPTY_RESULTS = 2;
    private static final int DISPLAY_UPDATE_LAYOUT = 3;
    private static final int DISPLAY_CARD = 4;
    private static final int DISPLAY_SUBSCRIPTION_INCENTIVE = 5;
    /**
     * Serves as both the start offset of the progress bar fade-out and the duration of each
     * progress step, so the fade-out begins once a step's animation would have finished.
     */
    private static final int PROGRESS_BAR_ANIMATION_DURATION = 250;
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String EXTRA_EDITION = "extra_edition";
    private static final String EXTRA_ARTICLE_TO_OPEN = "extra_article_to_open";
    private static final String SKIP_EXPIRATION_DATE = "SKIP_EXPIRATION_DATE";
    @BindView(R.id.main_content)
    ViewFlipper mViewFlipper;
    @BindView(R.id.swipe_fling)
    SwipeFlingAdapterView mSwipeFlingAdapterView;
    @Inject
    EditionFileManager mEditionFileManager;
    @Inject
    EditionDownloaderManager mEditionDownloaderManager;
    @BindView(R.id.progress_bar)
    CircularProgressBar mProgressBar;
    @BindView(R.id.loader_view)
    LoaderView mLoaderView;
    @BindView(R.id.textview_keep_count)
    TextView mTextViewKeepCount;
    @BindView(R.id.textview_done)
    TypefaceTextView mTextViewDone;
    @BindView(R.id.textview_error_label)
    TextView errorLabelTextView;
    @BindView(R.id.layout_keep_count)
    ViewGroup mLayoutKeepCount;
    @BindView(R.id.layout_read_my_selection)
    LinearLayout mReadMySelectionLayout;
    @BindView(R.id.button_read_my_selection)
    TypefaceTextView mReadMySelectionButton;
    @BindView(R.id.button_enjoy_one_month_free)
    TypefaceTextView mEnjoyOneFreeMonthButton;
    @BindView(R.id.button_bar_layout)
    LinearLayout mLayoutControls;
    @BindView(R.id.textview_subscription_incentive_top)
    TypefaceTextView mSubscriptionIncentiveTopTextview;
    @BindView(R.id.textview_subscription_incentive_middle)
    TypefaceTextView mSubscriptionIncentiveMiddleTextview;
    @BindView(R.id.keep_button)
    TextView mKeepButton;
    @BindView(R.id.skip_button)
    TextView mSkipButton;
    @BindView(R.id.animation_layout)
    ViewGroup mAnimationLayout;
    @BindView(R.id.card_overlay)
    View mCardOverlay;
    @BindView(R.id.imageview_overlay)
    ImageView mImageOverlay;
    @BindView(R.id.button_undo)
    TextView mButtonUndo;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;
    @Inject
    PreferencesManager mPreferencesManager;
    @Inject
    IncentiveScreenManager mIncentiveScreenManager;
    @Inject
    protected ConfigurationManager mConfigurationManager;
    @Inject
    Analytics mAnalytics;
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    SortEditionPresenter mSortEditionPresenter;
    @Inject
    TagDispatcher mTagDispatcher;
    @Inject
    A4SUtils mA4SUtils;
    CardArticleListAdapter mArticlesAdapter;
    /**
     * tagArticle and the action sent in tagSelectionEnd only run while this value is non-null.
     */
    private String mXitiDateFormatted;
    /**
     * The keep and skip buttons set this to true just before they trigger a card exit, so tagSort
     * reports a button tag instead of a swipe tag; tagSort then resets it to false.
     */
    boolean mSortWithButton;
    /**
     * Set in onAttach only when the host activity implements the callback; while it is null, no
     * tutorial is shown after the intro animation.
     */
    private TutorialFragment.TutorialCallback mTutorialCallback;
    /**
     * Article passed in the arguments, to be opened once the intro animation ends; displayArticles
     * swaps it for the matching instance from the loaded list.
     */
    private Article mArticleToOpen;
    /**
     * Becomes true at the end of onViewCreated; the bus handlers ignore events until then, because
     * the views they lead to are not bound before that point.
     */
    private boolean mViewCreated;

    /**
     * Stores the edition, the optional article to open and the skip flag in the arguments;
     * onCreate throws if the edition key is absent.
     */
    public static SortEditionFragment newInstance(Edition edition, Article articleToOpen, boolean skipExpirationDate) {

        SortEditionFragment fragment = new SortEditionFragment();

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_EDITION, edition);
        args.putParcelable(EXTRA_ARTICLE_TO_OPEN, articleToOpen);
        args.putBoolean(SKIP_EXPIRATION_DATE, skipExpirationDate);

        fragment.setArguments(args);

        return fragment;
    }

    public SortEditionFragment() {
        // Empty constructor is required for fragment subclasses
    }

    /**
     * Calls into the injected presenter, so injection must already have filled
     * mSortEditionPresenter by this point. A host that lacks TutorialCallback only produces a
     * warning, and the tutorial step is skipped.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mSortEditionPresenter.attachView(this);
        if(activity instanceof TutorialFragment.TutorialCallback){
            mTutorialCallback = (TutorialFragment.TutorialCallback) activity;
        } else {
            Timber.w("Activity calling TutorialFragment should implements TutorialCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws when there are no arguments at all or when the edition key was never put.
        if (getArguments() == null || !getArguments().containsKey(EXTRA_EDITION)) {
            throw new IllegalArgumentException("A non-null Edition must be passed in arguments of " +
                    "SortEditionFragment.");
        }
        Edition edition = getArguments().getParcelable(EXTRA_EDITION);
        mArticleToOpen = getArguments().getParcelable(EXTRA_ARTICLE_TO_OPEN);
        // getBoolean falls back to false when the key is missing; the result is autoboxed.
        Boolean skipExpirationDate = getArguments().getBoolean(SKIP_EXPIRATION_DATE);
        // The edition has to be set here because onViewCreated and initToolbar read it back
        // through getEdition.
        mSortEditionPresenter.setEdition(edition);
        mSortEditionPresenter.setSkipExpirationDate(skipExpirationDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sort_edition, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before initView and the presenter callbacks, since both touch the bound
        // fields.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        // An edition already on disk goes straight to the update check or the article fetch.
        // Otherwise the presenter shows the loader, and progress then arrives through the bus
        // handlers below.
        if (mEditionFileManager.isDownloaded(mSortEditionPresenter.getEdition())) {
            showDownloadedView();
        } else {
            mSortEditionPresenter.showLoader();
        }
        mViewCreated = true;
    }

    @Override
    public void onStop() {
        // The partial selection is saved every time the fragment stops, so displayArticles can
        // later resume from its current position.
        super.onStop();
        mSortEditionPresenter.savePartialSelection();
    }

    @Override
    public void onDetach() {
        // After this the presenter stops calling into this view. The adapter and the swipe view
        // are cleared, so the fling listeners, which check mArticlesAdapter, return early from
        // then on.
        mSortEditionPresenter.detachView();
        mSwipeFlingAdapterView = null;
        mArticlesAdapter = null;
        super.onDetach();
    }

    @Override
    protected void injectGraph() {
        // Builds the editions component on top of the application component and fills every
        // @Inject field of this fragment.
        super.injectGraph();

        DaggerEditionsComponent.builder()
                .appComponent(MorningApplication.getAppComponent())
                .editionsModule(new EditionsModule())
                .build()
                .inject(this);
    }

    @Override
    public void fadeOutProgressBar() {
        // The fade-out starts after a 250 ms offset, and its listener calls showDownloadedView at
        // the end, which moves the screen from download progress to the content.
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.abc_fade_out);
        fadeOut.setAnimationListener(new ProgressFinishedCallback());
        fadeOut.setStartOffset(PROGRESS_BAR_ANIMATION_DURATION);
        mProgressBar.startAnimation(fadeOut);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void fadeInProgressBar(long animationDuration) {
        // The bar is made visible before the fade-in begins; the start offset comes from the
        // caller.
        mProgressBar.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.abc_fade_in);
        fadeIn.setStartOffset(animationDuration);
        mProgressBar.startAnimation(fadeIn);
    }

    @Override
    public void updateProgressBar(int progress) {
        // Animates the bar to the new value over 250 ms.
        mProgressBar.setProgressWithAnimation(progress, (long) PROGRESS_BAR_ANIMATION_DURATION);
    }

    @Override
    public void updateKeepCount(int keepCount) {
        // The count is compared as text, so the pulse only plays on a change: with "3" shown, a
        // call with 3 does nothing, while a call with 4 sets "4" and starts scale_and_revert on
        // the keep-count layout.
        if (!mTextViewKeepCount.getText().equals(String.valueOf(keepCount))) {
            mTextViewKeepCount.setText(String.valueOf(keepCount));
            Animation scaleAndRevertAnimation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
                    R.anim.scale_and_revert);

            mLayoutKeepCount.startAnimation(scaleAndRevertAnimation);
        }
    }

    @Override
    public void displayLoading() {
        // Shows the loader child and starts its animation.
        mViewFlipper.setDisplayedChild(DISPLAY_PROGRESS_BAR);
        mLoaderView.launchAnimation();

    }

    @Override
    public void displayArticles(List<Article> articles, PartialSelection partialSelection) {
        // Does nothing when the fragment is not added. Each call builds a new adapter that
        // replaces the previous one.
        if (isAdded()) {
            if (mViewFlipper.getDisplayedChild() != DISPLAY_CARD) {
                mViewFlipper.setDisplayedChild(DISPLAY_CARD);
            }
            tagEdition();
            // The adapter gets the edition's directory on disk so it can load card content from
            // it; partialSelection lets it restore earlier decisions.
            mArticlesAdapter = new CardArticleListAdapter(getActivity(), mSwipeFlingAdapterView,
                    articles, mEditionFileManager.getDirectory(mSortEditionPresenter.getEdition()),
                    partialSelection);

            mSwipeFlingAdapterView.setAdapter(mArticlesAdapter);
            mSwipeFlingAdapterView.setFlingListener(new OnFlingListener(this));
            mSwipeFlingAdapterView.setOnItemClickListener(new OnCardClickListener(this));

            // Only the first card is tagged here; every later card is tagged in
            // OnFlingListener.removeFirstObjectInAdapter when the card above it leaves.
            if (!articles.isEmpty()) {
                tagArticle(articles.get(0));
            }

            // The swipe stack stays hidden while the intro CardAnimation plays;
            // AnimationFinishedListener reveals it and enables the buttons.
            mSwipeFlingAdapterView.setVisibility(View.GONE);

            if (mArticleToOpen != null) {
                // We need to update the reference of the article to open to be sure the correct
                // article will be open after the animation.
                int index = articles.indexOf(mArticleToOpen);
                // indexOf returns -1 when the article is not in the list; the instance from the
                // arguments is then kept.
                if (index >= 0) {
                    mArticleToOpen = articles.get(index);
                }
            }
            // With no partial selection the animation starts from card 0; otherwise it starts at
            // the saved position, so a resumed sort picks up where it stopped.
            int currentPosition = 0;
            if (partialSelection != null) {
                currentPosition = partialSelection.getCurrentPosition();
            }
            CardAnimation animation = new CardAnimation(getActivity().getApplicationContext(), articles, mAnimationLayout,
                    mEditionFileManager.getDirectory(mSortEditionPresenter.getEdition()), currentPosition);
            animation.setListener(new AnimationFinishedListener(this));
            animation.animate();
        }
    }

    /**
     * Sends the "selection" page with the edition's properties and the screen width, but only when
     * the edition has amplitude properties.
     */
    private void tagEdition() {
        Edition edition = mSortEditionPresenter.getEdition();
        if (edition != null && edition.getAmplitudeProperties() != null) {
            mAnalytics.page(new Page(
                    "selection",
                    new SelectionProperties(edition.getAmplitudeProperties().getProperties(), ContextKt.screenWidthPixels(requireActivity()))
            ));
        }
    }

    @Override
    public void showToolbar(boolean show) {
        // Hides the toolbar with GONE, so it takes no space in the layout.
        mToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void displayError(SortEditionPresenter.ErrorType errorType) {
        if (isAdded()) {
            // Error types other than these two leave the earlier label text in place, but the
            // flipper still switches to the error child.
            switch (errorType) {

                case NETWORK_ERROR:
                    errorLabelTextView.setText(R.string.error_cannot_fetch_edition);
                    break;
                case EXPIRED_EDITION_ERROR:
                    errorLabelTextView.setText(R.string.error_edition_expired);
                    break;
                default:
                    break;
            }
            mViewFlipper.setDisplayedChild(DISPLAY_ERROR);
        }
    }

    @Override
    public void displayEmptyResult() {
        // Shows the empty-results child only while the fragment is added.
        if (isAdded()) {
            mViewFlipper.setDisplayedChild(DISPLAY_EMPTY_RESULTS);
        }
    }

    @Override
    public void notifyPurchaseFinished() {
        // Restores the clickable state that OneFreeMonthClickListener checks before it starts a
        // purchase.
        mEnjoyOneFreeMonthButton.setClickable(true);
    }

    @Override
    public void onSelectionFinished(Edition edition, int selectedArticlesCount, int restrictedSelectedArticlesCount) {
        // Choosing the screen: when at least one restricted article was kept, the manager is asked
        // for a screen with that flag set. A CONTEXTUALIZED screen carries the restricted count,
        // for example 2, and any other screen uses a generic incentive. When no incentive is due,
        // the "done" label appears only if at least one article was kept, and the list opens after
        // a delay. The end of the selection is tagged in both branches.
        if (isAdded()) {
            // Count finished selections
            mPreferencesManager.incrementSelectionFinishedCount();

            IncentiveScreenManager.Screen screenToDisplay = mIncentiveScreenManager.getIncentiveScreenToDisplay(restrictedSelectedArticlesCount > 0);

            if (mIncentiveScreenManager.shouldDisplaySubscriptionIncentiveScreen(screenToDisplay)) {
                SubscriptionIncentive incentive;
                if (IncentiveScreenManager.Screen.CONTEXTUALIZED.equals(screenToDisplay)) {
                    incentive = new ContextualizedSubscriptionIncentive(restrictedSelectedArticlesCount);
                } else {
                    incentive = new GenericSubscriptionIncentive();
                }
                prepareSubscriptionIncentiveView(edition, incentive);
                mTagDispatcher.tagSubscriptionIncentiveDisplayed(incentive);

            } else {
                // With a count of zero the label stays hidden, but the list activity is still
                // launched.
                if (selectedArticlesCount != 0) {
                    mTextViewDone.setVisibility(View.VISIBLE);
                }
                startSelectedArticlesListActivityWithDelay(edition);
            }
            tagSelectionEnd(selectedArticlesCount);
        }
    }

    private void prepareSubscriptionIncentiveView(Edition edition, SubscriptionIncentive incentive) {
        // Flips to the incentive child and hides the keep counter, so the counter no longer shows
        // on the teaser.
        tagIncentiveScreen(edition);
        mViewFlipper.setDisplayedChild(DISPLAY_SUBSCRIPTION_INCENTIVE);
        mLayoutKeepCount.setVisibility(View.GONE);
        mSubscriptionIncentiveMiddleTextview.setText(getIncentiveMiddleText());
        mEnjoyOneFreeMonthButton.setOnClickListener(new OneFreeMonthClickListener(incentive));
        mReadMySelectionButton.setOnClickListener(new ReadMySelectionClickListerner(edition));
        // Only a contextualized incentive sets the top text; a generic one keeps whatever the
        // layout already holds.
        if (IncentiveScreenManager.Screen.CONTEXTUALIZED.equals(incentive.getScreenType())) {
            setContextualizedSubscriptionIncentiveTopText(((ContextualizedSubscriptionIncentive) incentive).getNumberOfRestrictedSelectedArticles());
        }
    }

    /**
     * Sends the "end_of_selection_teaser" page. The properties are copied into a fresh map, which
     * stays empty when the edition's property map is null.
     */
    private void tagIncentiveScreen(Edition edition) {
        if (edition != null && edition.getAmplitudeProperties() != null) {
            Map<String, String> props = new HashMap<>();
            if (edition.getAmplitudeProperties() != null && edition.getAmplitudeProperties().getProperties() != null) {
                props.putAll(edition.getAmplitudeProperties().getProperties());
            }
            mAnalytics.page(new Page(
                    "end_of_selection_teaser",
                    new SelectionProperties(props, ContextKt.screenWidthPixels(requireActivity()))
            ));
        }
    }

    private void startSelectedArticlesListActivityWithDelay(final Edition edition) {
        // new Handler() binds to the looper of the calling thread, and the delay is the platform's
        // long animation time. getActivity is checked because the fragment may have been detached
        // before the runnable runs; finishing the host afterwards closes the sort screen behind
        // the list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    SelectedArticlesListActivity.launchActivityInWithRightToLeftAnimation(getActivity(), edition);
                    getActivity().finish();
                }
            }
        }, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    private void setContextualizedSubscriptionIncentiveTopText(int numberOfRestrictedSelectedArticles) {
        // getQuantityText picks the plural form for the count, and Phrase fills the {count}
        // placeholder; Phrase throws when a key is missing from the pattern, so every plural form
        // must contain {count}. The result is then parsed as HTML.
        String topText = Phrase.from(getResources().getQuantityText(R.plurals.text_subscription_incentive_contextualized, numberOfRestrictedSelectedArticles))
                .put("count", numberOfRestrictedSelectedArticles)
                .format()
                .toString();
        CharSequence contextualizedText = Html.fromHtml(topText);
        mSubscriptionIncentiveTopTextview.setText(contextualizedText);
    }

    private Spanned getIncentiveMiddleText() {
        // The middle text is also stored as HTML markup and parsed before display.
        return Html.fromHtml(getString(R.string.text_subscription_incentive_middle));
    }

    /**
     * Bus handler: a finished extraction lets the presenter complete the progress.
     */
    @Subscribe
    public void onExtractSuccessEvent(ExtractSuccessEvent event) {
        if (mViewCreated) {
            mSortEditionPresenter.finishProgression();
        }
    }

    @Subscribe
    public void onExtractErrorEvent(ExtractErrorEvent event) {
        // An extraction failure is shown as a network error.
        if (mViewCreated) {
            displayError(SortEditionPresenter.ErrorType.NETWORK_ERROR);
        }
    }

    @Subscribe
    public void onDownloadProgressEvent(DownloadProgressEvent event) {
        if (mViewCreated) {
            // Passes the raw download progress value straight to the presenter.
            int progress = event.getProgress();
            mSortEditionPresenter.updateProgression(progress);
        }
    }

    @OnClick({2131231208, 2131230783, 2131230781})
    void onKioskClick() {
        // Records the kiosk click and closes the host activity; all three bound views share this
        // handler.
        mA4SUtils.setKiosqueClicked();
        getActivity().finish();
    }

    @OnClick(R.id.button_undo)
    void onUndoClick() {
        // A non-null animation on the overlay means an undo is still playing, so the click is
        // ignored; UndoAnimationListener clears the animation when it ends. When the adapter
        // returns no revert animation, nothing happens and nothing is tagged.
        if (mCardOverlay.getAnimation() == null && mArticlesAdapter != null) {
            Animation animation = mArticlesAdapter.getLastSortedArticleRevertAnimation();
            if (animation != null) {
                animation.setAnimationListener(new UndoAnimationListener(this));
                mCardOverlay.startAnimation(animation);
                mAnalyticsManager.sendNavigation(getString(R.string.xiti_navigation_sort_edition_button_cancel));
            }
        }
    }

    /**
     * Handles Click on Keep Button or Drop Button
     */
    @OnClick(R.id.keep_button)
    void keepArticle() {
        // The button flag is set before the exit is triggered because selectRight leads to
        // onRightCardExit, where tagSort reads it. An alpha of 1 shows the keep indicator fully,
        // and the counter is activated as during a right swipe.
        mSortWithButton = true;
        if (mArticlesAdapter != null) mArticlesAdapter.setAlphaOnSelectedViewIndicator(1);
        mTextViewKeepCount.setActivated(true);
        mSwipeFlingAdapterView.getTopCardListener().selectRight();
    }

    @OnClick(R.id.skip_button)
    void skipArticle() {
        // Mirror of keepArticle: an alpha of -1 shows the skip indicator, and selectLeft leads to
        // onLeftCardExit.
        mSortWithButton = true;
        if (mArticlesAdapter != null) mArticlesAdapter.setAlphaOnSelectedViewIndicator(-1);
        mSwipeFlingAdapterView.getTopCardListener().selectLeft();
    }

    @OnClick(2131230789)
    void onUpdateVersionClick() {
        try {
            String appPackageName = getActivity().getPackageName();
            if (appPackageName != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        } catch (ActivityNotFoundException e) {
            // Google Play is non accessible
            Timber.e(e, "Market Intent not found");
        }
    }

    @OnClick(R.id.layout_keep_count)
    void onFolderKeepCountClick() {
        // The selection is saved before the list opens in partial-selection mode, so the list can
        // work from the current progress.
        mSortEditionPresenter.savePartialSelection();
        SelectedArticlesListActivity.launchActivityWithPartialSelection(getActivity(),mSortEditionPresenter.getEdition());
    }

    @OnClick(2131230786)
    void onRetryButton() {
        // The toolbar is hidden even when the manager's helper or the downloader is missing and
        // nothing else happens.
        showToolbar(false);
        if (null != mConfigurationManager.getHelper() && null != mEditionDownloaderManager) {
            List<Edition> editions = mConfigurationManager.getHelper().getEditionsList();
            Edition mostRecentEdition = Edition.Companion.getMostRecentEdition(editions);
            Edition downloadedEdition = mEditionDownloaderManager.getMostRecentDownloadedEdition(editions);
            // When the newest edition is already the most recent downloaded one, only the article
            // list is fetched again; otherwise a download starts (when the downloader requires
            // one) and the loader is shown.
            if (mostRecentEdition != null && mostRecentEdition.equals(downloadedEdition)) {
                mSortEditionPresenter.fetchListItems();
            } else {
                mEditionDownloaderManager.downloadMostRecentEditionIfRequired();
                displayLoading();
            }
        }
    }

    void displayUpdateLayout() {
        // Shown instead of the cards when a newer reader version is available.
        mViewFlipper.setDisplayedChild(DISPLAY_UPDATE_LAYOUT);
    }

    void initView() {
        initToolbar();
    }

    /**
     * Initialize the toolbar.
     */
    void initToolbar() {
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

            if (null != mSortEditionPresenter.getEdition().getDate()) {
                String title = DateUtils.format(getActivity(), R.string.date_formatter_title, mSortEditionPresenter.getEdition().getDate());
                if (null != title) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
                    title = title.substring(0, 1).toUpperCase() + title.substring(1);
                    mToolBarTitle.setText(title);
                }
            }

        }
    }

    void showDownloadedView() {
        // When a newer reader version exists, the update prompt replaces the article fetch; either
        // way the toolbar is set up again.
        if (mSortEditionPresenter.newReaderVersionAvailable()) {
            displayUpdateLayout();
        } else {
            mSortEditionPresenter.fetchListItems();
        }
        initToolbar();
    }

    /**
     * BRAND-style cards send an autopromo impression. Every other card sends a page named after
     * its title, or after its keyword when the title is empty.
     */
    void tagArticle(Article article) {

        if (null != mXitiDateFormatted && null != article) {

            if (!EnumCardStyle.BRAND.equals(article.getCardStyle())) {
                String xitiTrack = !TextUtils.isEmpty(article.getTitle()) ? article.getTitle() : article.getKeyword();
                mAnalyticsManager.sendPageNormalized(getString(R.string.xiti_page_card_displayed_in_sort_edition, mXitiDateFormatted, xitiTrack));

            } else {
                mAnalyticsManager.sendAutoPromoShown(getString(R.string.xiti_page_autopromo_branding_article_campaign_id), null);
            }
        }
    }

    /**
     * The fling listener calls the presenter's onCardKeep or onCardSkip before this method, so the
     * position check reads the position after that update; a position of 1 marks the first sorted
     * card and starts selection tracking. mSortWithButton is reset even when the fragment is not
     * added.
     */
    void tagSort(boolean isKept) {
        if (isAdded()) {
            int buttonXitiString;
            int swipeXitiString;
            if (isKept) {
                buttonXitiString = R.string.xiti_navigation_sort_edition_button_keep;
                swipeXitiString = R.string.xiti_navigation_sort_edition_swipe_keep;
            } else {
                buttonXitiString = R.string.xiti_navigation_sort_edition_button_skip;
                swipeXitiString = R.string.xiti_navigation_sort_edition_swipe_skip;
            }

            if (mSortWithButton) {
                mAnalyticsManager.sendNavigation(getString(buttonXitiString));
            } else {
                mAnalyticsManager.sendNavigation(getString(swipeXitiString));
            }

            // First card tagged
            if (mSortEditionPresenter.getCurrentPosition() == 1) {
                mA4SUtils.trackStartSelection();
                mTagDispatcher.tagSelectionStarted();
            }
        }
        mSortWithButton = false;
    }

    /**
     * The action tag needs mXitiDateFormatted, but selection tracking always ends here and the end
     * date is always recorded.
     */
    private void tagSelectionEnd(int count) {
        if (null != mXitiDateFormatted) {
            mAnalyticsManager.sendAction(getString(R.string.xiti_action_done, mXitiDateFormatted, String.valueOf(count)));
        }

        // Stop selection track.
        mA4SUtils.trackEndSelection();
        mA4SUtils.setEndSelectionDate(DateTime.now().toDate());
    }

    @SuppressWarnings("deprecation")
    private void updateTextColor(TextView button, int color) {
        // Compares with the current default color so setTextColor is skipped when nothing would
        // change.
        if (button.getTextColors().getDefaultColor() != color) {
            button.setTextColor(color);
        }
    }

    @SuppressWarnings("deprecation")
    private void resetButtons() {
        // Puts both buttons back to the neutral color, deactivates the counter and refreshes the
        // undo button; this runs after each card exit and when the scroll returns to 0.
        updateTextColor(mKeepButton, getResources().getColor(R.color.negative));
        updateTextColor(mSkipButton, getResources().getColor(R.color.negative));
        mTextViewKeepCount.setActivated(false);
        verifyUndoButtonState();
    }

    private void verifyUndoButtonState() {
        // Undo is enabled only once at least one card has been sorted: position 0 disables it, and
        // 1 or more enables it.
        boolean empty = mSortEditionPresenter.getCurrentPosition() > 0;
        mButtonUndo.setEnabled(empty);
    }

    private void displayArticle(Article article) {
        // Opens the article with SORT_EDITION as its source, but only while the fragment is added.
        if (isAdded()) {
            ArticleActivity.launchActivity(getActivity(), mSortEditionPresenter.getEdition(), article, AnalyticsManager.From.SORT_EDITION);
        }
    }

    /**
     * Starts the purchase through the host, which must be a SortEditionActivity for the cast to
     * succeed. The fragment is passed as the PurchaseEndListener, and the click is ignored while
     * the button is not clickable.
     */
    private class OneFreeMonthClickListener implements View.OnClickListener {
        private SubscriptionIncentive mSubscriptionIncentive;

        public OneFreeMonthClickListener(SubscriptionIncentive subscriptionIncentive) {
            mSubscriptionIncentive = subscriptionIncentive;
        }

        @Override
        public void onClick(View view) {
            if (view.isClickable()) {
                ((SortEditionActivity) SortEditionFragment.this.getActivity()).startPurchase(SortEditionFragment.this, mSubscriptionIncentive);
            }
        }
    }

    /**
     * Opens the selected-articles list but, unlike startSelectedArticlesListActivityWithDelay,
     * leaves the sort activity open.
     */
    private class ReadMySelectionClickListerner implements View.OnClickListener {
        private Edition mEdition;

        public ReadMySelectionClickListerner(Edition edition) {
            mEdition = edition;
        }

        @Override
        public void onClick(View view) {
            SelectedArticlesListActivity.launchActivityInWithRightToLeftAnimation(getActivity(), mEdition);
        }
    }

    /**
     * Inner class holding an implicit reference to the fragment. Only the end of the progress
     * fade-out matters: it shows the downloaded view.
     */
    class ProgressFinishedCallback implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showDownloadedView();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * A tap on the top card opens the adapter's current article; the index and item arguments are
     * not used.
     */
    static class OnCardClickListener implements SwipeFlingAdapterView.OnItemClickListener{

        private final WeakReference<SortEditionFragment> mFragmentReference;

        private OnCardClickListener(SortEditionFragment fragment) {
            mFragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClicked(int i, Object o) {
            SortEditionFragment fragment = mFragmentReference.get();
            if (fragment != null) {
                Article article = fragment.mArticlesAdapter.getCurrentArticle();
                if (null != article) {
                    fragment.displayArticle(article);
                }
            }
        }
    }

    /**
     * Runs once the intro animation is over. The getView check makes sure the bound views still
     * exist before they are touched.
     */
    static class AnimationFinishedListener implements CardAnimation.AnimationFinishedListener{

        private final WeakReference<SortEditionFragment> mSortEditionFragment;

        private AnimationFinishedListener(SortEditionFragment fragment) {
            mSortEditionFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onAnimationFinished() {
            SortEditionFragment fragment = mSortEditionFragment.get();
            if (fragment != null && fragment.getView() != null) {
                if (fragment.mTutorialCallback != null) {
                    // The tutorial is shown before the swipe stack becomes visible.
                    fragment.mTutorialCallback.displayTutorial();
                }
                fragment.mSwipeFlingAdapterView.setVisibility(View.VISIBLE);
                fragment.mAnimationLayout.setVisibility(View.GONE);
                // The intro views are removed so the animation layout holds nothing once it is
                // hidden.
                fragment.mAnimationLayout.removeAllViews();
                fragment.mKeepButton.setEnabled(true);
                fragment.mSkipButton.setEnabled(true);
                fragment.verifyUndoButtonState();

                // The requested article opens on top of the now ready sort screen.
                if (null != fragment.mArticleToOpen) {
                    fragment.displayArticle(fragment.mArticleToOpen);
                }
            }
        }
    }

    /**
     * Drives the overlay used while a sorted card is brought back.
     */
    static class UndoAnimationListener implements Animation.AnimationListener{

        private final WeakReference<SortEditionFragment> mFragmentReference;

        private UndoAnimationListener(SortEditionFragment fragment) {
            mFragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void onAnimationStart(Animation animation) {
            SortEditionFragment fragment = mFragmentReference.get();
            if (fragment != null) {
                // Set view available for animation (used during animation action)
                Bitmap imageBitmap = fragment.mArticlesAdapter.getLastSortedArticleBitmap();
                if (imageBitmap != null) {
                    fragment.mImageOverlay.setImageBitmap(imageBitmap);
                }
                fragment.mCardOverlay.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            SortEditionFragment fragment = mFragmentReference.get();
            if (fragment != null && fragment.isAdded()) {
                // getPreviousArticle is read before the adapter's own undo runs, and the presenter
                // is told about the undo first.
                fragment.mSortEditionPresenter.undo(fragment.mArticlesAdapter.getPreviousArticle());
                fragment.mArticlesAdapter.undo();
                fragment.mCardOverlay.setVisibility(View.INVISIBLE);
                // Clearing the animation reopens onUndoClick, which ignores clicks while one is
                // set.
                fragment.mCardOverlay.setAnimation(null);

                // The card now on top is tagged again, and the undo button is refreshed for the
                // new position.
                fragment.tagArticle(fragment.mArticlesAdapter.getCurrentArticle());
                fragment.verifyUndoButtonState();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Turns the swipe library's callbacks into sort actions. A left exit means skip and a right
     * exit means keep; each exit updates the adapter, then the presenter, then the tags, and
     * finally resets the buttons.
     */
    static class OnFlingListener implements SwipeFlingAdapterView.onFlingListener {

        private final WeakReference<SortEditionFragment> mFragmentReference;

        private OnFlingListener(SortEditionFragment fragment) {
            mFragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void removeFirstObjectInAdapter() {
            SortEditionFragment fragment = mFragmentReference.get();
            if (fragment != null && fragment.mArticlesAdapter != null) {
                // A card leaving means the next one is shown, so the next article is tagged here.
                fragment.tagArticle(fragment.mArticlesAdapter.getNextArticle());
            }
        }

        @Override
        public void onLeftCardExit(Object dataObject) {
            SortEditionFragment fragment = mFragmentReference.get();
            if (fragment != null && fragment.mArticlesAdapter != null) {
                fragment.mArticlesAdapter.onCardSkip();
                fragment.mSortEditionPresenter.onCardSkip();
                fragment.tagSort(false);
                fragment.resetButtons();
            }
        }

        @Override
        public void onRightCardExit(Object dataObject) {
            SortEditionFragment fragment = mFragmentReference.get();
            if (fragment != null && fragment.mArticlesAdapter != null) {
                fragment.mArticlesAdapter.onCardKeep();
                fragment.mSortEditionPresenter.onCardKeep();
                fragment.tagSort(true);
                fragment.resetButtons();
            }
        }

        @Override
        public void onAdapterAboutToEmpty(int itemsInAdapter) {
            // Needed
        }

        @SuppressWarnings("unused")
        @Override
        public void onScroll(float scroll) {
            // The sign of scroll picks the highlight: 0.4 colors the keep button and activates the
            // counter, -0.4 colors the skip button and deactivates the counter, and exactly 0
            // resets both buttons.
            SortEditionFragment fragment = mFragmentReference.get();
            if (fragment != null && fragment.mArticlesAdapter != null) {
                fragment.mArticlesAdapter.setAlphaOnSelectedViewIndicator(scroll);

                if (scroll == 0) {
                    fragment.resetButtons();

                } else if (scroll > 0f) {
                    fragment.updateTextColor(fragment.mKeepButton, fragment.getResources().getColor(R.color.keep));
                    fragment.mTextViewKeepCount.setActivated(true);

                } else if (scroll < 0f) {
                    fragment.updateTextColor(fragment.mSkipButton, fragment.getResources().getColor(R.color.drop));
                    fragment.mTextViewKeepCount.setActivated(false);
                }
            }
        }
    }
}
