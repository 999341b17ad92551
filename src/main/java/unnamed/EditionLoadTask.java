package unnamed;

import android.os.AsyncTask;

import com.squareup.moshi.Moshi;
import com.torralio.morning.refonte.edition.model.Edition;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/** Reads a downloaded edition's edition.v2.json off the main thread and hands it to the selection. */
public final class EditionLoadTask extends AsyncTask<File, Void, Edition> {
    public final EditionViewModel2 viewModel;
    public final Moshi moshi;

    public EditionLoadTask(EditionViewModel2 viewModel, Moshi moshi) {
        this.viewModel = viewModel;
        this.moshi = moshi;
    }

    @Override
    protected Edition doInBackground(File... files) {
        try (BufferedSource source = Okio.buffer(Okio.source(files[0]))) {
            return moshi.adapter(Edition.class).fromJson(source);
        } catch (IOException | RuntimeException e) {
            Logger.e(e, (String) null);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Edition edition) {
        viewModel.onEditionLoaded(edition);
    }
}
