/*
 * Routes URLs to app actions by scheme and host. "lmm" URLs open the editions list with a
 * subscription flow, the app notification settings or the system settings; "lmm-internal" URLs go
 * to the subscription presenter for subscription and login, or open a full-screen image viewer for
 * an illustration. The two entry points report different things: handleRedirectionScheme returns
 * true only for the subscription host, while handleInternalScheme returns true for any
 * internal-scheme URL. Collaborators arrive through the constructor and are null-checked before
 * the presenter and illustration paths use them. An illustration is resolved to a local file in
 * its edition's directory and to a remote URL, and both go to the viewer.
 */
package com.torralio.morning.transversal.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.torralio.android.imageviewer.FullScreenIllustration;
import com.torralio.android.imageviewer.ImageFullScreenActivity;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.article.model.Illustration;
import com.torralio.morning.configuration.manager.ConfigurationHelper;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.ui.activity.EditionsListActivity;
import com.torralio.morning.transversal.manager.analytics.model.PurchaseOrigin;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.tools.IllustrationSerializer;
import com.torralio.morning.transversal.ui.view.SubscriptionView;

import java.io.File;

public class SchemeManager {

    public static final String APP_NOTIFICATION_SETTINGS = "app_notification_settings";
    public static final String SOURCE_QUERY_PARAM = "source";
    public static final String SUBSCRIPTION = "subscription";
    public static final String SETTINGS = "settings";
    public static final String SCHEME_LMM_INTERNAL = "lmm-internal";
    private static final String LOGIN = "login";
    private static final String ILLUSTRATION = "illustration";
    private static final String SCHEME_LMM = "lmm";
    private static final String SPLASH_SOURCE = "splash";
    SubscriptionPresenter mSubscriptionPresenter;
    private final SubscriptionView mSubscriptionView;
    UrlManager mUrlManager;
    ConfigurationManager mConfigurationManager;
    EditionFileManager mEditionFileManager;

    public SchemeManager(SubscriptionPresenter subscriptionPresenter, SubscriptionView subscriptionView, UrlManager urlManager, ConfigurationManager configurationManager, EditionFileManager editionFileManager) {
        mSubscriptionView = subscriptionView;
        mUrlManager = urlManager;
        mSubscriptionPresenter = subscriptionPresenter;
        mConfigurationManager = configurationManager;
        mEditionFileManager = editionFileManager;
    }

    /**
     * @return true only when a subscription redirection has been handled
     */
    public boolean handleRedirectionScheme(final String url, final Activity activity) {
        final Uri uri = Uri.parse(url);
        boolean isLMMSchemeFound = false;

        // Exact, case-sensitive match of the parsed scheme.
        if (SCHEME_LMM.equals(uri.getScheme())) {
            // A null host becomes the empty string so the switch does not throw; that string
            // matches no case.
            switch (uri.getHost() != null ? uri.getHost() : "") {
                case SUBSCRIPTION:
                    handleSubscriptionRedirection(activity, uri.getQueryParameter(SOURCE_QUERY_PARAM));
                    // Only this host sets the flag; the two settings hosts still start an activity
                    // but return false.
                    isLMMSchemeFound = true;
                    break;
                case APP_NOTIFICATION_SETTINGS:
                    handleAppNotificationSettings(activity);
                    break;
                case SETTINGS:
                    handleSettings(activity);
                    break;
                default:
                    break;
            }
        }
        return isLMMSchemeFound;
    }

    public boolean handleInternalScheme(String url, Activity activity) {
        final Uri uri = Uri.parse(url);
        boolean isInternalSchemeFound = false;

        if (SCHEME_LMM_INTERNAL.equals(uri.getScheme())) {
            // Set before the host is checked, so an internal URL with an unknown host returns true
            // and does nothing.
            isInternalSchemeFound = true;
            String splashSource = uri.getQueryParameter(SOURCE_QUERY_PARAM);
            switch (uri.getHost() != null ? uri.getHost() : "") {
                case SUBSCRIPTION:
                    handleSubscription(activity, splashSource);
                    break;
                case LOGIN:
                    handleLogin(splashSource);
                    break;
                case ILLUSTRATION:
                    handleIllustration(activity, uri);
                    break;
            }
        }
        return isInternalSchemeFound;
    }

    void handleSubscription(Activity activity, String splashSource) {
        if (mSubscriptionPresenter != null) {
            mSubscriptionPresenter.handleSubscription(splashSource);
        }
    }

    void handleLogin(String splashSource) {
        // Authentication starts only when a presenter exists and it reports the user as neither a
        // premium subscriber nor a basic user; otherwise the call does nothing.
        if (mSubscriptionPresenter != null
                && !mSubscriptionPresenter.isPremiumLeMondeSubscriber()
                && !mSubscriptionPresenter.isBasicLeMondeUser()) {
            mSubscriptionPresenter.handleAuthentication(null, splashSource);
        }
    }

    void handleIllustration(Activity activity, Uri uri) {
        if (mUrlManager != null && mConfigurationManager != null && mEditionFileManager != null) {
            // Builds the illustration from the URI's contents.
            Illustration illustration = IllustrationSerializer.convertUriToIllustration(uri);
            // May be null; then the viewer gets only the remote URL, if any.
            File localFile = getIllustrationFile(illustration);
            FullScreenIllustration fullScreenIllustration = new FullScreenIllustration();
            fullScreenIllustration.setLegend(illustration.getLegend());
            fullScreenIllustration.setCredit(illustration.getCredit());
            if (localFile != null) {
                fullScreenIllustration.setImageUri(localFile.toURI().toString());
            }
            // getImage is called once to test and again to set the value.
            if (mUrlManager.getImage(illustration, activity) != null) {
                fullScreenIllustration.setImageUrl(mUrlManager.getImage(illustration, activity));
            }

            Intent intent = new Intent(activity, ImageFullScreenActivity.class);
            // The extra key comes from the viewer activity's Kotlin companion object.
            intent.putExtra(ImageFullScreenActivity.Companion.getBUNDLE_KEY_ILLUSTRATION_VIEWABLE(), fullScreenIllustration);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns a File under the matching edition's directory, without checking that it exists.
     * Returns null when the helper or its editions list is null, when no edition's id equals the
     * illustration's edition id, or when the illustration has no path.
     */
    File getIllustrationFile(Illustration illustration) {
        ConfigurationHelper helper = mConfigurationManager.getHelper();
        Edition neededEdition = null;
        if (helper != null && mConfigurationManager.getHelper().getEditionsList() != null) {
            for (Edition edition : mConfigurationManager.getHelper().getEditionsList()) {
                if (edition.getId() == illustration.getEditionId()) {
                    neededEdition = edition;
                    break;
                }
            }
        }
        File localFile = null;
        if (neededEdition != null && illustration.getPath() != null) {
            File archiveFile = mEditionFileManager.getDirectory(neededEdition);
            localFile = new File(archiveFile, illustration.getPath());
        }
        return localFile;

    }

    void handleSubscriptionRedirection(Activity activity, String source) {
        // The raw source query value, null when absent, goes through
        // PurchaseOrigin.getSourceOrDefault before launch.
        EditionsListActivity.launchActivityWithSubscription(activity, PurchaseOrigin.getSourceOrDefault(source));
        // Finishes the calling activity after the editions list has been started.
        activity.finish();
    }

    private void handleSettings(Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }

    private void handleAppNotificationSettings(Activity activity) {
        // ACTION_APP_NOTIFICATION_SETTINGS exists from API 26 (O); older devices fall back to the
        // general settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            activity.startActivity(intent);
        } else {
            handleSettings(activity);
        }
    }
}
