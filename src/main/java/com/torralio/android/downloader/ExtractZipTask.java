/*
 * Background task that copies a downloaded zip stream into a fixed cache file, then checks that
 * every entry would land inside the output folder. Only after that check does it extract with
 * zip4j, and it reports success or error for its URL on the main thread. Execute it with two
 * parameters: the FileInputStream first and the destination folder second.
 */
package com.torralio.android.downloader;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torralio.android.downloader.listener.ExtractFinishedListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

public class ExtractZipTask extends AsyncTask<Object, Void, Boolean> {

    /**
     * Fixed name, so each extraction overwrites the previous copy in the cache directory.
     */
    public static final String DOWLOADED_EDTION_ZIP_FILE_NAME = "dowloadedEdtion.zip";

    public static final int BUFFER_SIZE = 4096;

    private static final String TAG = ExtractZipTask.class.getSimpleName();
    private final Context mContext;
    private final String mUrl;
    private ExtractFinishedListener mListener;

    /**
     * Create a new task to extract a downloaded zip file
     *
     * @param url      url of corresponding file
     * @param listener an interface to retrieve success or error information
     * @param context  a context to get cache dir
     */
    public ExtractZipTask(String url, ExtractFinishedListener listener, Context context) {

        mUrl = url;
        mListener = listener;
        mContext = context;
    }

    @Override
    protected Boolean doInBackground(Object... params) {

        // Exactly two parameters are required; any other count ends the task with false before the
        // stream is touched.
        if (params == null || params.length != 2) {
            return false;
        }

        FileInputStream zipFile = (FileInputStream) params[0];
        File outputfolder = (File) params[1];

        // The stream is copied and closed before the null checks, so it is consumed even when the
        // folder is null.
        File tempZipFile = writeDownloadedStreamInCache(zipFile);

        if (outputfolder == null || tempZipFile == null) {
            return false;
        }

        try {
            ZipFile unzipEdition = new ZipFile(tempZipFile);
            for (Object header : unzipEdition.getFileHeaders()) {
                String entryName = ((FileHeader) header).getFileName();
                // All entries are checked before any is extracted, so a rejected archive writes
                // nothing; an entry named "../x" resolves outside the folder and fails the whole
                // task.
                if (!isInsideFolder(outputfolder, entryName)) {
                    Log.e(TAG, "zip entry outside of output folder: " + entryName);
                    return false;
                }
            }
            unzipEdition.extractAll(outputfolder.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "can not unzip file: " + zipFile, e);
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {

        // With a null listener neither callback runs; otherwise exactly one of success or error is
        // reported.
        if (success && mListener != null) {
            mListener.onExtractSuccess(mUrl);
        } else if (mListener != null) {
            mListener.onExtractError(mUrl);
        }
    }

    /**
     * Copies the stream in 4096-byte chunks into the cache file and closes both streams. It
     * returns null when the file cannot be opened for writing.
     */
    private File writeDownloadedStreamInCache(FileInputStream inputStream) {

        File zipFile = null;

        try {
            zipFile = new File(mContext.getCacheDir(), DOWLOADED_EDTION_ZIP_FILE_NAME);
            OutputStream outputStream = new FileOutputStream(zipFile);

            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;

                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();

            } catch (Exception e) {
                Log.e(TAG, "Cannot write stream into file", e);
            } finally {
                tryToClose(outputStream);
            }

        } catch (FileNotFoundException e) {
            Log.e(TAG, "Cannot create temp zip file", e);
            zipFile = null;
        } finally {
            tryToClose(inputStream);
        }

        return zipFile;
    }

    private boolean isInsideFolder(File folder, String entryName) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String entryPath = new File(folder, entryName).getCanonicalPath();
        // Canonical paths resolve ".." and symbolic links. The separator suffix stops a sibling
        // folder such as "/data/out2" from passing as inside "/data/out".
        return entryPath.equals(folderPath) || entryPath.startsWith(folderPath + File.separator);
    }

    private void tryToClose(Closeable closeable) {

        try {
            // Close failures are only logged, so cleanup never interrupts the caller.
            closeable.close();
        } catch (IOException e) {
            Log.e(TAG, "Cannot close stream", e);
        }
    }
}
