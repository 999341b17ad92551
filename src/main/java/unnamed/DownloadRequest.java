package unnamed;

import java.util.HashMap;

/** What to download: the URL, the notification title and the request headers. */
public final class DownloadRequest {
    public String url;
    public String title;
    public HashMap<String, String> headers;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest(DownloadRequest other) {
        this.url = other.url;
        this.title = other.title;
        this.headers = other.headers;
    }
}
