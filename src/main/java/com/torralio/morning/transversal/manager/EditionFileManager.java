package com.torralio.morning.transversal.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.torralio.android.downloader.FileManager;
import com.torralio.android.downloader.listener.DownloadProgressListener;
import com.torralio.android.downloader.listener.ExtractFinishedListener;
import com.torralio.android.downloader.model.DownloadRequest;
import com.torralio.morning.R;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.listener.ExtractFinishedListenerWrapper;
import com.torralio.morning.transversal.tools.Constants;
import com.torralio.morning.transversal.tools.DateUtils;

import java.io.File;

import timber.log.Timber;

/**
 * Each edition is stored as a directory named after its ZIP file plus "-exportId-free" or
 * "-exportId-premium". The suffix is only added after a successful extraction.
 */
public class EditionFileManager extends FileManager {

    /**
     * Suffix for the "free" ZIP file URL & directory name.
     */
    private static final String FREE_SUFFIX = "free";

    /**
     * Suffix for the "premium" ZIP file URL & directory name.
     */
    private static final String PREMIUM_SUFFIX = "premium";

    /**
     * The DownloadManager package name.
     */
    private static final String DOWNLOAD_MANAGER_PACKAGE_NAME = "com.android.providers.downloads";

    /**
     * The preferences manager.
     */
    private final PreferencesManager mPreferencesManager;

    /**
     * EditionFileManager constructor, extracting editions into the editions directory of the app files.
     *
     * @param context            the android application context.
     * @param preferencesManager the preferences manager.
     */
    public EditionFileManager(final Context context, final PreferencesManager preferencesManager) {
        super(context);
        mPreferencesManager = preferencesManager;
        // Assigned after super(context), which must run first. Editions are extracted under the
        // app's private files directory.
        mExtractFolder = new File(context.getFilesDir().getAbsolutePath() + Constants.EDITIONS_DIRECTORY);
    }

    /**
     * Build the directory for the edition parameter, with its suffix.
     *
     * @param edition the edition for which the directory is required.
     * @return the corresponding directory, or null if the edition has no URL or its URL is not a ZIP file.
     */
    public File getDirectory(final Edition edition) {
        // Uses the suffixed name, so only editions extracted and renamed under the current access
        // level are found.
        return getDirectory(edition, true);
    }

    /**
     * Download and save file from given url in FILES_DIR folder or do nothing if not necessary (download url is used as
     * ID).
     *
     * @param edition          the edition to download.
     * @param listener         the listener which is notified when extract is complete.
     * @param finishedListener the listener which received download progress information.
     */
    public void downloadAndExtractIfRequired(final Edition edition,
                                             final ExtractFinishedListener listener,
                                             final DownloadProgressListener finishedListener) {
        // Visibility 0 is DownloadManager.Request.VISIBILITY_VISIBLE.
        downloadAndExtractIfRequired(edition, listener, finishedListener, 0);
    }

    /**
     * Download and save file from given url in FILES_DIR folder or do nothing if not necessary (download url is used as
     * ID).
     *
     * @param edition          the edition to download.
     * @param listener         the listener which is notified when extract is complete.
     * @param finishedListener the listener which received download progress information.
     * @param visibility       the visibility of the download (val DownloadManager.Request#VISIBILITY_*)
     */
    public void downloadAndExtractIfRequired(final Edition edition,
                                             final ExtractFinishedListener listener,
                                             final DownloadProgressListener finishedListener,
                                             final int visibility) {
        downloadAndExtract(edition, listener, finishedListener, visibility, false);
    }

    /**
     * Download and save file from given url in FILES_DIR folder (download url is used as ID) even the edition has
     * already been downloaded.
     *
     * @param edition          the edition to download.
     * @param listener         the listener which is notified when extract is complete.
     * @param finishedListener the listener which received download progress information.
     */
    public void forceDownloadAndExtract(final Edition edition,
                                        final ExtractFinishedListener listener,
                                        final DownloadProgressListener finishedListener) {
        // A forced download skips both the on-disk and in-progress checks and also uses visibility
        // 0.
        downloadAndExtract(edition, listener, finishedListener, 0, true);
    }

