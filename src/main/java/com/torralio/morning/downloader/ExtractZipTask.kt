/*
 * Copies a downloaded stream into a fixed-name file in the cache directory on a background thread,
 * then passes that file and the destination folder's path to a86. The result is delivered on the
 * main thread to the listener, tagged with mUrl. doInBackground expects exactly two parameters, a
 * FileInputStream and a destination File. The source stream is closed by the copy step on every
 * path.
 */
package com.torralio.morning.downloader

import android.content.Context
import android.os.AsyncTask
import com.torralio.morning.downloader.listener.ExtractFinishedListener
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import unnamed.a86

class ExtractZipTask(private val mUrl: String,
                     private val mListener: ExtractFinishedListener?,
                     private val mContext: Context) : AsyncTask<Any, Void, Boolean>() {

    private fun tryToClose(output: Closeable?) {
        try {
            output?.close()
        } catch (e: IOException) {
            // nothing to do
        }

    }

    /**
     * Returns the cache file only when the whole stream was copied. Returns null if writing failed
     * or the output file couldn't be opened.
     */
    private fun writeDownloadedStreamInCache(sourceFile: FileInputStream): File? {
        var folder: File? = null
        try {
            folder = File(mContext.cacheDir, DOWLOADED_EDTION_ZIP_FILE_NAME)
            // Overwrites any earlier file with the same name.
            val output = FileOutputStream(folder)
            try {
                val data = ByteArray(BUFFER_SIZE)
                var count: Int
                // Read file and copy it into destination
                while (true) {
                    count = sourceFile.read(data)
                    // read returns -1 at end of stream. Otherwise it returns between 0 and 4096
                    // bytes, and exactly that many are written.
                    if (count == -1) {
                        break
                    }
                    output.write(data, 0, count)
                }
                output.flush()
            } catch (ignored: Exception) {
                // Copy did not complete: no cached file to return
                folder = null
            } finally {
                tryToClose(output)
            }

        } catch (ignored: FileNotFoundException) {
            // nothing to do
        } finally {
            // Closes the source whether the copy succeeded, failed, or never started.
            tryToClose(sourceFile)
        }
        return folder
    }

    public override fun doInBackground(vararg params: Any): Boolean {
        // Any other parameter count fails the task, which leads to onExtractError.
        if (params.size != 2) {
            return false
        }

        val stream = params[0] as FileInputStream?
        val folder = params[1] as File?

        val cachedZipFileName = writeDownloadedStreamInCache(stream!!)

        // A missing destination folder or a failed copy both count as an error.
        if (folder != null && cachedZipFileName != null) {
            try {
                // Any exception thrown here makes the task report failure.
                a86(cachedZipFileName).a(folder.absolutePath)
            } catch (e: Exception) {
                stream.toString()
                return false
            }

        } else {
            return false
        }

        return true
    }

    public override fun onPostExecute(success: Boolean) {
        // With no listener nothing is reported. Otherwise success goes to onExtractSuccess and
        // everything else goes to onExtractError.
        if (success && mListener != null) {
            mListener.onExtractSuccess(mUrl)
        } else {
            mListener?.onExtractError(mUrl)
        }
    }

    companion object {

        private val TAG = ExtractZipTask::class.java.simpleName

        /**
         * Fixed name, so each run reuses the same cache file.
         */
        const val DOWLOADED_EDTION_ZIP_FILE_NAME = "dowloadedEdtion.zip"

        val BUFFER_SIZE = 4096
    }

}
