package com.torralio.morning.downloader

import android.content.Context
import android.os.AsyncTask
import com.torralio.morning.downloader.listener.DownloadProgressListener
import com.torralio.morning.downloader.listener.ExtractFinishedListener
import com.torralio.morning.downloader.listener.FileFetchedListener
import com.torralio.morning.downloader.listener.FilesFetchedListener
import com.torralio.morning.downloader.listener.RemoveFileListener
import com.torralio.morning.downloader.model.DownloadParams
import com.torralio.morning.downloader.model.DownloadRequest
import com.torralio.morning.downloader.model.ExtractFileIdBuilder
import java.io.File
import java.io.FileInputStream
import unnamed.xw1

/**
 * A `FileManager` object provides access to extracted files related to a given download url.
 */
open class FileManager(context: Context) : Downloader(context), ExtractFinishedListener {

    /**
     * Builder giving the unique id, from the download url, of the folder each download is extracted into.
     */
    var extractFileIdBuilder: ExtractFileIdBuilder? = null

    /**
     * The folder containing all slug folders.
     */
    var extractFolder: File? = null

    /**
     * Fetch the root folder asynchronously.
     *
     * @param folderListener the callback which returns the fetched root slugs folder
     */
    fun getFolder(folderListener: FileFetchedListener?) {
        getFile(folderListener, null)
    }

    /**
     * Fetch a specific slug `File` asynchronously.
     *
     * @param fileFetchedListener the callback which returns the fetched slug file
     * @param url                 the key necessary to identify the slug folder
     */
    fun getFile(fileFetchedListener: FileFetchedListener?, url: String?) {
        object : AsyncTask<Void, Void, File>() {
            override fun doInBackground(vararg params: Void): File? {
                return getFile(url)
            }

            override fun onPostExecute(file: File) {
                super.onPostExecute(file)
                fileFetchedListener?.onFileFetched(file)
            }
        }.execute()
    }

    fun removeFile(url: String?, removeFileListener: RemoveFileListener?) {
        removeFile(getFile(url), removeFileListener)
    }

    /**
     * Fetch an array of slug `File` asynchronously.
     *
     * @param filesFetchedListener the callback which returns all the fetched slug files
     * @param urls                 the keys necessary to identify the slug folders
     */
    fun getFiles(filesFetchedListener: FilesFetchedListener?, vararg urls: String) {
        object : AsyncTask<Void, Void, List<File?>>() {
            override fun doInBackground(vararg params: Void): List<File?>? {
                return getFiles(*urls)
            }

            override fun onPostExecute(files: List<File?>) {
                super.onPostExecute(files)
                filesFetchedListener?.onFilesFetched(files.filterNotNull())
            }
        }.execute()
    }

    /**
     * Launch extraction of the file related to the `url`.
     *
     *
     *
     * Input correspond to the file to extract and its output is parameterized
     * by the folder reference.
     *
     *
     * @param stream              the downloaded file
     * @param url the download url
     */
    private fun extract(stream: FileInputStream, url: String) {
        val extractListener = this
        ExtractZipTask(url, extractListener, mContext).execute(stream, getFile(url))
    }

    private fun removeFile(file: File?, removeFileListener: RemoveFileListener?) {
        object : AsyncTask<Void, Void, Boolean>() {
            override fun doInBackground(vararg params: Void): Boolean {
                var removeSuccessfully = false
                if (file != null) {
                    try {
                        if (file.isDirectory) {
                            xw1.a(file)
                        }
                    } catch (e: Exception) {
                        // nothing to do
                    }

                    try {
                        removeSuccessfully = file.delete()
                    } catch (e: Exception) {
                        // nothing to do
                    }

                }
                return removeSuccessfully
            }

            override fun onPostExecute(success: Boolean?) {
                super.onPostExecute(success)
                if (removeFileListener != null && success != null) {
                    removeFileListener.onFileRemoved(success)
                }
            }
        }.execute()
    }

    fun downloadAndExtract(downloadRequest: DownloadRequest, extractFinishedListener: ExtractFinishedListener, downloadProgressListener: DownloadProgressListener?) {
        val id = download(downloadRequest)
        downloadList[downloadRequest.url] = DownloadParams(id, extractFinishedListener = extractFinishedListener, downloadProgressListener = downloadProgressListener)
    }

    /**
     * Return the `File` associated to the slug related to the url.
     *
     * @param url the url associated to the slug to reach
     * @return the file directory
     */
    fun getFile(url: String?): File? {
        var folder = mContext.filesDir
        if (extractFolder != null) {
            folder = extractFolder as File
        }

        val extractFileIdBuilder = extractFileIdBuilder
        if (extractFileIdBuilder == null || url == null) {
            return folder
        }

        val uniqueId = extractFileIdBuilder.getFileId(url)
        return File(folder, uniqueId)

    }

    /**
     * Return the list of `File` associated to the urls
     *
     * @param urls the list of url associated to the slugs to reach
     * @return the list of file directories
     */
    fun getFiles(vararg urls: String): List<File?> {
        val files = ArrayList<File?>()

        for (url in urls) {
            files.add(getFile(url))
        }

        return files
    }

    fun getFolder(): File? {
        return getFile(null)
    }

    override fun onDownloadFailed(url: String, reason: Int) {
        // consider as error for extraction purpose
        onExtractError(url)
    }

    override fun onDownloadSucceed(url: String, fileInputStream: FileInputStream) {
        extract(fileInputStream, url)
    }

    override fun onExtractError(url: String) {
        downloadList[url]?.extractFinishedListener?.onExtractError(url)
    }

    override fun onExtractSuccess(url: String) {
        downloadList[url]?.extractFinishedListener?.onExtractSuccess(url)
    }

    fun removeFolder(removeFileListener: RemoveFileListener?) {
        removeFile(extractFolder, removeFileListener)
    }

}