    /**
     * Determine if the edition is already downloaded.
     *
     * @param edition the edition corresponding to the directory to test.
     * @return true if the edition is already downloaded, else false.
     */
    public boolean isDownloaded(final Edition edition) {
        final File file = getDirectory(edition);
        // A null directory, meaning the URL is missing or not a ZIP, reads as not downloaded.
        return file != null && file.exists();
    }

    /**
     * Determine if the edition is currently downloading.
     *
     * @param edition the edition corresponding to the download to test.
     * @return true if the edition is currently downloading, else false.
     */
    public boolean isDownloading(final Edition edition) {
        // Keyed by the URL for the current access level, so a free download in progress does not
        // count once the user is premium.
        return mDownloadList.containsKey(getEditionUrl(edition));
    }

    /**
     * Rename the edition directory (ads the suffix).
     *
     * @param edition the edition to rename the directory.
     */
    public void renameDirectory(final Edition edition) {
        // Uses the unsuffixed name, which is the directory as extracted. getDirectory returns null
        // for an edition without a ZIP URL.
        final File directory = getDirectory(edition, false);
        // Example: URL "a/b/morning.zip", export id 42, premium gives "morning" renamed to
        // "morning-42-premium". The suffix follows the premium flag read at rename time.
        final String newPath = directory.getAbsolutePath() + getEditionSuffix(edition);
        directory.renameTo(new File(newPath));
    }

    /**
     * Unregister all listener (download and extract).
     */
    @Override
    @Deprecated
    public void unregister() {
        // Unregister listeners to quietly ignore events
        super.unregister();
    }

    /**
     * Download and save file from given url in FILES_DIR folder or do nothing if not necessary (download url is used as
     * ID).
     *
     * @param edition          the edition to download.
     * @param listener         the listener which is notified when extract is complete.
     * @param finishedListener the listener which received download progress information.
     * @param visibility       the visibility of the download (val DownloadManager.Request#VISIBILITY_*)
     * @param force            true to download even the edition already exists, else false.
     */
    void downloadAndExtract(final Edition edition,
                            final ExtractFinishedListener listener,
                            final DownloadProgressListener finishedListener,
                            final int visibility,
                            final boolean force) {
        // If the DownloadManager system app is disabled, nothing is queued and the user is shown a
        // message and its settings page instead.
        if (isDownloadManagerAvailable()) {
            // Without force, the download is skipped when the suffixed directory exists or the
            // same URL is pending, so repeated calls do not queue duplicates.
            if (force || (!isDownloaded(edition) && !isDownloading(edition))) {
                final DownloadRequest request = new DownloadRequest.Builder(getEditionUrl(edition))
                        .withTitle(getNotificationTitle(edition))
                        .withNotificationVisibility(visibility)
                        .build();
                // The wrapper deletes the archive and renames the directory before the caller's
                // listener is notified.
                downloadAndExtract(request, new ExtractFinishedListenerWrapper(edition, this, listener),
                                   finishedListener);
            }
        } else {
            // Download manager unavailable, display a message and the settings page
            Toast.makeText(mContext, R.string.error_download_manager_unavailable, Toast.LENGTH_SHORT).show();
            displayDownloadManagerSettingsPage();
        }
    }

    /**
     * Build the directory for the edition parameter.
     *
     * @param edition    the edition for which the directory is required.
     * @param withSuffix whether or not the suffix should be used to build the directory name.
     * @return the corresponding directory, or null if the edition has no URL or its URL is not a ZIP file.
     */
    File getDirectory(final Edition edition, final boolean withSuffix) {
        File file = null;
        String url = null;

        if (edition != null) {
            url = getEditionUrl(edition);
        }

        if (url != null) {
            // Takes the last path segment, or the whole URL when it has no "/". The name is cut at
            // the first ".zip", so "a/b/morning.zip" gives "morning".
            final String path = url.substring(url.lastIndexOf("/") + 1);
            final int endIndex = path.indexOf(".zip");
            // A segment without ".zip" leaves file null, and callers treat that as not downloaded.
            if (endIndex >= 0) {
                final StringBuilder directoryName = new StringBuilder(path.substring(0, endIndex));
                addSuffixIfNeeded(edition, withSuffix, directoryName);
                file = new File(getFolder(), directoryName.toString());
            }
        }

        return file;
    }

