/*
 * Holds the Edition for a selection-read click in a final field; getEdition returns the given
 * reference unchanged, null included.
 */
package com.torralio.morning.edition.tools.bus;

import com.torralio.morning.edition.model.Edition;

/**
 * Event for Read Selection Click
 */
public class ReadSelectionClickEvent {
    private final Edition mEdition;

    public ReadSelectionClickEvent(final Edition edition) {
        mEdition = edition;
    }

    public Edition getEdition() {
        return mEdition;
    }
}
