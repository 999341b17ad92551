package com.torralio.android.downloader;

import android.content.Context;
import android.os.AsyncTask;

import com.torralio.android.downloader.listener.DownloadProgressListener;
import com.torralio.android.downloader.listener.ExtractFinishedListener;
import com.torralio.android.downloader.listener.FileFetchedListener;
import com.torralio.android.downloader.listener.FilesFetchedListener;
import com.torralio.android.downloader.listener.RemoveFileListener;
import com.torralio.android.downloader.model.DownloadParams;
import com.torralio.android.downloader.model.DownloadRequest;
import com.torralio.android.downloader.model.ExtractFileIdBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;

/**
 * Downloads a zip and extracts it. Its overrides of the download callbacks replace Downloader's,
 * so per-URL DownloadFinishedListeners are never called. The ExtractFinishedListener stored in
 * DownloadParams receives the outcome instead.
 */
public class FileManager extends Downloader implements ExtractFinishedListener {

    protected File mExtractFolder;
    protected ExtractFileIdBuilder mExtractFileIdBuilder;

    public FileManager(Context context) {
        super(context);
    }

    /**
     * Download then extract file to the default location
     *
     * @param downloadRequest  The application's view of a download operation.
     * @param listener         A listener to retrieve success and failed event
     * @param progressListener A listener to retrieve progress event
     */
    public void downloadAndExtract(DownloadRequest downloadRequest, ExtractFinishedListener listener, DownloadProgressListener progressListener) {

        // Same bookkeeping as Downloader.download, except that DownloadParams carries the extract
        // listener.
        long id = download(downloadRequest);
        DownloadParams downloadParams = new DownloadParams(id, listener, progressListener);

        mDownloadList.put(downloadRequest.getUrl(), downloadParams);
    }

    private void extract(FileInputStream zipFile, String url) {

        ExtractZipTask extractZipTask = new ExtractZipTask(url, this, mContext);
        // The target folder is resolved when extraction starts, so setters changed after the
        // download still apply.
        extractZipTask.execute(zipFile, getFile(url));
    }

    /**
     * @param url Url of the zip file for which we want extract folder.
     * @return The actual location of the extracted file corresponding to the url:
     *          - the url extracted in an id depending on method set in {@link #setExtractFileIdBuilder(ExtractFileIdBuilder)}
     *          - the location set in {@link #setExtractFolder(File)} or by default in application files dir.
     */
    public File getFile(String url) {

        // Precedence: mExtractFolder if set, otherwise the app files dir.
        File extractLocation = mContext.getFilesDir();

        if (mExtractFolder != null) {
            extractLocation = mExtractFolder;
        }

        // Without an id builder, or for a null URL, every URL maps to the base folder itself.
        if (mExtractFileIdBuilder != null && url != null) {
            return new File(extractLocation, mExtractFileIdBuilder.getFileId(url));
        } else {
            return extractLocation;
        }
    }

