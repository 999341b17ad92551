package unnamed;

import android.content.Context;

import com.torralio.android.downloader.ExtractZipTask;
import com.torralio.android.downloader.listener.ExtractFinishedListener;
import com.torralio.morning.refonte.edition.model.Edition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;

/**
 * Follows one edition download: extracts the downloaded archive into the edition's folder (named
 * without the subscription suffix while extracting, renamed with it once complete, which is what
 * makes the edition count as downloaded), then ends the download in the manager and tells the
 * callbacks. The unzip is the downloader's own ExtractZipTask; the classic app renames its editions'
 * folders the same way in ExtractFinishedListenerWrapper, over its own edition model.
 */
public final class DownloadCallbacks implements Downloadable, ExtractFinishedListener {
    public final Edition edition;
    public final EditionFileManager fileManager;
    public final Downloadable callbacks;

    public DownloadCallbacks(Edition edition, EditionFileManager fileManager, Downloadable callbacks) {
        this.edition = edition;
        this.fileManager = fileManager;
        this.callbacks = callbacks;
    }

    /**
     * Copies the downloaded archive out of the stream before returning (its descriptor is closed
     * afterwards), then extracts the copy in the background.
     */
    public void extract(String url, FileInputStream stream) {
        Context context = fileManager.context;
        File archive = new File(context.getCacheDir(), "edition-" + edition.getExportId() + ".zip");
        try {
            copy(stream, archive);
            File folder = fileManager.buildFile(edition, false);
            if (folder == null) {
                archive.delete();
                onExtractError(url);
                return;
            }
            new ExtractZipTask(url, new ExtractFinishedListener() {
                @Override
                public void onExtractSuccess(String extractedUrl) {
                    archive.delete();
                    DownloadCallbacks.this.onExtractSuccess(extractedUrl);
                }

                @Override
                public void onExtractError(String extractedUrl) {
                    archive.delete();
                    DownloadCallbacks.this.onExtractError(extractedUrl);
                }
            }, context).execute(new FileInputStream(archive), folder);
        } catch (IOException e) {
            LogHolder.logger.broadcastError(e);
            archive.delete();
            onExtractError(url);
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[ExtractZipTask.BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    @Override
    public void onExtractSuccess(String url) {
        File extracted = fileManager.buildFile(edition, false);
        File target = fileManager.buildFile(edition, true);
        if (extracted != null && target != null && (target.exists() || extracted.renameTo(target))) {
            onSuccess(url);
        } else {
            onError(url);
        }
    }

    @Override
    public void onExtractError(String url) {
        File extracted = fileManager.buildFile(edition, false);
        // As the downloader's FileManager removes an extracted folder.
        FileUtils.deleteQuietly(extracted);
        onError(url);
    }

    @Override
    public void onSuccess(String url) {
        fileManager.cancelDownload(url);
        callbacks.onSuccess(url);
    }

    @Override
    public void onError(String url) {
        fileManager.cancelDownload(url);
        callbacks.onError(url);
    }
}
