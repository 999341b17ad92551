/*
 * Builds one scrolling list that mixes article cards with optional rating, survey, share and
 * subscription-incentive cards, and turns taps on them into bus events or purchase requests. The
 * constructor injects the managers first, then builds a list of Item wrappers in a fixed order:
 * articles, rating, surveys, share, then the incentive. Each later step inserts relative to the
 * list the earlier steps produced. RecyclerView reads that list through getItemViewType,
 * onCreateViewHolder and onBindViewHolder. markArticleAsRead, removeSurvey and removeRating edit
 * the list in place and notify the affected position.
 */
package com.torralio.morning.article.ui.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.EnumCardStyle;
import com.torralio.morning.article.tools.bus.ShareEvent;
import com.torralio.morning.article.tools.injection.ArticlesModule;
import com.torralio.morning.article.tools.injection.DaggerArticlesComponent;
import com.torralio.morning.article.ui.holder.ShareViewHolder;
import com.torralio.morning.article.ui.holder.SubscriptionIncentiveViewHolder;
import com.torralio.morning.article.ui.holder.SurveyViewHolder;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.model.ContextualizedSubscriptionIncentive;
import com.torralio.morning.configuration.model.GenericSubscriptionIncentive;
import com.torralio.morning.configuration.model.Rating;
import com.torralio.morning.configuration.model.Share;
import com.torralio.morning.configuration.model.SubscriptionIncentive;
import com.torralio.morning.configuration.model.Survey;
import com.torralio.morning.edition.tools.bus.ArticleClickEvent;
import com.torralio.morning.edition.tools.bus.SurveyClickEvent;
import com.torralio.morning.edition.tools.bus.SurveyClosedEvent;
import com.torralio.morning.transversal.listener.PurchaseEndListener;
import com.torralio.morning.transversal.listener.RatingContainer;
import com.torralio.morning.transversal.manager.IncentiveScreenManager;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.manager.SurveyManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.tools.ArticlesListUtils;
import com.torralio.morning.transversal.ui.holder.CardViewHolder;
import com.torralio.morning.transversal.ui.holder.CardViewHolderHelper;
import com.torralio.morning.transversal.ui.view.AppRatingView;
import com.squareup.otto.Bus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectedArticlesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RatingContainer {

    /**
     * Article items report their card style's view type instead of ARTICLE_VIEW_TYPE. So the other
     * constants here must differ from every card-style view type, or onCreateViewHolder would send
     * a card into the wrong branch.
     */
    static final int ARTICLE_VIEW_TYPE = 111;
    static final int SURVEY_VIEW_TYPE = 222;
    static final int SHARE_VIEW_TYPE = 444;
    static final int SUBSCRIPTION_INCENTIVE_VIEW_TYPE = 555;

    static final int RATING_VIEW_TYPE = 333;

    /**
     * Every click listener below posts its event here; the adapter only posts and does not
     * subscribe in this code.
     */
    @Inject
    Bus mBus;

    @Inject
    ConfigurationManager mConfigurationManager;

    @Inject
    RatingManager mRatingManager;

    @Inject
    SurveyManager mSurveyManager;

    @Inject
    IncentiveScreenManager mIncentiveScreenManager;

    @Inject
    TagDispatcher mTagDispatcher;

    /**
     * Backing list for every adapter position. Each removal from it is paired with
     * notifyItemRemoved at the same index, which keeps RecyclerView's positions in step with the
     * list.
     */
    private final List<Item> mItemsList;

    /**
     * Application context, used to inflate the non-article views and to resolve the incentive text
     * without holding on to the caller's context.
     */
    private final Context mContext;

    private SubscriptionFromIncentiveListener mSubscriptionFromIncentiveListener;

    private final CardViewHolderHelper mCardViewHolderHelper;

    /**
     * Passes a null share, a null survey list and scroll position 0, so this form builds no share
     * item and no survey items.
     */
    public SelectedArticlesListAdapter(Context context, List<Article> articles, Survey survey, File pictureFileDirectory,
                                       SubscriptionFromIncentiveListener subscriptionFromIncentiveListener) {
        this(context, articles, survey, pictureFileDirectory, null, null, 0, subscriptionFromIncentiveListener);
    }

    public SelectedArticlesListAdapter(Context context, List<Article> articles, Survey survey, File pictureFileDirectory, Share share, List<Survey> surveys, int surveyScrollPosition,
                                       SubscriptionFromIncentiveListener subscriptionFromIncentiveListener) {
        // Injection must come before getItemsList, because addRatingItems, addSurveyItems and
        // addSubscriptionIncentive call the injected managers.
        DaggerArticlesComponent.builder()
                .appComponent(MorningApplication.getAppComponent())
                .articlesModule(new ArticlesModule())
                .build()
                .inject(this);
        mContext = context.getApplicationContext();
        mItemsList = getItemsList(articles, survey, share, surveys, surveyScrollPosition);
        // The card helper receives the caller's context as given, not the application context.
        mCardViewHolderHelper = new CardViewHolderHelper(context, pictureFileDirectory);
        mSubscriptionFromIncentiveListener = subscriptionFromIncentiveListener;
    }

    /**
     * Scans for the first unread article with this id, marks it read and rebinds only that
     * position, which shows the read filter through bindComplementsView. A matching article that
     * is already read is skipped without a notify, and the scan continues.
     */
    public void markArticleAsRead(int articleId) {
        for (int i = 0; i < mItemsList.size(); i++) {
            Item item = mItemsList.get(i);

            // only unread articles are updated and notified
            if (item.mType == ARTICLE_VIEW_TYPE && item.mArticle.getId() == articleId && !item.mArticle.isRead()) {
                item.mArticle.setRead(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Matches surveys by id, ignoring case. Only the first match is removed.
     */
    public void removeSurvey(Survey survey) {
        for (int i = 0; i < mItemsList.size(); i++) {
            Item item = mItemsList.get(i);

            if (item.mType == SURVEY_VIEW_TYPE && item.mSurvey.getId().equalsIgnoreCase(survey.getId())) {
                mItemsList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SURVEY_VIEW_TYPE:
                View contentViewSurvey = LayoutInflater.from(mContext).inflate(R.layout.list_item_survey, parent, false);
                return new SurveyViewHolder(contentViewSurvey);

            case SHARE_VIEW_TYPE:
                View contentViewShare = LayoutInflater.from(mContext).inflate(R.layout.list_item_share, parent, false);
                return new ShareViewHolder(contentViewShare);

            case RATING_VIEW_TYPE:
                // The root of view_app_rating_classic is an AppRatingView (view_app_rating is the current
                // app's card). Setting the container lets the view call removeRating on this adapter.
                AppRatingView contentViewRating = (AppRatingView) LayoutInflater.from(mContext).inflate(
                        R.layout.view_app_rating_classic,
                        parent,
                        false);
                contentViewRating.setContainer(this);
                // The rating view needs no per-position binding, so a bare holder is enough.
                return new DummyViewHolder(contentViewRating);

            case SUBSCRIPTION_INCENTIVE_VIEW_TYPE:
                View contentViewPurchaseFromTease = LayoutInflater.from(mContext).inflate(
                        R.layout.list_item_abo_inflow,
                        parent,
                        false);
                return new SubscriptionIncentiveViewHolder(contentViewPurchaseFromTease);

            // Here viewType is the card style's own view type from getItemViewType; fromViewType
            // maps it back to the style that picks the card's layout and holder.
            default:
                // ARTICLE_VIEW_TYPE
                EnumCardStyle cardStyle = EnumCardStyle.fromViewType(viewType);
                View contentView = mCardViewHolderHelper.inflateListItemView(parent, cardStyle);
                return mCardViewHolderHelper.getCardViewHolder(contentView, cardStyle);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = getItem(position);

        // Binding switches on the item's mType rather than the view type. The casts hold because
        // onCreateViewHolder built the holder from the same item's view type.
        switch (item.mType) {
            case SURVEY_VIEW_TYPE:
                bindSurveyViewHolder((SurveyViewHolder) holder, item.mSurvey);
                break;

            case SHARE_VIEW_TYPE:
                bindShareViewHolder((ShareViewHolder) holder, item.mShare);
                break;

            case SUBSCRIPTION_INCENTIVE_VIEW_TYPE:
                bindSubscriptionIncentiveViewHolder((SubscriptionIncentiveViewHolder) holder, item.mSubscriptionIncentive);
                break;

            case RATING_VIEW_TYPE:
                // nothing to do on rating
                break;

            default:
                // ARTICLE_VIEW_TYPE
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                getCardViewHolderHelper().onBindViewHolder(cardViewHolder, item.mArticle);
                bindComplementsView(cardViewHolder, item.mArticle);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        // Articles return their card style's view type, so cards of different styles get separate
        // view pools. Every other item returns its own type constant.
        return item.mType == ARTICLE_VIEW_TYPE ? item.mArticle.getCardStyle().getViewType() : item.mType;
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    /**
     * Called back by the AppRatingView given this adapter in onCreateViewHolder. It removes the
     * first rating item and notifies its position.
     */
    @Override
    public void removeRating() {
        for (int i = 0; i < mItemsList.size(); i++) {
            Item item = mItemsList.get(i);

            if (item.mType == RATING_VIEW_TYPE) {
                mItemsList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    Item getItem(int position) {
        return mItemsList.get(position);
    }

    static class DummyViewHolder extends RecyclerView.ViewHolder {

        DummyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Worked example: take 5 articles, a rating whose getPosition gives 2, one shown survey at
     * position 3, and an enabled share. The rating goes to index 2, the survey to index 2 (ahead
     * of the rating), and the share is appended, giving 8 items. The incentive then goes to index
     * 4, and the share stays last.
     */
    List<Item> getItemsList(List<Article> articles, Survey survey, Share share, List<Survey> surveys, int scrollPosition) {
        List<Item> res = new ArrayList<>();

        // add all articles
        if (articles != null) {
            for (Article article : articles) {
                res.add(new Item(article));
            }
        }

        // add rating if necessary
        addRatingItems(res);

        // add survey if necessary
        addSurveyItems(surveys, scrollPosition, res);

        // add share if necessary
        addShareItems(share, res);

        // add paywall if necessary
        addSubscriptionIncentive(articles, res);

        return res;
    }

    /**
     * A restricted count above zero only asks for the contextualized screen. The screen manager
     * may return another screen or refuse display, and a refusal adds nothing. Only a
     * CONTEXTUALIZED result is given the count.
     */
    private void addSubscriptionIncentive(List<Article> articles, List<Item> res) {

        // Determine whether the displayed screen is subscription incentive and which one.
        // If restricted articles were selected, display a Contextualized incentive screen. Else, display the generic Incentive screen
        int numberOfSelectedRestrictedArticles = ArticlesListUtils.countRestrictedSelectedArticles(articles);
        IncentiveScreenManager.Screen screenType = mIncentiveScreenManager.getIncentiveScreenToDisplay(numberOfSelectedRestrictedArticles > 0);
        IncentiveScreenManager.Screen screenToDisplay = mIncentiveScreenManager.shouldDisplaySubscriptionIncentiveScreen(screenType) ? screenType : null;

        // Add the subscription incentive screen
        if (screenToDisplay != null) {
            // Determine the Incentive screen content object.
            SubscriptionIncentive subscriptionIncentive;
            if (IncentiveScreenManager.Screen.CONTEXTUALIZED.equals(screenToDisplay)) {
                subscriptionIncentive = new ContextualizedSubscriptionIncentive(numberOfSelectedRestrictedArticles);
            } else {
                subscriptionIncentive = new GenericSubscriptionIncentive();
            }

            res.add(getMiddlePostionIndexInList(res), new Item(subscriptionIncentive));
        }
    }

    /**
     * The size is halved with integer division before Math.round, so the index is always rounded
     * down: 7 items give 3, 8 give 4, and an empty list gives 0.
     */
    private int getMiddlePostionIndexInList(List<Item> res) {
        int middlePositionIndexInList = Math.round(res.size() / 2);
        return middlePositionIndexInList;
    }

    /**
     * Does nothing when the configuration has no rating or the rating manager declines it.
     * Otherwise the rating goes at the manager's position for the current article count.
     */
    void addRatingItems(List<Item> res) {
        //check if there are rating event to add
        if (this.mConfigurationManager.getHelper().getRating() == null
                || !this.mRatingManager.shouldDisplayRating(this.mConfigurationManager.getHelper().getRating())) {
            return;
        }

        // The position is capped at the list size, so a position past the end appends the rating
        // instead of throwing.
        Rating rating = this.mConfigurationManager.getHelper().getRating();

        // add rating at its position, or at the end if the list is shorter
        res.add(Math.min(this.mRatingManager.getPosition(rating, res.size()), res.size()), new Item(rating));
    }

    void addShareItems(Share share, List<Item> res) {
        // check if share is activated
        if (share == null || !share.isEnabled()) {
            return;
        }

        // Inserting at size() appends. Because the incentive is later inserted at size/2, which is
        // below size, the share remains the last item.
        res.add(res.size(), new Item(share));
    }

    /**
     * Surveys are filtered one by one against the scroll position and inserted into the growing
     * list. Two surveys with the same position both land at one index, and the later one ends up
     * in front of the earlier one.
     */
    void addSurveyItems(List<Survey> surveys, int scrollPosition, List<Item> res) {
        // we can add several surveys at the same place
        // we need to check each one to decide whether or not to diplay it
        if (surveys != null) {
            for (Survey survey : surveys) {
                if (!this.mSurveyManager.shouldShowSurvey(survey, scrollPosition)) {
                    continue;
                }

                res.add(getSurveyPosition(res, survey), new Item(survey));
            }
        }
    }

    /**
     * Converts the survey's 1-based position to an index, treating zero or negative as 0 and
     * capping at the list size. Position 4 on a 2-item list gives min(3, 2) = 2, which appends.
     * The parameter receives the whole item list, not only articles.
     */
    int getSurveyPosition(List<Item> articles, Survey survey) {
        // the position is 1 based, but the array is 0 based
        int surveyPos = survey.getPosition() > 0 ? survey.getPosition() - 1 : 0;
        int surveyPosInPagination = Math.min(surveyPos, articles.size());
        return surveyPosInPagination;
    }

    /**
     * Runs on every bind, so recycled holders always get a listener for their current article.
     * INVISIBLE hides the read filter but keeps its space in the layout.
     */
    void bindComplementsView(CardViewHolder cardViewHolder, Article article) {
        cardViewHolder.itemView.setOnClickListener(new OnArticleClickListener(mBus, article));
        if (article.isRead()) {
            cardViewHolder.getFilterRead().setVisibility(View.VISIBLE);
        } else {
            cardViewHolder.getFilterRead().setVisibility(View.INVISIBLE);
        }
    }

    void bindSurveyViewHolder(SurveyViewHolder surveyViewHolder, Survey survey) {
        surveyViewHolder.titleTextView.setText(survey.getTitle());
        surveyViewHolder.actionButton.setText(survey.getButtonLabel());
        surveyViewHolder.actionButton.setOnClickListener(new OnSurveyClickListener(mBus, survey));
        surveyViewHolder.closeImageView.setOnClickListener(new OnSurveyCloseListener(mBus, survey));
    }

    void bindShareViewHolder(ShareViewHolder shareViewHolder, Share share) {
        // One listener serves all three icons; it tells them apart by view id when clicked.
        OnShareClickListener shareClickListener = new OnShareClickListener(mBus, share);
        shareViewHolder.titleTextView.setText(share.getTitle());
        shareViewHolder.subTitleTextView.setText(share.getSubtitle());

        shareViewHolder.facebookShareImageView.setOnClickListener(shareClickListener);
        shareViewHolder.twitterShareImageView.setOnClickListener(shareClickListener);
        shareViewHolder.genericShareImageView.setOnClickListener(shareClickListener);
    }

    private void bindSubscriptionIncentiveViewHolder(SubscriptionIncentiveViewHolder holder, SubscriptionIncentive subscriptionIncentive) {
        Spanned incentiveText = subscriptionIncentive.getIncentiveText(mContext);

        holder.mSubscriptionIncentiveTextview.setText(incentiveText);

        holder.mHitbox.setOnClickListener(new OnPurchaseClickListener(holder.mHitbox, subscriptionIncentive));
        // Fires each time the incentive is bound, so scrolling it off and back on screen reports
        // another display.
        mTagDispatcher.tagSubscriptionIncentiveDisplayed(subscriptionIncentive);
    }

    /**
     * The click listeners only wrap their model in an event and post it; whoever listens on the
     * bus decides what follows.
     */
    private static class OnArticleClickListener implements View.OnClickListener {

        private final Bus mBus;

        private final Article mArticle;

        private OnArticleClickListener(Bus bus, Article article) {
            mBus = bus;
            mArticle = article;
        }

        @Override
        public void onClick(View v) {
            mBus.post(new ArticleClickEvent(mArticle));
        }
    }

    private static class OnSurveyClickListener implements View.OnClickListener {

        private final Bus mBus;

        private final Survey mSurvey;

        private OnSurveyClickListener(Bus bus, Survey survey) {
            mBus = bus;
            mSurvey = survey;
        }

        @Override
        public void onClick(View v) {
            mBus.post(new SurveyClickEvent(mSurvey));
        }
    }

    private static class OnSurveyCloseListener implements View.OnClickListener {

        private final Bus mBus;

        private final Survey mSurvey;

        public OnSurveyCloseListener(Bus bus, Survey survey) {
            mBus = bus;
            mSurvey = survey;
        }

        @Override
        public void onClick(View v) {
            mBus.post(new SurveyClosedEvent(mSurvey));
        }
    }

    private static class OnShareClickListener implements View.OnClickListener {

        private final Bus mBus;

        private final Share mShare;

        public OnShareClickListener(Bus bus, Share share) {
            mBus = bus;
            mShare = share;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            ShareEvent.Type type;

            // Any id other than the Facebook and Twitter icons, including the generic icon, is
            // reported as GENERIC.
            switch (viewId) {
                case R.id.imageview_share_facebook:
                    type = ShareEvent.Type.FACEBOOK;
                    break;

                case R.id.imageview_share_twitter:
                    type = ShareEvent.Type.TWITTER;
                    break;

                default:
                    type = ShareEvent.Type.GENERIC;
                    break;
            }

            mBus.post(new ShareEvent(type, mShare));
        }
    }

    /**
     * onClick listener which call the purchase from the incentive.
     */
    private class OnPurchaseClickListener implements View.OnClickListener, PurchaseEndListener {

        /**
         * Non-static so that onClick can reach the adapter's purchase listener. It passes itself
         * as the PurchaseEndListener, and the purchaser uses that to call notifyPurchaseFinished
         * when done.
         */
        private FrameLayout mHitbox;
        private SubscriptionIncentive mSubscriptionIncentive;

        /**
         * @param hitbox FrameLayout that disable multiple clikc and that is made clickable again when the purchase ends
         */
        public OnPurchaseClickListener(FrameLayout hitbox, SubscriptionIncentive subscriptionIncentive) {
            mHitbox = hitbox;
            mSubscriptionIncentive = subscriptionIncentive;
        }

        @Override
        public void onClick(View v) {
            // Stop multiple click when a Purchase is in progress.
            if (v.isClickable()) {
                // The request is forwarded only while the clicked view reports clickable, so taps
                // that arrive while it is not clickable are ignored.
                mSubscriptionFromIncentiveListener.purchaseSubscriptionFromIncentive(this, mSubscriptionIncentive);
            }
        }

        /**
         * Called when the Purchase is finished (Error or Success).
         */
        @Override
        public void notifyPurchaseFinished() {
            // Makes the hitbox clickable again, so the next tap is forwarded to the purchase
            // listener once more.
            mHitbox.setClickable(true);
        }
    }

    /**
     * Implementers run the purchase for the given incentive and report its end through the
     * PurchaseEndListener they receive.
     */
    public interface SubscriptionFromIncentiveListener {

        void purchaseSubscriptionFromIncentive(PurchaseEndListener listener, SubscriptionIncentive subscriptionIncentive);
    }

    /**
     * One list entry: mType names its kind, and only the field matching that kind is set. Each
     * constructor nulls the other fields, so bind code reads just the field for mType.
     */
    static class Item {

        final Survey mSurvey;

        final Rating mRating;

        final int mType;

        final Article mArticle;

        private final Share mShare;

        private final SubscriptionIncentive mSubscriptionIncentive;

        Item(Article article) {
            mArticle = article;
            mSurvey = null;
            mRating = null;
            mShare = null;
            mSubscriptionIncentive = null;
            mType = ARTICLE_VIEW_TYPE;
        }

        Item(Survey survey) {
            mSurvey = survey;
            mArticle = null;
            mRating = null;
            mShare = null;
            mSubscriptionIncentive = null;
            mType = SURVEY_VIEW_TYPE;
        }

        Item(Rating rating) {
            mRating = rating;
            mSurvey = null;
            mArticle = null;
            mShare = null;
            mSubscriptionIncentive = null;
            mType = RATING_VIEW_TYPE;
        }

        Item(Share share) {
            mShare = share;
            mSurvey = null;
            mRating = null;
            mArticle = null;
            mSubscriptionIncentive = null;
            mType = SHARE_VIEW_TYPE;
        }

        Item(SubscriptionIncentive subscriptionIncentive) {
            mSubscriptionIncentive = subscriptionIncentive;
            mShare = null;
            mSurvey = null;
            mRating = null;
            mArticle = null;
            mType = SUBSCRIPTION_INCENTIVE_VIEW_TYPE;
        }
    }

    /**
     * Accessor used by onBindViewHolder to bind article cards.
     */
    CardViewHolderHelper getCardViewHolderHelper() {
        return mCardViewHolderHelper;
    }
}
