package unnamed;

/** A download enqueued in the DownloadManager, with whom to tell of its end and progress. */
public final class PendingDownload {
    public final long downloadId;
    public final DownloadCallbacks callbacks;
    public final DownloadListener listener;

    public PendingDownload(long downloadId, DownloadCallbacks callbacks, DownloadListener listener) {
        this.downloadId = downloadId;
        this.callbacks = callbacks;
        this.listener = listener;
    }
}
