/*
 * Carries no data, so only the type of the object tells a receiver anything.
 */
package com.torralio.morning.transversal.tools.bus;

public class ExtractSuccessEvent {

    public ExtractSuccessEvent() {
        // do nothing
    }
}
