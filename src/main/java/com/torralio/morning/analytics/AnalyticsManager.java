package com.torralio.morning.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;

import com.atinternet.tracker.Gesture;
import com.atinternet.tracker.OnAppAd;
import com.atinternet.tracker.Tracker;
import com.crashlytics.android.Crashlytics;
import com.torralio.android.account.AccountController;
import com.torralio.android.common.extension.StringUtil;
import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.EnumCardStyle;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.model.Xiti;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.tools.DateUtils;
import com.squareup.phrase.Phrase;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Class responsible for sending Xiti tags.
 */
@Singleton
public class AnalyticsManager{

    @VisibleForTesting
    static final String ID_USER_SUBSCRIPTION_TYPE = "ac";

    public static final String BRANDING_ARTICLE_TITLE_PREFIX = "PUB_";
    private static final String ACCENGAGE_ID = "accengage_id";
    private static final String CMS_ID = "cms_id";
    private static final String LMD_DEVICE_ID = "lmd_device_id";
    private static final String ID_CUSTOM_OBJECT_POPULATION = "population";
    private static final String ACCENGAGE_PUSH_TITLE_KEY = "a4scontent";
    private static final String ID_CRITERIA_XTO = "xto";
    private static final String EMPTY_STRING = "";
    private static final String ORIGINAL_SEPARATOR = "::";
    private static final String TEMP_SEPARATOR = "£";
    private static final String ID_CRITERIA_X1 = "x1";
    private static final String ID_CRITERIA_X2 = "x2";
    private static final String ID_CRITERIA_X3 = "x3";
    private static final String ID_CRITERIA_X4 = "x4";
    private static final String ID_CRITERIA_X5 = "x5";
    private static final String ID_CRITERIA_X6 = "x6";


    /**
     * Used to specify which Xiti tag will be send. In some cases, x2 criterion' value will not be
     * the same depending on the screen you are coming from.
     */
    public enum From {
        /**
         * Each constant pairs its x2 value with a page-name string resource. That resource is
         * formatted with two arguments: the edition date, then the article title.
         */
        SORT_EDITION("1", R.string.xiti_page_article_from_sort_edition),
        COMPLETE_SELECTED_ARTICLES_LIST("2", R.string.xiti_page_article_from_complete_selection),
        PARTIAL_SELECTED_ARTICLES_LIST("3", R.string.xiti_page_article_from_partial_selection);

        private final String mX2Value;
        private final int mPageResId;

        From( String x2Value,  @StringRes int pageResId ) {
            mX2Value = x2Value;
            mPageResId = pageResId;
        }
    }

    /**
     * Used to determine if the article is restricted and if the user is premium.
     */
    enum ArticleStatus {
        /**
         * x4 codes: "1" for an unrestricted article whatever the premium state, "2" for a
         * restricted article and a non-premium user, "3" for a restricted article and a premium
         * user.
         */
        NOT_RESTRICTED( "1" ),
        RESTRICTED_WITH_TEASER( "2" ),
        RESTRICTED_AND_OPEN( "3" );

        final String mX4Value;

        ArticleStatus( String x4Value ) {
            mX4Value = x4Value;
        }

        static ArticleStatus getStatus( boolean isRestricted, boolean isPremium ) {
            return isRestricted ? isPremium ? RESTRICTED_AND_OPEN : RESTRICTED_WITH_TEASER : NOT_RESTRICTED;
        }
    }

    /**
     * Used to determine if the clic is a touch an action, or a definitive move to a new screen
     */
    public enum TagEvent{
        /**
         * In sendClick, TOUCH and NAVIGATION become gestures and PAGE becomes a screen hit.
         */
        TOUCH, NAVIGATION, PAGE
    }

    private final Context mContext;
    private final PreferencesManager mPreferencesManager;
    private final AccountController mAuthenticationController;
    private final TrackerBuilder trackerBuilder;
    private final DurationConverter mDurationConverter;
    private final ConfigurationManager configurationManager;

    /* ***********************************************************
     * Constructor
     *************************************************************/

    @Inject
    public AnalyticsManager( Context context,
                             PreferencesManager preferencesManager,
                             AccountController authenticationController,
                             TrackerBuilder trackerBuilder,
                             DurationConverter durationConverter,
                             ConfigurationManager configurationManager ) {
        mContext = context;
        mPreferencesManager = preferencesManager;
        mAuthenticationController = authenticationController;
        this.trackerBuilder = trackerBuilder;
        mDurationConverter = durationConverter;
        this.configurationManager = configurationManager;
    }


