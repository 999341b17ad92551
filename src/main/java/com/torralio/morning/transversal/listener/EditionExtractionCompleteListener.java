package com.torralio.morning.transversal.listener;

import com.torralio.morning.edition.model.Edition;

/**
 * Listener used to ensure that an edition has finished its extraction process before opening it.
 */
public interface EditionExtractionCompleteListener {

    /**
     * Callback that should be called when a given edition has finished to be extracted.
     * @param edition the new loaded edition.
     */
    void onEditionExtractionComplete(final Edition edition);
}
