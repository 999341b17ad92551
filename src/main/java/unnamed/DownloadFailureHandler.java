package unnamed;

/**
 * Receives a failed download: its URL, the DownloadManager reason (0 when the file could not be
 * read) and the exception, if any.
 */
public interface DownloadFailureHandler {
    void invoke(String url, Integer reason, Exception exception);
}
