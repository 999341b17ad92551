package unnamed;

/** A download enqueued in the DownloadManager, with whom to tell of its end and progress. */
public final class PendingDownload {
    public final long downloadId;
    public final EditionDownloadCallbacks callbacks;
    public final DownloadListener listener;

    public PendingDownload(long downloadId, EditionDownloadCallbacks callbacks, DownloadListener listener) {
        this.downloadId = downloadId;
        this.callbacks = callbacks;
        this.listener = listener;
    }
}
