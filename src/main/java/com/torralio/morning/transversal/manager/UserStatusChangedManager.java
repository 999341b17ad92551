/*
 * Reacts to account status changes by wiping stored editions and both selection caches and, when
 * the change happened on an edition screen, re-downloading that edition and reopening it.
 * onUserStatusChanged(Screen, Activity) looks the edition up by date in the configuration's
 * edition list, starts a forced download and extract, and passes an EditionExtractedListener as
 * the callback. On success the listener calls startNextEditionActivity, which opens the
 * selected-articles screen when a complete selection exists for the date and the sort screen
 * otherwise, forwarding an article when one was given. The two AccountStatusInterface callbacks
 * only clear data, and a disconnection also drops the premium flag.
 */
package com.torralio.morning.transversal.manager;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.torralio.android.account.AccountStatusInterface;
import com.torralio.android.downloader.listener.ExtractFinishedListener;
import com.torralio.morning.R;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.ui.activity.SelectedArticlesListActivity;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.ui.activity.EditionsListActivity;
import com.torralio.morning.edition.ui.activity.SortEditionActivity;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.model.Screen;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserStatusChangedManager implements AccountStatusInterface {

    /**
     * Holds the manager and the activity through weak references so a pending extraction does not
     * keep them alive; if either has been collected by the time extraction succeeds, nothing is
     * launched.
     */
    static final class EditionExtractedListener implements ExtractFinishedListener {

        private final Screen mOrigin;
        private final WeakReference<UserStatusChangedManager> mUserStatusChangedManager;
        private final WeakReference<Activity> mActivityWeakReference;

        EditionExtractedListener(UserStatusChangedManager manager, Screen origin, Activity activity) {
            mOrigin = origin;
            mUserStatusChangedManager = new WeakReference<>(manager);
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onExtractSuccess(String path) {
            UserStatusChangedManager manager = mUserStatusChangedManager.get();
            Activity activity = mActivityWeakReference.get();
            if (manager != null && activity != null) {
                manager.startNextEditionActivity(mOrigin.getEditionDate(), mOrigin.getArticle(), activity);
            }
        }

        /**
         * Only the manager is needed here because the toast and the editions list are launched
         * from the manager's own Context rather than from the activity.
         */
        @Override
        public void onExtractError(String e) {
            UserStatusChangedManager manager = mUserStatusChangedManager.get();
            if (manager != null) {
                Toast.makeText(manager.mContext, R.string.error_retrieving_edition, Toast.LENGTH_SHORT).show();
                EditionsListActivity.launchActivity(manager.mContext);
            }
        }
    }

    private final Context mContext;

    private final ClearEditionManager mClearEditionManager;

    private final EditionFileManager mEditionFileManager;

    private final PreferencesManager mPreferencesManager;

    private final SelectionManager mSelectionManager;

    private final ConfigurationManager mConfigurationManager;

    public UserStatusChangedManager(Context context, ClearEditionManager clearEditionManager, EditionFileManager editionFileManager, SelectionManager selectionManager, ConfigurationManager configurationManager, PreferencesManager preferencesManager) {
        mContext = context;
        mClearEditionManager = clearEditionManager;
        mEditionFileManager = editionFileManager;
        mSelectionManager = selectionManager;
        mConfigurationManager = configurationManager;
        mPreferencesManager = preferencesManager;
    }

    /** The app's preferences, where the subscriber (premium) flag a status change resets is kept. */
    public PreferencesManager getPreferencesManager() {
        return mPreferencesManager;
    }

    /**
     * Clearing runs for every origin, including null; only an origin whose type is EDITION goes on
     * to fetch the edition again.
     */
    public void onUserStatusChanged(Screen origin, Activity activity) {
        intializeStoredInformation();
        if (origin != null && origin.getType().equals(Screen.Type.EDITION)) {
            onStatusChangedInsideEdition(origin, activity);
        }
    }

    /**
     * When the date matches no edition in the configuration list, no download starts and only a
     * short toast is shown.
     */
    void onStatusChangedInsideEdition(Screen origin, Activity activity) {
        Edition currentEdition = getEditionFromDate(origin.getEditionDate());
        if (currentEdition != null) {
            EditionExtractedListener listener = new EditionExtractedListener(this, origin, activity);
            mEditionFileManager.forceDownloadAndExtract(currentEdition, listener, null);
        } else {
            displayEditionUnavailableMessage();
        }
    }

    /**
     * Removes all downloaded editions and both the complete and partial selection caches; every
     * status-change entry point calls this before doing anything else.
     */
    void intializeStoredInformation() {
        mClearEditionManager.removeAllEditions();
        mSelectionManager.clearCompleteSelectionCache();
        mSelectionManager.clearPartialSelectionCache();
    }

    /**
     * Linear scan of the configuration's edition list; a null date or a null list gives null, and
     * if several editions share the date, the first one in list order is returned.
     */
    Edition getEditionFromDate(String date) {
        List<Edition> list = mConfigurationManager.getHelper().getEditionsList();
        if (date != null && list != null) {
            for (Edition edition : list) {
                if (date.equals(edition.getDate())) {
                    return edition;
                }
            }
        }
        return null;
    }

    /**
     * The edition is looked up again by date after extraction, and the result, which may be null,
     * is passed to the launchers unchanged. Example: with a complete selection and an article, the
     * selected-articles screen opens redirected to that article; with neither, the plain sort
     * screen opens.
     */
    void startNextEditionActivity(String editionDate, Article articleToDisplay, Activity activity) {

        Edition edition = getEditionFromDate(editionDate);

        if (mSelectionManager.hasCompleteSelection(editionDate)) {
            // Skip the menu and start around selection
            if (articleToDisplay != null) {
                launchSelectionActivityWithArticleRedirection(articleToDisplay, activity, edition);
            } else {
                launchSelectionActivity(activity, edition);
            }
        } else if (articleToDisplay != null) {
            // Start menu with this article
            launchSortEditionWithAnArticle(articleToDisplay, activity, edition);

        } else {
            // Default behaviour
            launchSortEditionActivity(activity, edition);
        }
    }

    void launchSortEditionWithAnArticle(Article articleToDisplay, Activity activity, Edition edition) {
        SortEditionActivity.launchActivityWithArticle(activity, edition, articleToDisplay);
    }

    void launchSortEditionActivity(Activity activity, Edition edition) {
        SortEditionActivity.launchActivity(activity, edition);
    }

    void launchSelectionActivity(Activity activity, Edition edition) {
        SelectedArticlesListActivity.launchActivity(activity, edition);
    }

    void launchSelectionActivityWithArticleRedirection(Article articleToDisplay, Activity activity, Edition edition) {
        SelectedArticlesListActivity.launchActivityWithArticle(activity, edition, articleToDisplay);
    }

    void displayEditionUnavailableMessage() {
        Toast.makeText(mContext, R.string.error_unavailable_edition, Toast.LENGTH_SHORT).show();
    }

    /**
     * userId and userStatus are ignored; any status change just clears stored data and leaves the
     * premium flag as it is.
     */
    @Override
    public void onUserStatusChanged(long userId, String userStatus) {
        intializeStoredInformation();
    }

    /**
     * The premium flag is reset before the caches are cleared, so readers of PreferencesManager
     * such as the selection tagging no longer see this user as premium.
     */
    @Override
    public void onDisconnected() {
        mPreferencesManager.setPremium(false);
        intializeStoredInformation();
    }
}
