/*
 * Immutable holder of the Edition tied to a download click; it stores the given reference, null
 * included, and returns it unchanged.
 */
package com.torralio.morning.edition.tools.bus;

import com.torralio.morning.edition.model.Edition;

/**
 * Event for Download Edition Click
 */
public class DownloadEditionClickEvent {

    private final Edition mEdition;

    public DownloadEditionClickEvent(final Edition edition) {
        mEdition = edition;
    }

    public Edition getEdition() {
        return mEdition;
    }

}
