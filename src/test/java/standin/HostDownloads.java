/*
 * Runs the downloads that Robolectric's DownloadManager only records. The constructor registers a
 * provider for the "downloads" authority that serves files from a folder beside the cache dir.
 * Each run() call polls the DownloadManager for requests that have not been started, fetches each
 * one over HTTP into that folder, sets the shadow request's status and sizes, and broadcasts
 * completion to the app. The download id is used as the file name, which ties run() to
 * Store.openFile: it finds the same file from the URI's last path segment.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Pair;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The Android host's download service, which Robolectric lacks: the downloads provider package is installed, and
 * {@link #run()} fetches each request enqueued in the DownloadManager over HTTP (with its headers) into the provider's
 * own folder, marks it successful (or failed) in what {@code query} returns, and sends ACTION_DOWNLOAD_COMPLETE with
 * its id to the enqueuing app, as the system does. The file is read back through
 * {@code content://downloads/all_downloads/ID} ({@code getUriForDownloadedFile}).
 */
public final class HostDownloads {
    private static final String PROVIDER_PACKAGE = "com.android.providers.downloads";

    private final Application app;
    private final File folder;

    public HostDownloads(Application app) {
        this.app = app;
        PackageInfo info = new PackageInfo();
        info.packageName = PROVIDER_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PROVIDER_PACKAGE;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The folder sits in the app's data directory, so it lasts as long as the app data does.
        folder = new File(app.getCacheDir().getParentFile(), "host-downloads");
        folder.mkdirs();
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "downloads";
        provider.exported = true;
        Store store = new Store(folder);
        // attachInfo gives the provider its context and calls onCreate, so this must come before
        // the provider is registered with the resolver.
        store.attachInfo(app, provider);
        ShadowContentResolver.registerProviderInternal("downloads", store);
    }

    /** Performs the downloads enqueued since the last call. */
    public void run() {
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        // The ids are collected first and the cursor is closed before any request's status changes
        // below.
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                // A status of 0 means this class has not touched the request yet; every status set
                // below is nonzero, so each download is fetched once across repeated run() calls.
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == 0) {
                    ids.add(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)));
                }
            }
        }
        ShadowDownloadManager shadow = shadowOf(manager);
        for (long id : ids) {
            DownloadManager.Request request = shadow.getRequest(id);
            // Ids that the shadow DownloadManager has no request for are skipped.
            if (request == null) {
                continue;
            }
            ShadowDownloadManager.ShadowRequest state = Shadow.extract(request);
            state.setStatus(DownloadManager.STATUS_RUNNING);
            File file = new File(folder, String.valueOf(id));
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(state.getUri().toString()).openConnection();
                for (Pair<String, String> header : state.getRequestHeaders()) {
                    connection.setRequestProperty(header.first, header.second);
                }
                // getResponseCode sends the request, so the headers must be set before this line.
                // Any code outside 200–299 is treated as a failure; for example, 404 / 100 gives
                // 4, which throws.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    // REPLACE_EXISTING overwrites a file left by an earlier run with the same id.
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                // Both sizes come from the bytes actually written, so a finished request reports
                // itself as fully transferred.
                state.setTotalSize(file.length());
                state.setBytesSoFar(file.length());
                state.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                System.out.println("[start] download " + state.getUri() + " failed: " + e);
                state.setStatus(DownloadManager.STATUS_FAILED);
            }
            // This line also logs failures; the length shown is that of whatever file exists, or 0
            // if there is none.
            System.out.println("[start] download " + id + " " + state.getUri() + " -> " + file.length() + " bytes");
            // The completion broadcast is sent for failed downloads too, and only to the app's own
            // package.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(app.getPackageName()));
        }
    }

    /** The downloads provider: serves a finished download's file by its id. */
    private static final class Store extends ContentProvider {
        private final File folder;

        Store(File folder) {
            this.folder = folder;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Only the last path segment is used, so any URI ending in an id resolves to that
            // download's file.
            File file = new File(folder, uri.getLastPathSegment());
            if (!file.exists()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Status queries are answered by the shadow DownloadManager, not by this provider,
            // which returns null.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
