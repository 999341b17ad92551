/*
 * Downloads edition zip archives through the Android DownloadManager and tracks each one by its
 * URL. startDownload checks that the system downloads provider is enabled, skips editions whose
 * file already exists or that are already pending, and builds the request headers. enqueueDownload
 * then registers the completion receiver, starts a polling observer and records a PendingDownload
 * in pendingDownloads. Progress, success and error events reach this object as a listener and are
 * forwarded to the PendingDownload stored for that URL. The subscription state picks both the
 * premium or free URL and the suffix of the local file name, so it decides where an edition is
 * looked for on disk.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.torralio.morning.R;
import com.torralio.morning.refonte.edition.model.Edition;

import java.io.File;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

public final class EditionFileManager implements Downloadable, DownloadListener {

    public final Context context;
    public final ConnectivityChecker settings;
    public File downloadDir;
    public final UserAgentProvider userAgentProvider;

    public final SystemServices systemServices;
    public final CompletionReceiver completionReceiver;
    /**
     * Guards registerReceiver in enqueueDownload; this class only ever sets it to true.
     */
    private boolean receiverRegistered;
    public DownloadObserver downloadObserver;
    /**
     * Keyed by the URL from getEditionUrl. Entries are added in enqueueDownload and removed in
     * this class only by cancelDownload.
     */
    public final HashMap<String, PendingDownload> pendingDownloads;
    public final AppResources analyticsLogger;

    public EditionFileManager(Context context, ConnectivityChecker cs,
                       UserAgentProvider agentProv, AppResources an) {
        this.context = context;
        this.systemServices = new SystemServices(context);
        this.completionReceiver = new CompletionReceiver(4);
        this.pendingDownloads = new HashMap<>();
        this.completionReceiver.listener = this;
        this.settings = cs;
        this.userAgentProvider = agentProv;
        this.analyticsLogger = an;

        // Plain string concatenation: the folder name is appended directly to the files directory
        // path. buildFile falls back to getFilesDir() if this field is later set to null.
        downloadDir = new File(context.getFilesDir().getAbsolutePath() + EditionStorage.folderName);
    }

    /**
     * Start a download
     *
     * @param edition the edition to download
     * @param callbacks the listener to notify when download is completed successfully or not
     * @param listener the listener notified of the download progress
     */
    public final void startDownload(Edition edition, Downloadable callbacks, DownloadListener listener) {
        boolean downloadManagerEnabled = false;

        try {
            // Queries the enabled state of the system downloads provider package. A package that
            // is not installed makes this call throw, which leaves the flag false.
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // must handle default case
            downloadManagerEnabled = state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (Exception e) {
            // The failure is only logged; downloadManagerEnabled stays false, so the user is sent
            // to settings below.
            LogHolder.logger.broadcastTrace();
        }

        // The download manager is disabled or missing: send the user to its settings
        if (!downloadManagerEnabled) {
            Toast.makeText(context, R.string.error_download_manager_unavailable, Toast.LENGTH_SHORT).show();

            try {
                // FLAG_ACTIVITY_NEW_TASK is needed because context is a plain Context, not
                // necessarily an Activity.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:com.android.providers.downloads"));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogHolder.logger.broadcastError();
                // Fallback when the app details screen cannot be opened: the general application
                // list.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            // No download is started here and callbacks are not notified.
            return;
        }

        final String url = getEditionUrl(edition);
        // A null URL for the current subscription tier ends the call without notifying callbacks.
        if (url == null) {
            return;
        }
        // If the file has already been downloaded, no need to start the file manager
        if (isDownloaded(edition) || pendingDownloads.containsKey(getEditionUrl(edition))) {
            // A pending URL returns silently; only an existing file triggers onSuccess, which is
            // given the URL rather than the file path.
            if (isDownloaded(edition)) {
                callbacks.onSuccess(url);
            }
            return;
        }

        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("user-agent", userAgentProvider.getUserAgent());
            // Each feature key becomes its own header, e.g. key "x" gives "lmd-user-feature-x:
            // ?1".
            for (Object key : (Iterable) userAgentProvider.features) {
                headers.put("lmd-user-feature-" + (String) key, "?1");
            }

            DownloadRequest dwScope = new DownloadRequest(url);
            dwScope.title = getNotificationTitle(edition);
            dwScope.headers = headers;

            enqueueDownload(new DownloadRequest(dwScope), new DownloadCallbacks(edition, this, callbacks), listener);
        } catch (Exception exception) {
            // Any exception while building headers or enqueueing is reported through ErrorMapper
            // and then to callbacks.onError with the URL.
            ErrorMapper.mapThrowable(analyticsLogger, exception);
            callbacks.onError(url);
        }
    }

    public final void enqueueDownload(DownloadRequest downloadRequest,
                    DownloadCallbacks downloadCallbacks, DownloadListener listener) {
        String url = downloadRequest.url;

        // The receiver export flag exists only from API 33. DOWNLOAD_COMPLETE comes from the
        // downloads provider, another package, so the receiver is registered as exported. It is
        // registered once: a second registration would deliver each completion twice.
        if (receiverRegistered) {
            // already registered
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(completionReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
                    Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(completionReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }
        receiverRegistered = true;

        // A new observer replaces downloadObserver on each enqueue and registers this object under
        // the download's URI.
        downloadObserver = new DownloadObserver(systemServices);
        downloadObserver.listeners.put(Uri.parse(url), this);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (downloadRequest.title != null) {
            request.setTitle(downloadRequest.title);
        }
        HashMap headers = downloadRequest.headers;
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry header = (Map.Entry) entry;
                request.addRequestHeader((String) header.getKey(), (String) header.getValue());
            }
        }

        // allow download over 3G
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        // Roaming is allowed, and the system notification stays visible while the download runs.
        request.setAllowedOverRoaming(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        DownloadManager downloadManager = systemServices.downloadManager;
        // The returned id is kept in the PendingDownload so that cancelDownload can remove the
        // system download.
        long downloadId = downloadManager.enqueue(request);

        // Polls on a new Timer thread, first at once and then every 500 ms.
        new Timer().schedule(downloadObserver, 0, 500);

        // The map is locked here, in cancelDownload and in onNotifyProgress, because the progress
        // path can be reached from the Timer's thread.
        synchronized (pendingDownloads) {
            pendingDownloads.put(url, new PendingDownload(downloadId, downloadCallbacks, listener));
        }
    }

    /** Tells if a file has already been downloaded. */
    public final boolean isDownloaded(Edition edition) {
        // Uses the suffixed name, so a file saved under the other tier's suffix does not count as
        // downloaded.
        File path = getEditionFile(edition);
        return path != null && path.exists();
    }

    /** Cancel a pending download. */
    public final void cancelDownload(String url) {
        PendingDownload pendingDownload;
        synchronized (pendingDownloads) {
            pendingDownload = pendingDownloads.remove(url);
        }
        // An unknown URL does nothing. For a known URL, the entry is dropped before the system
        // download is removed.
        if (pendingDownload != null) {
            DownloadManager downloadManager = systemServices.downloadManager;
            downloadManager.remove(pendingDownload.downloadId);
        }
    }

    public final File getEditionFile(Edition edition) {
        return buildFile(edition, true);
    }

    /**
     * Builds the local path from the URL's last segment, cut before ".zip", plus an optional
     * suffix. A null edition, a null URL or a missing ".zip" gives null.
     */
    public final File buildFile(Edition edition, boolean buildWithEditionSuffix) {
        if (edition == null) {
            return null;
        }
        String url = getEditionUrl(edition);
        if (url == null) {
            return null;
        }
        String file = url.substring(StringSearch.lastIndexOf(url, "/", 0, 6) + 1);
        int zipIndex = StringSearch.indexOf(file, ".zip", 0, false, 6);
        if (zipIndex < 0) {
            return null;
        }

        file = file.substring(0, zipIndex);

        StringBuilder stringBuilder = new StringBuilder(file);
        if (buildWithEditionSuffix) {
            // Example: with export id 42 and a non-subscriber, the name becomes the stem followed
            // by "-42-free".
            stringBuilder.append("-").append(getEditionSuffix(edition));
        }
        File db = this.context.getFilesDir();

        return new File(downloadDir != null ? downloadDir : db, stringBuilder.toString());
    }

    public final String getEditionSuffix(Edition edition) {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(String.valueOf(edition.getExportId()))
                    .append("-")
                    .append(((DefaultConnectivityChecker) settings).subscription.isXdaySubscriber() ? "premium" : "free")
                    .toString();
    }

    public final String getEditionUrl(Edition edition) {
        // This method and getEditionSuffix read the subscription at call time, so a tier change
        // between download and lookup changes both the URL and the file name.
        return ((DefaultConnectivityChecker) settings).subscription.isXdaySubscriber()
                ? edition.getPremiumUrl() : edition.getFreeUrl();
    }

    public final String getNotificationTitle(Edition edition) {
        String str = this.context.getString(R.string.download_edition_notif_title);
        String date = edition.getDate();
        if (date != null) {
            String pattern = this.context.getString(R.string.date_formatter_notification);
            // The edition date is expected as yyyy-MM-dd and is re-formatted with the resource
            // pattern in the French locale.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat outputFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
            String str2;
            try {
                str2 = outputFormat.format(inputFormat.parse(date));
            } catch (ParseException e) {
                // An unparsable date, like a null one, falls back to the title without a date.
                LogHolder.logger.broadcastFailure();
                str2 = null;
            }
            if (str2 != null) {
                return this.context.getResources().getString(R.string.download_edition_notif_title_with_date, str2);
            }
        }
        return str;
    }

    /**
     * A completed download: its archive is handed to the download's callbacks for extraction.
     * Completions of downloads not in pendingDownloads are ignored.
     */
    public final void onDownloaded(String url, FileInputStream stream) {
        // The stream is handed on as is; this method neither reads nor closes it.
        PendingDownload pendingDownload = pendingDownloads.get(url);
        if (pendingDownload != null) {
            pendingDownload.callbacks.extract(url, stream);
        }
    }

    @Override
    public final void onNotifyProgress(int progress, String url) {
        PendingDownload pendingDownload;
        synchronized (pendingDownloads) {
            pendingDownload = pendingDownloads.get(url);
        }
        // Progress for a URL that is no longer pending, or whose listener is null, is dropped.
        if (pendingDownload != null) {
            DownloadListener listener = pendingDownload.listener;
            if (listener != null) {
                listener.onNotifyProgress(progress, url);
            }
        }
    }

    @Override
    public final void onError(String url) {
        PendingDownload pendingDownload = pendingDownloads.get(url);
        if (pendingDownload != null) {
            // Goes to the DownloadCallbacks built in startDownload, which also holds the caller's
            // callbacks.
            pendingDownload.callbacks.onError(url);
        }
    }

    @Override
    public final void onSuccess(String url) {
        PendingDownload pendingDownload = pendingDownloads.get(url);
        if (pendingDownload != null) {
            pendingDownload.callbacks.onSuccess(url);
        }
    }

}
