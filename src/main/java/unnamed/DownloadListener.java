package unnamed;

/** Told of the progress, in percent, of the download of a URL. */
public interface DownloadListener {
    void onNotifyProgress(int progress, String url);
}
