/*
 * Wraps a Survey in a final field for a close notification; getSurvey returns the stored
 * reference, possibly null.
 */
package com.torralio.morning.edition.tools.bus;

import com.torralio.morning.configuration.model.Survey;

public class SurveyClosedEvent {
    private final Survey mSurvey;

    public SurveyClosedEvent(final Survey survey) {
        mSurvey = survey;
    }

    public Survey getSurvey() {
        return mSurvey;
    }
}
