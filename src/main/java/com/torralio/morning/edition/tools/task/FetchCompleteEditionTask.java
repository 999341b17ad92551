/*
 * Parses one JSON file into an Edition on an AsyncTask background thread, using the mapper
 * returned by LmmMapper.getInstance().
 */
package com.torralio.morning.edition.tools.task;

import android.os.AsyncTask;

import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.tools.network.LmmMapper;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class FetchCompleteEditionTask extends AsyncTask<File, Void, Edition> {

    @Override
    protected Edition doInBackground(File... params) {
        // Exactly one file is required; a null array or any other count throws before any reading
        // starts.
        if (params == null || params.length != 1) {
            throw new IllegalArgumentException("You must send 1 file as argument");
        }
        return getCompleteEditionFromJson(params[0]);
    }

    Edition getCompleteEditionFromJson(File editionFile) {
        Edition edition = null;
        try {
            edition = LmmMapper.getInstance().readValue(editionFile, Edition.class);
        } catch (IOException e) {
            // An IOException is only logged, and null is returned, so callers must handle a null
            // Edition.
            Timber.e(e, "Cannot read %s file", editionFile.getAbsolutePath());
        }

        return edition;
    }
}
