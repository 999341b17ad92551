/*
 * Carries one Edition, fixed at construction, as an event object for the bus package.
 */
package com.torralio.morning.configuration.tools.bus;

import com.torralio.morning.edition.model.Edition;

public class MostRecentEditionAvailableEvent {

    private final Edition mEdition;

    public MostRecentEditionAvailableEvent(Edition edition) {
        mEdition = edition;
    }

    public Edition getEdition() {
        return mEdition;
    }
}