    /**
     * @param fileFetchedListener An interface to retrieve file fetched event.
     * @param url Url of the zip file for which we want extract folder.
     */
    public void getFile(final FileFetchedListener fileFetchedListener, final String url) {

        // Resolves on a background thread and calls back on the main thread; a null listener gets
        // nothing.
        new AsyncTask<Void, Void, File>() {

            @Override
            protected File doInBackground(Void... params) {
                return getFile(url);
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);

                if (fileFetchedListener != null) {
                    fileFetchedListener.onFileFetched(file);
                }
            }
        }.execute();
    }

    /**
     * @return The actual location of the extracted files
     */
    public File getFolder() {
        return getFile(null);
    }

    /**
     *
     * @param fileFetchedListener An interface to retrieve file fetched event.
     */
    public void getFolder(FileFetchedListener fileFetchedListener) {
        getFile(fileFetchedListener, null);
    }

    /**
     * @param urls The urls of zip files for which we want extracted files.
     * @return the list of extracted files corresponding to urls given in input.
     *          If urls is null, it returns the list of folders present in the location set in {@link #setExtractFolder(File)}.
     *          If this one was not set, it returns an empty list.
     */
    public List<File> getFiles(String... urls) {

        // Only an explicit null lists folders. getFiles() with no arguments passes an empty array
        // and returns an empty list.
        if (urls == null && mExtractFolder != null) {
            // The file filter rejects every regular file and the directory filter recurses, so the
            // result holds the folder itself and all nested directories.
            return (List<File>) FileUtils.listFilesAndDirs(mExtractFolder, new NotFileFilter(TrueFileFilter.INSTANCE), DirectoryFileFilter.DIRECTORY);
        } else if (urls != null) {
            List<File> files = new ArrayList<>();

            for (String url : urls) {
                files.add(getFile(url));
            }
            return files;
        }

        // default case, return an empty list
        return new ArrayList<>();
    }

    /**
     *
     * @param filesFetchedListener An interface to retrieve files fetched event.
     * @param urls The urls of zip files for which we want extracted files.
     */
    public void getFiles(final FilesFetchedListener filesFetchedListener, final String... urls) {

        // Same threading as getFile with a listener: background lookup, main-thread callback, null
        // listener ignored.
        new AsyncTask<Void, Void, List<File>>() {

            @Override
            protected List<File> doInBackground(Void... params) {
                return getFiles(urls);
            }

            @Override
            protected void onPostExecute(List<File> files) {
                super.onPostExecute(files);

                if (filesFetchedListener != null) {
                    filesFetchedListener.onFilesFetched(files);
                }
            }
        }.execute();
    }

    /**
     *
     * @param url Url of the zip file corresponding to the folder we want to remove.
     * @param removeFileListener A listener to retrieve whether the operation is a success or not.
     */
    public void removeFile(String url, RemoveFileListener removeFileListener) {
        // With no id builder this deletes the whole base location, which is the files dir by
        // default.
        removeFile(getFile(url), removeFileListener);
    }

    /**
     *
     * @param removeFileListener A listener to retrieve whether the operation is a success or not.
     */
    public void removeFolder(RemoveFileListener removeFileListener) {
        // If no folder was set, deleteQuietly receives null and the listener gets false.
        removeFile(mExtractFolder, removeFileListener);
    }

    private void removeFile(final File file, final RemoveFileListener removeFileListener) {

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                return FileUtils.deleteQuietly(file);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);

                if (removeFileListener != null) {
                    removeFileListener.onFileRemoved(success);
                }
            }
        }.execute();
    }

    /**
     *
     * @param extractFileIdBuilder An object to compute the unique id for each file
     */
    public void setExtractFileIdBuilder(ExtractFileIdBuilder extractFileIdBuilder) {
        this.mExtractFileIdBuilder = extractFileIdBuilder;
    }

    /**
     *
     * @param extractFolder: The folder corresponding to the location of the extracted folders or files.
     *                       If used, {@link #setExtractFileIdBuilder(ExtractFileIdBuilder)} set unique file names.
     *                       If not set, the application files dir is used.
     */
    public void setExtractFolder(File extractFolder) {
        this.mExtractFolder = extractFolder;
    }

    @Override
    public void onDownloadSucceed(String url, FileInputStream inputStream) {
        // The stream passes to ExtractZipTask, which closes it.
        extract(inputStream, url);
    }

    @Override
    public void onDownloadFailed(String url, int error) {
        // Download failures surface as extract errors; the error code is dropped.
        onExtractError(url);
    }

    @Override
    public void onExtractSuccess(String url) {

        DownloadParams downloadParams = mDownloadList.get(url);

        if (downloadParams != null &&
                downloadParams.getExtractFinishedListener() != null) {

            downloadParams.getExtractFinishedListener().onExtractSuccess(url);
        }
    }

    @Override
    public void onExtractError(String url) {

        DownloadParams downloadParams = mDownloadList.get(url);

        if (downloadParams != null &&
                downloadParams.getExtractFinishedListener() != null) {

            downloadParams.getExtractFinishedListener().onExtractError(url);
        }
    }
}
