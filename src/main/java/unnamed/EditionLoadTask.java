package unnamed;

import android.os.AsyncTask;

import com.squareup.moshi.Moshi;
import com.torralio.morning.refonte.edition.model.Edition;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * Reads a downloaded edition's edition.v2.json off the main thread and hands it (null when it can't
 * be read; the error is logged as the app's error builder makes it) to the listener.
 */
public final class EditionLoadTask extends AsyncTask<File, Void, Edition> {
    public final DelegatingHandler listener;
    public final AppResources errorBuilder;
    public final Moshi moshi;

    public EditionLoadTask(DelegatingHandler listener, AppResources errorBuilder, Moshi moshi) {
        this.listener = listener;
        this.errorBuilder = errorBuilder;
        this.moshi = moshi;
    }

    @Override
    protected Edition doInBackground(File... files) {
        try (BufferedSource source = Okio.buffer(Okio.source(files[0]))) {
            return moshi.adapter(Edition.class).fromJson(source);
        } catch (IOException | RuntimeException e) {
            Logger.e(e, String.valueOf(errorBuilder.fromException(e)));
            return null;
        }
    }

    @Override
    protected void onPostExecute(Edition edition) {
        listener.onEditionLoaded(edition);
    }
}
