package unnamed;

import java.io.FileInputStream;

/** Receives a completed download: its URL and a stream over the downloaded file. */
public interface DownloadedFileHandler {
    void invoke(String url, FileInputStream stream);
}