    /* ***********************************************************
     * Article page tags
     *
     * - sendArticlePage(Edition edition, Article article, From from): main method to send article xiti page.
     * - sendTagArticle(Edition edition, Article article, From from): method without delay for AT Internet tag
     *************************************************************/

    public void sendArticlePage(@NonNull Edition edition, @NonNull Article article, @NonNull From from) {

        Long delayMs = null;

        Xiti xiti = configurationManager.getHelper().getXiti();

        if (xiti != null) {
            delayMs = xiti.articleTagDelay();
        }

        // Null, -1 and 0 all mean send now. Any other value, including other negatives, defers the
        // tag by that many milliseconds.
        if (delayMs != null && delayMs != -1 && delayMs != 0) {

            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one. Nothing cancels the posted task, so the tag is sent even if the screen has
            // closed meanwhile.
            new Handler().postDelayed(
                    () -> sendTagArticle(edition, article, from),
                    delayMs);

        } else {
            sendTagArticle(edition, article, from);
        }
    }

    private void sendTagArticle(@NonNull Edition edition, @NonNull Article article, @NonNull From from) {

        String articleTitle;

        // Falls back to the keyword when the title is null or empty. A null keyword then skips the
        // tag.
        if (!TextUtils.isEmpty(article.getTitle())) {
            articleTitle = article.getTitle();
        } else {
            articleTitle = article.getKeyword();
        }

        String dateEdition = DateUtils.format(mContext, R.string.date_formatter_xiti, edition.getDate());

        // Nothing is sent when there is neither title nor keyword, or when the edition date cannot
        // be formatted.
        if (articleTitle != null && dateEdition != null) {

            // The BRAND prefix is added before the page name is built, so both the page name and
            // x3 carry it.
            articleTitle = getAppendedTitle(articleTitle, article.getCardStyle());

            String pageName = mContext.getString(from.mPageResId, dateEdition, articleTitle);

            AnalyticsManager.ArticleStatus status = AnalyticsManager.ArticleStatus.getStatus(article.isRestricted(), mPreferencesManager.isPremium());

            String rawDuration = String.valueOf(mDurationConverter.convertToMinutesWithUpRounding(article.getRawDuration()));

            // sendPageNormalized normalizes the criteria values; sendPage normalizes the page name
            // later.
            sendPageNormalized(
                    pageName,
                    new AbstractMap.SimpleEntry<>(ID_CRITERIA_X1, dateEdition),
                    new AbstractMap.SimpleEntry<>(ID_CRITERIA_X2, from.mX2Value),
                    new AbstractMap.SimpleEntry<>(ID_CRITERIA_X3, articleTitle),
                    new AbstractMap.SimpleEntry<>(ID_CRITERIA_X4, status.mX4Value),
                    new AbstractMap.SimpleEntry<>(ID_CRITERIA_X5, String.valueOf(article.getCardStyle().getXitiX5())),
                    new AbstractMap.SimpleEntry<>(ID_CRITERIA_X6, rawDuration)
            );
        }
    }

    /**
     * Returns null when not opened from a notification. The intent is read only for Accengage
     * notifications.
     */
    public String getXTo( boolean openFromNotification, boolean accengage, Intent intent ) {
        String xto = null;
        if ( openFromNotification ) {
            if ( accengage ) {
                xto = getXToForAccengage( intent );
            }
            else {
                xto = mContext.getString( R.string.xiti_notification_origin );
            }
        }
        return xto;
    }

    /* ***********************************************************
     * Sending page tags
     *************************************************************/
    /**
     * Send tracker hit for a page with a page's name and the criteria xto.
     *
     * @param pageName Name of the page view
     * @param xto The value of the criteria xto. If null or empty, no criteria
     *            is appended to the hit.
     */
    public void sendPage(final String pageName, final String xto ) {
        // An empty map still sends the page hit, just without xto. On this path xto is not
        // normalized.
        Map<String,String> criteria = new HashMap<>();
        if ( xto != null && !xto.isEmpty() ) {
            criteria.put( ID_CRITERIA_XTO, xto );
        }

        sendPage( pageName, criteria );
    }

