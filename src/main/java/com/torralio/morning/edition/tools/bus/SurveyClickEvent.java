/*
 * Holds a Survey in a final field and hands back the same reference, null included.
 */
package com.torralio.morning.edition.tools.bus;

import com.torralio.morning.configuration.model.Survey;

public class SurveyClickEvent {
    private final Survey mSurvey;

    public SurveyClickEvent(final Survey survey) {
        mSurvey = survey;
    }

    public Survey getSurvey() {
        return mSurvey;
    }
}