    /**
     * Add the corresponding suffix (-exportId-free / -exportId-premium) to the directory name.
     *
     * @param edition    the edition to add the suffix.
     * @param withSuffix whether or not the suffix should be added.
     * @param filename   the file name.
     */
    void addSuffixIfNeeded(final Edition edition, final boolean withSuffix, final StringBuilder filename) {
        if (withSuffix) {
            filename.append(getEditionSuffix(edition));
        }
    }

    /**
     * Retrieve the corresponding edition suffix (-exportId-free / -exportId-premium).
     *
     * @param edition the edition to get the suffic.
     * @return the corresponding edition suffix.
     */
    String getEditionSuffix(final Edition edition) {
        StringBuilder sb = new StringBuilder();
        String exportId = String.valueOf(edition.getExportId());
        // The suffix follows the current premium flag, so the same edition maps to a different
        // directory after the access level changes.
        String freeOrPremiumAccess = mPreferencesManager.isPremium() ? PREMIUM_SUFFIX : FREE_SUFFIX;
        sb.append("-");
        sb.append(exportId);
        sb.append("-");
        sb.append(freeOrPremiumAccess);
        return sb.toString();
    }

    /**
     * Check if a given file/directory corresponds to the edition (same free/premium and date).
     *
     * @param fileOrDirectory the file/directory to test.
     * @param edition         the edition corresponding test.
     * @return true if the file/directory corresponds to the edition.
     */
    boolean isMatching(final File fileOrDirectory, final Edition edition) {
        String fileOrDirectoryName = fileOrDirectory.getName();
        // An edition without a date matches nothing. A match also requires the ZIP-derived
        // directory name to begin with the edition date.
        return edition.getDate() != null && fileOrDirectoryName.startsWith(edition.getDate()) && fileOrDirectoryName.endsWith(getEditionSuffix(edition));
    }

    /**
     * Retrieve the corresponding notification title for the download.
     *
     * @param edition the corresponding edition.
     * @return the corresponding notification title.
     */
    String getNotificationTitle(final Edition edition) {

        // The generic title is kept when the edition has no date or the date cannot be formatted.
        String title = mContext.getString(R.string.download_edition_notif_title);

        if (edition.getDate() != null) {
            // Format one date and time representation
            String dateString = DateUtils.format(mContext, R.string.date_formatter_notification, edition.getDate());

            if (dateString != null) {
                Resources resources = mContext.getResources();
                title = resources.getString(R.string.download_edition_notif_title_with_date, dateString);
            }
        }

        return title;

    }

    /**
     * Retrieve the corresponding URL for the save file (from configuration).
     *
     * @param edition the edition to download.
     * @return the corresponding DownloadManager URL.
     */
    String getEditionUrl(final Edition edition) {
        // The premium flag read at call time picks the URL. That URL is also the download key and
        // the source of the directory name.
        return mPreferencesManager.isPremium() ? edition.getPremiumUrl() : edition.getFreeUrl();
    }

    /**
     * Check whether the DownloadManager service is enabled.
     *
     * @return true if DownloadManager service is enabled, else false.
     */
    boolean isDownloadManagerAvailable() {
        final PackageManager packageManager = mContext.getPackageManager();
        final int downloadServiceState = packageManager
                .getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE_NAME);
        // DEFAULT counts as enabled because a package never toggled reports DEFAULT. Any disabled
        // state makes downloads unavailable.
        return downloadServiceState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
               downloadServiceState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    /**
     * Display the DownloadManager settings page.
     */
    void displayDownloadManagerSettingsPage() {
        try {
            final Intent appDetailsSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // NEW_TASK is needed because mContext is the application context, not an activity.
            appDetailsSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appDetailsSettingsIntent.setData(Uri.parse("package:" + DOWNLOAD_MANAGER_PACKAGE_NAME));
            mContext.startActivity(appDetailsSettingsIntent);
        } catch (final ActivityNotFoundException exception) {
            // Cannot display the DownloadManager settings page, try and display the application settings page
            Timber.e(exception, "Cannot display DownloadManager settings page");
            // Falls back to the general applications list when the details screen cannot be
            // resolved.
            final Intent appSettingsIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            appSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(appSettingsIntent);
        }
    }
}