    @SafeVarargs
    public final void sendPageNormalized(final String pageName, final Map.Entry<String,String>... params) {
        // Values are normalized but keys are not, and a repeated key keeps its last value. A null
        // varargs array sends the page with no criteria.
        Map<String,String> criteria = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String,String> param : params) {
                criteria.put(param.getKey(), StringUtil.normalize(param.getValue(), true));
            }
        }

        sendPage( pageName, criteria );
    }

    /**
     * Sends a hit for a viewed page, using AT Internet SDK.
     *
     * @param pageName the name of the page being tagged
     * @param params pairs of parameter ID and their value
     */
    final void sendPage(final String pageName, final Map<String,String> params ) {
        // Any exception while building or dispatching is logged to Crashlytics and swallowed, so
        // tagging never fails the caller.
        try {
            if (isActive()) {
                Tracker trackerWithoutFrames = trackerBuilder.buildInstance();

                String pageNameNormalized = StringUtil.normalize(pageName, true);

                addDeviceIdentifiers( trackerWithoutFrames );
                addUserInformation( trackerWithoutFrames );

                // add xti parameters (x1, x2…)
                if (params != null && !params.isEmpty()) {
                    for (Map.Entry<String,String> entry : params.entrySet()) {
                        // Values are set as given. Only the page name is normalized here.
                        trackerWithoutFrames.setParam(entry.getKey(), entry.getValue());
                    }
                }

                trackerWithoutFrames.Screens().add(pageNameNormalized);

                trackerWithoutFrames.dispatch();

                Timber.d("Send page %s", pageNameNormalized);
            }
        }
        catch ( Exception e ) {
            Crashlytics.logException(e);
        }
    }


    /* ***********************************************************
     * Sending action and navigation tags
     *************************************************************/

    public void sendAction(final String action) {
        sendClick(action, Gesture.Action.Touch, null);
    }

    public void sendAction(final String action, Integer cmsId) {
        sendClick(action, Gesture.Action.Touch, cmsId);
    }

    public void sendNavigation(final String navigation) {
        sendClick(navigation, Gesture.Action.Navigate, null);
    }

    public void sendNavigation(final String navigation, Integer cmsId) {
        sendClick(navigation, Gesture.Action.Navigate, cmsId);
    }

    public void sendNavigation(final String navigation, String tiCriterea232,TagEvent tagType, Integer cmsId){
        sendClick(navigation, tagType, tiCriterea232, cmsId);
    }

    public void sendAction(final String navigation, String tiCriterea232,TagEvent tagType, Integer cmsId){
        sendClick(navigation, tagType,tiCriterea232, cmsId);
    }

    public void sendPage(final String pageName, String tiCriterea232,TagEvent tagType, Integer cmsId){
        sendClick(pageName, tagType, tiCriterea232, cmsId);
    }


    /**
     * Send tracker hit for a click action, using AT Internet SDK.
     * Needed to defined a second level because sometimes, gestures are clic navigation
     * @param navigation the name of the navigation being tagged
     * @param tagType (touch, navigate,page.. )
     * @param tiCriterea232 (level2 ati)
     * @param cmsId (to indetify gesstures or page)
     */
    private void sendClick(final String navigation, final TagEvent tagType, String tiCriterea232, Integer cmsId) {

        // The tracker is built and user information added before the isActive() check. Unlike the
        // Gesture.Action overload, no device identifiers are added.
        Tracker tracker = trackerBuilder.buildInstance();
        addCmsId(tracker, cmsId);

        addUserInformation( tracker );

        int xLevel2 = 0;


        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text.
        // Either case logs the error and leaves xLevel2 at 0, so a non-null, non-numeric criterion
        // is sent as level 2 = 0.
        try {
            xLevel2 = Integer.parseInt(tiCriterea232);
        } catch (NumberFormatException nfe) {
            Timber.e(Log.getStackTraceString(nfe));
        }


        // The normalized name is used only in the log line. Gestures and screens receive the raw
        // name.
        String navigationName = StringUtil.normalize(navigation, false);

        if (isActive()) {

            // tagType must be non-null. Switching on null throws NullPointerException, and nothing
            // here catches it.
            switch(tagType) {

                case TOUCH:
                    if (tiCriterea232!=null) {
                        tracker.Gestures().add(navigation).setLevel2(xLevel2).setAction(Gesture.Action.Touch);
                    } else {
                        tracker.Gestures().add(navigation).setAction(Gesture.Action.Touch);
                    }
                    break;
                case NAVIGATION:
                    if (tiCriterea232!=null) {
                        tracker.Gestures().add(navigation).setLevel2(xLevel2).setAction(Gesture.Action.Navigate);
                    } else {
                        tracker.Gestures().add(navigation).setAction(Gesture.Action.Navigate);
                    }
                    break;
                case PAGE:
                    if (tiCriterea232!=null) {
                        tracker.Screens().add(navigation).setLevel2(xLevel2);
                    }
                    else {
                        tracker.Screens().add(navigation);
                    }
                    break;
            }

            tracker.dispatch();

            Timber.d("Send click ( %s ) %s", tagType.name(), navigationName);
        }
    }


    /**
     * Send tracker hit for a click action, using AT Internet SDK.
     *
     * @param navigation the name of the navigation being tagged
     * @param actionType either Gesture.Action.Touch or Gesture.Action.Navigate
     * @param cmsId  cms id
     */
    void sendClick( final String navigation, final Gesture.Action actionType, Integer cmsId ) {

        if ( isActive() ) {
            Tracker trackerWithoutFrames = trackerBuilder.buildInstance();

            addCmsId( trackerWithoutFrames, cmsId );

            addDeviceIdentifiers( trackerWithoutFrames );
            addUserInformation( trackerWithoutFrames );

            // Unlike the TagEvent overload, here the gesture is recorded under the normalized
            // name.
            String navigationName = StringUtil.normalize( navigation, false );

            trackerWithoutFrames.Gestures().add(navigationName).setAction(actionType);
            trackerWithoutFrames.dispatch();

            Timber.d("Send click ( %s ) %s", actionType.stringValue(), navigationName);
        }
    }

    /**
     * Add the cms id as custom object, if not null and not negative
     * @param trackerWithoutFrames base tracker to add custom objects in
     * @param cmsId identifer to add
     */
    void addCmsId( Tracker trackerWithoutFrames, Integer cmsId ) {
        // Zero is kept. Null and negative ids add nothing.
        if (cmsId != null && cmsId > -1) {
            Map<String, Object> cmsIdMap = new HashMap<>();
            cmsIdMap.put(CMS_ID, cmsId);
            trackerWithoutFrames.CustomObjects().add(cmsIdMap);
        }
    }

    /**
     * Add accengage id, lmd device id and population to the tracker
     * @param trackerWithoutFrames base tracker to add custom objects in
     */
    void addDeviceIdentifiers( Tracker trackerWithoutFrames ) {
        // All three identifiers go into a single custom object, with values passed as returned,
        // null included.
        Map<String,Object> customObjectsMap = new HashMap<>();
        customObjectsMap.put( ACCENGAGE_ID, mPreferencesManager.getAccengageId() );
        customObjectsMap.put( LMD_DEVICE_ID, AnalyticsUserHelper.INSTANCE.lmdDeviceId( mContext, mPreferencesManager ) );
        customObjectsMap.put( ID_CUSTOM_OBJECT_POPULATION, populationFormatted() );
        trackerWithoutFrames.CustomObjects().add( customObjectsMap );
    }

    private String populationFormatted() {

        boolean hasUserQuirkyPremium = false;
        boolean hasUserPremium = false;
        boolean hasUserRegistered = false;

        if ( mPreferencesManager.isPremium() && !mAuthenticationController.authentication().isAuthenticated() ) {
            hasUserQuirkyPremium = true;
        }

        if ( mAuthenticationController.authentication().isAuthenticated()
                && mAuthenticationController.sync().isSubscriber() ) {
            hasUserPremium = true;
        }

        if ( mAuthenticationController.authentication().isAuthenticated()
                && !mPreferencesManager.isPremium() ) {
            hasUserRegistered = true;
        }

        String population;

        // premium outranks inscrit. Premium means a local premium flag without authentication, or
        // an authenticated subscriber. An authenticated user with the local premium flag who is
        // not a subscriber matches neither rule and is reported as gratuit.
        if ( hasUserPremium || hasUserQuirkyPremium ) {
            population = "premium";
        }
        else if ( hasUserRegistered ) {
            population = "inscrit";
        }
        else {
            population = "gratuit";
        }

        return population;

    }

    /* ***********************************************************
     * Sending autopromo tags
     *************************************************************/
    /**
     * Send autopromo "show" tag, use only if autopromo was really shown
     * @param autoPromotionId the id of the shown autopromo
     * @param autoPromotionFormat the format ('popup' for generic, 'slide' for catalyst, etc)
     */
    public void sendAutoPromoShown(final String autoPromotionId,final String autoPromotionFormat ) {
        sendAutoPromo( autoPromotionId, autoPromotionFormat, true);
    }

    /**
     * Send autopromo "clic" tag, use only if autopromo was really shown
     * @param autoPromotionId the id of the shown autopromo
     * @param autoPromotionFormat the format ('popup' for generic, 'slide' for catalyst, etc)
     */
    public void sendAutoPromoClicked(final String autoPromotionId, final String autoPromotionFormat ) {
        sendAutoPromo( autoPromotionId, autoPromotionFormat, false);
    }

    /**
     * Passes a null format, for which sendAutoPromo sends no tag.
     */
    public void sendAutoPromoClicked(final String autoPromotionId ) {
        sendAutoPromoClicked( autoPromotionId, null );
    }

    public boolean isShownAction( String xitiTag ) {
        // A null tag is simply not an impression.
        return "impression".equals( xitiTag );
    }

    /* ***********************************************************
     * Tools
     *************************************************************/
    /**
     * Retrieve the xto of the Accengage notification
     * @param intent containing the Accengage notification
     * @return xto value
     */
    String getXToForAccengage( Intent intent ) {
        // The intent must carry extras, otherwise getExtras() returns null and this throws. A
        // missing payload or title gives an empty push_title.
        Bundle extras = intent.getExtras();
        Bundle payloadBundle = extras.getBundle( "com.ad4screen.sdk.extra.GCM_PAYLOAD" );
        // Phrase throws if the resource has no {push_title} key or has other keys left unfilled.
        return Phrase.from( mContext.getString( R.string.xiti_crm_notification ) )
                .put( "push_title", getBundleValueNormalizedOrEmptyString( payloadBundle, ACCENGAGE_PUSH_TITLE_KEY ) )
                .format()
                .toString();
    }

    /**
     * Send autoPromo action.
     *
     * @param autoPromotionId the id of the shown autopromo
     * @param autoPromotionFormat the format ('popup' for generic, 'slide' for catalyst, etc)
     * @param isShown true if a "show" tag is expected, false for a "click" tag
     */
    @VisibleForTesting
    void sendAutoPromo(final String autoPromotionId, final String autoPromotionFormat,
                       final boolean isShown ) {
        // The tracker and user information are prepared before the format and isActive() checks.
        Tracker tracker = trackerBuilder.buildInstance();

        addUserInformation( tracker );

        // A null format sends nothing.
        if (autoPromotionFormat != null) {
            String autoPromotionFormatNormalized = StringUtil.normalize(autoPromotionFormat, false);

            if (isActive()) {
                // autoPromotionId must parse as an integer, otherwise NumberFormatException
                // reaches the caller. Shown maps to View and clicked maps to Touch.
                tracker.SelfPromotions().add( Integer.parseInt( autoPromotionId ) )
                        .setAction( isShown ? OnAppAd.Action.View : OnAppAd.Action.Touch )
                        .setFormat( autoPromotionFormatNormalized );

                Timber.d( "Send auto promo ( %s ), campaign id = %s",
                        isShown ? "show" : "click", autoPromotionId );

                tracker.dispatch();
            }
        }
    }

    private String getUserId() {

        String userId = null;

        // Only authenticated users get an id; everyone else gets null.
        if (mAuthenticationController.authentication().isAuthenticated()) {
            userId = mAuthenticationController.sync().getMagentoId();
        }

        return userId;
    }

    /**
     * Add user information to the tracker
     * @param tracker base tracker to add user information from
     */
    @VisibleForTesting
    void addUserInformation( Tracker tracker ) {
        String userClass = AnalyticsUserHelper.INSTANCE.getUserClass(mAuthenticationController, mPreferencesManager);
        String userId = getUserId();

        // The visitor is unset explicitly for anonymous users, so no identity set earlier on the
        // tracker remains.
        if ( userId != null ) {
            tracker.IdentifiedVisitor().set( userId );
        }
        else {
            tracker.IdentifiedVisitor().unset();
        }

        // "ac": user class
        if (userClass != null) {
            tracker.setParam(ID_USER_SUBSCRIPTION_TYPE, userClass);
        }
    }

    /**
     * Append prefix to the article's title when it is of BRAND type.
     * @param title Article's title.
     * @param cardStyle Type of article.
     * @return Appended title.
     */
    @VisibleForTesting
    String getAppendedTitle( @NonNull String title, EnumCardStyle cardStyle ) {
        // Written as BRAND.equals, so a null card style returns the title unchanged. Example:
        // "Foo" with BRAND gives "PUB_Foo".
        if( EnumCardStyle.BRAND.equals( cardStyle ) ) {
            title = BRANDING_ARTICLE_TITLE_PREFIX + title;
        }
        return title;
    }

    private String getBundleValueNormalizedOrEmptyString( Bundle bundle, String key ) {
        // Any bundle value is converted with String.valueOf before normalizing. A null bundle or
        // absent key gives an empty string.
        return (bundle == null || bundle.get( key ) == null) ?
                EMPTY_STRING : StringUtil.normalize( String.valueOf( bundle.get( key ) ), true );
    }

    /**
     * Returns true unconditionally. It is package-private so it can be overridden to stop all
     * sending.
     */
    @VisibleForTesting
    boolean isActive() {
        return true;
    }


}
