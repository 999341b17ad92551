/*
 * Holds the given context and the DownloadManager fetched from it once, when the object is built.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;

/** The system services the edition downloads use. */
public final class SystemServices {
    public final Context context;
    public final DownloadManager downloadManager;

    public SystemServices(Context context) {
        this.context = context;
        // Looked up only here, so every later use of downloadManager shares this one instance.
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
