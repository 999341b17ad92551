/*
 * Drives the editions list screen. fetchListItems reads the editions from the ConfigurationManager
 * helper and tells the view to show the list, an empty state or an error. updateListItems shows
 * loading and downloads the configuration; UpdateConfigurationListener then calls fetchListItems
 * back. Download clicks go to EditionFileManager with an UpdateExtractFinishedListener, which
 * finds the finished edition by URL and refreshes its row. Both listeners hold the presenter
 * weakly and do nothing once it is collected or its view is detached. attachView must come before
 * fetchListItems and the click handlers, which use the view directly.
 */
package com.torralio.morning.edition.presenter;

import com.torralio.android.downloader.listener.ExtractFinishedListener;
import com.torralio.morning.configuration.listener.ConfigurationListener;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.ui.view.EditionsListView;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.tools.A4SUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class EditionsListPresenterImpl implements EditionsListPresenter {

    /**
     * Package-private so the nested listeners can check it; it is null after detachView.
     */
    EditionsListView mEditionsListView;

    private final ConfigurationManager mConfigurationManager;

    /**
     * Package-private so UpdateExtractFinishedListener can call isDownloaded on it.
     */
    EditionFileManager mEditionFileManager;

    private final A4SUtils mA4SUtils;

    public EditionsListPresenterImpl(ConfigurationManager configurationManager,
            EditionFileManager editionFileManager,
            A4SUtils a4sUtils) {
        mConfigurationManager = configurationManager;
        mEditionFileManager = editionFileManager;
        mA4SUtils = a4sUtils;
    }

    @Override
    public void fetchListItems() {

        // Display list or error
        List<Edition> editionsList = mConfigurationManager.getHelper().getEditionsList();
        // A null list is shown as an error, while an empty list is shown as the empty state.
        if (editionsList != null) {

            if (!editionsList.isEmpty()) {
                mEditionsListView.displayResultList(editionsList);
            } else {
                mEditionsListView.displayEmptyResult();
            }

        } else {
            mEditionsListView.displayError();
        }
    }

    @Override
    public void updateListItems() {
        mEditionsListView.displayLoading();
        // Loading ends only through the listener, which calls fetchListItems on success and also
        // on error (after an update error message), so the list the helper already holds is shown
        // again.
        mConfigurationManager.downloadConfiguration(new UpdateConfigurationListener(this));
    }

    @Override
    public void onDownloadEditionClick(Edition item) {
        if (item != null) {
            mEditionFileManager.downloadAndExtractIfRequired(
                    item,
                    new UpdateExtractFinishedListener(this),
                    null
            );
            // The view is told at once, and again from onExtractSuccess when extraction ends.
            mEditionsListView.notifyEditionStatusChanged(item);
        }
    }

    @Override
    public void onReadEditionClick(Edition item) {
        if (item != null) {
            // Tagging runs before the sort screen starts. It compares against the current editions
            // list, so that list must be available.
            tagOldEditionClickedIfNeeded(item);
            mEditionsListView.startSortEditionActivity(item);
        }
    }

    @Override
    public void onReadSelectionClick(Edition item) {
        if (item != null) {
            mEditionsListView.startSelectedArticlesListActivity(item);
        }
    }

    @Override
    public void attachView(EditionsListView view) {
        mEditionsListView = view;
    }

    @Override
    public void detachView() {
        mEditionsListView = null;
    }

    @Override
    public void cancelFetch() {
        // No task to cancel
    }

    /**
     * Linear search that matches the argument against either the free or the premium URL, whatever
     * the parameter name says. The first match wins, and it returns null when the list is missing
     * or nothing matches.
     */
    Edition getEditionFromUrl(String editionFreeUrl) {
        List<Edition> editionsList = mConfigurationManager.getHelper().getEditionsList();

        if (editionsList != null) {
            for (Edition edition : editionsList) {
                if (edition.getFreeUrl().equals(editionFreeUrl)
                        || edition.getPremiumUrl().equals(editionFreeUrl)) {
                    return edition;
                }
            }
        }

        return null;
    }

    /**
     * This method tags the old edition clicked if and only if the edition is not the most recent
     * one.
     *
     * @param item the tapped edition
     */
    void tagOldEditionClickedIfNeeded(Edition item) {
        List<Edition> editionsList = mConfigurationManager.getHelper().getEditionsList();
        // Tags only when the item is not equal to the edition that getMostRecentEdition picks from
        // the current list.
        if (!Edition.Companion.getMostRecentEdition(editionsList).equals(item)) {
            mA4SUtils.setOldEditionClicked();
        }
    }

    /*
     * Nested types
     */

    static final class UpdateConfigurationListener implements ConfigurationListener {

        /**
         * If the presenter has been garbage collected, get returns null and the callbacks do
         * nothing.
         */
        final WeakReference<EditionsListPresenterImpl> mPresenterRef;

        /**
         * Holds the presenter through a weak reference so the listener does not keep it alive.
         */
        UpdateConfigurationListener(EditionsListPresenterImpl presenter) {
            mPresenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onConfigurationAvailable() {
            EditionsListPresenterImpl presenterImpl = mPresenterRef.get();

            if (presenterImpl != null && presenterImpl.mEditionsListView != null) {
                presenterImpl.fetchListItems();
            }
        }

        @Override
        public void onConfigurationError() {
            EditionsListPresenterImpl presenterImpl = mPresenterRef.get();

            if (presenterImpl != null && presenterImpl.mEditionsListView != null) {
                presenterImpl.mEditionsListView.displayErrorUpdatingList();
                // The update error is shown first, then the list from the existing configuration
                // is redisplayed.
                presenterImpl.fetchListItems();
            }
        }

    }

    static final class UpdateExtractFinishedListener implements ExtractFinishedListener {

        final WeakReference<EditionsListPresenterImpl> mPresenterRef;

        UpdateExtractFinishedListener(EditionsListPresenterImpl presenter) {
            mPresenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onExtractSuccess(String editionFreeUrl) {
            EditionsListPresenterImpl presenterImpl = mPresenterRef.get();
            if (presenterImpl != null && presenterImpl.mEditionsListView != null) {
                Edition editionFromUrl = presenterImpl.getEditionFromUrl(editionFreeUrl);
                if (editionFromUrl != null) {
                    presenterImpl.mEditionsListView.notifyEditionStatusChanged(editionFromUrl);

                    // A success callback alone is not enough. The row is refreshed, but if the
                    // edition still is not downloaded, the retrieval error is shown too.
                    if (!presenterImpl.mEditionFileManager.isDownloaded(editionFromUrl)) {
                        presenterImpl.mEditionsListView.displayErrorRetrievingEdition();
                    }
                } else {
                    // The URL matched no edition in the current list, so it is reported as a
                    // retrieval failure.
                    presenterImpl.mEditionsListView.displayErrorRetrievingEdition();
                }
            }
        }

        @Override
        public void onExtractError(String editionUrl) {
            EditionsListPresenterImpl presenterImpl = mPresenterRef.get();
            if (presenterImpl != null && presenterImpl.mEditionsListView != null) {
                presenterImpl.mEditionsListView.displayErrorRetrievingEdition();
            }
        }

    }

}
