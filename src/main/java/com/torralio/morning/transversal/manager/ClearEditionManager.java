package com.torralio.morning.transversal.manager;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.selection.manager.SelectionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;

/**
 * Class used to clear older editions managed by the EditionFileManager
 */
public class ClearEditionManager {

    /**
     * The file manager for editions.
     */
    private final EditionFileManager mEditionFileManager;

    /**
     * The selection manager.
     */
    private final SelectionManager mSelectionManager;

    /**
     * The configuration manager.
     */
    private final ConfigurationManager mConfigurationManager;

    /**
     * ClearEditionManager constructor.
     *
     * @param editionFileManager the EditionFileManager to use to clear editions
     * @param selectionManager the SelectionManager to use to clear selections
     * @param configurationManager the configuration and preferences manager
     */
    public ClearEditionManager(final EditionFileManager editionFileManager,
                               final SelectionManager selectionManager,
                               final ConfigurationManager configurationManager) {
        mEditionFileManager = editionFileManager;
        mSelectionManager = selectionManager;
        mConfigurationManager = configurationManager;
    }

    /**
     * Remove all obsolete editions (from file system and selection manager).
     */
    public void removeObsoleteEditions() {
        // A null or empty list skips cleanup entirely, so an unavailable configuration never marks
        // every edition as obsolete.
        final List<Edition> editions = mConfigurationManager.getHelper().getEditionsList();
        if (editions != null && !editions.isEmpty()) {
            removeObsoleteEditionsFiles(editions);
            removeObsoleteEditionsSelections(editions);
        }
    }

    /**
     * Remove all editions (editions folder).
     */
    public void removeAllEditions() {
        new Thread() {
            @Override
            public void run() {
                // Deletes the whole editions folder on a new thread, so the caller returns at
                // once. deleteQuietly reports no failure.
                FileUtils.deleteQuietly(mEditionFileManager.getFolder());
            }
        }.start();
    }

    /**
     * Remove all obsolete editions from file system.
     *
     * @param existingEditions the existing editions.
     */
    void removeObsoleteEditionsFiles(final List<Edition> existingEditions) {
        // listFiles returns null when the folder is missing or unreadable, and nothing is deleted
        // then.
        final File[] files = mEditionFileManager.getFolder().listFiles();

        if (files != null) {
            for (final File file : files) {
                // Only directories are candidates. Plain files in the editions folder are never
                // removed here.
                if (file.isDirectory() && isObsolete(file, existingEditions)) {
                    removeFileAsync(file);
                }
            }
        }
    }

    /**
     * Remove all obsolete editions selections.
     *
     * @param existingEditions the existing editions.
     */
    void removeObsoleteEditionsSelections(final List<Edition> existingEditions) {
        final Set<String> completeSelectionsDates = mSelectionManager.getAllCompleteSelectionsDates();
        final Set<String> partialSelectionsDates = mSelectionManager.getAllPartialSelectionsDates();
        // Selections are kept only when their date string equals an edition date exactly.
        final List<String> editionDates = new ArrayList<>();

        // Retrieve all editions dates
        for (final Edition edition : existingEditions) {
            editionDates.add(edition.getDate());
        }

        // Remove complete selections for editions that no longer exist
        if (completeSelectionsDates != null) {
            for (final String completeSelectionDate : completeSelectionsDates) {
                if (!editionDates.contains(completeSelectionDate)) {
                    mSelectionManager.removeCompleteSelection(completeSelectionDate);
                }
            }
        }

        // Remove partial selections for editions that no longer exist
        if (partialSelectionsDates != null) {
            for (final String partialSelectionDate : partialSelectionsDates) {
                if (!editionDates.contains(partialSelectionDate)) {
                    mSelectionManager.removePartialSelection(partialSelectionDate);
                }
            }
        }
    }

    /**
     * This method remove the file in another thread.
     *
     * @param file the file/directory to remove.
     */
    void removeFileAsync(final File file) {
        // Each obsolete directory gets its own thread, and the method returns before deletion
        // finishes.
        new Thread(getRemoveFileRunnable(file)).start();
    }

    /**
     * This method returns a runnable
     * which will remove the file.
     *
     * @param file the file/directory to remove.
     */
    Runnable getRemoveFileRunnable(final File file) {
        // Kept separate from removeFileAsync so the deletion can be run without starting a thread.
        return new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteQuietly(file);
            }
        };
    }

    /**
     * Check if a given file/directory related to editions is obsolete (matches none of the existing editions).
     *
     * @param fileOrDirectory the file/directory to test.
     * @param existingEditions the existing editions.
     * @return true if the file/directory is considered to be obsolete.
     */
    boolean isObsolete(final File fileOrDirectory, final List<Edition> existingEditions) {
        // With an empty edition list every directory counts as obsolete; removeObsoleteEditions
        // guards against that case.
        boolean obsolete = true;

        for (final Edition edition : existingEditions) {
            // Matching uses the current free/premium suffix, so after the access level changes,
            // every directory built under the other level counts as obsolete.
            if (mEditionFileManager.isMatching(fileOrDirectory, edition)) {
                obsolete = false;
                break;
            }
        }

        return obsolete;
    }
}
