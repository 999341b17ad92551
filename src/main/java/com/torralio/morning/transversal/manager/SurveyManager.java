package com.torralio.morning.transversal.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torralio.morning.configuration.model.Survey;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import unnamed.DefaultStorageService;

/**
 * Survey Manager
 */

@Singleton
public class SurveyManager {

    public static final String PREFS_NAME = "survey_prefs";

    public static final String KEY_READ_AT = "read_at";
    public static final String KEY_SHOW_AGAIN_IN = "show_again_in";
    public static final int EDITION_BEFORE_SHOW_CLOSED_SURVEY = 5;
    public static final String KEY_TRACKED_CLOSED_SURVEY = "tracked_closed_survey";

    final SharedPreferences mSharedPreferences;

    // What the selection screen (EditionViewModel2) reads: the store, the key of the tracked
    // surveys and the prefix of their counters.
    public final DefaultStorageService prefs;
    public final String key = KEY_TRACKED_CLOSED_SURVEY;
    public final String prefix = KEY_SHOW_AGAIN_IN;
    // What the elements list's survey rows (SurveyClickListener) read: the same store, the key of the
    // tracked surveys, and the prefixes of the read-at and show-again counters.
    public final DefaultStorageService store;
    public final String closedIdsKey = KEY_TRACKED_CLOSED_SURVEY;
    public final String statusKeyPrefix = KEY_READ_AT;
    public final String closeKeyPrefix = KEY_SHOW_AGAIN_IN;

    @Inject
    public SurveyManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs = new DefaultStorageService(mSharedPreferences, "");
        store = prefs;
    }

    /** The key of a survey's counter: as buildKey, prefix then the survey's id. */
    public static String keyFor(String surveyId, String prefix) {
        return prefix + "_" + surveyId;
    }

    /**
     * If the survey has already been read and closed, don't show it again.
     * Otherwise mark the survey to show again after 5 edition open.
     *
     * @param survey survey
     */
    public void setSurveyClosed(Survey survey) {
        if (mSharedPreferences.contains(buildKey(survey.getId(), KEY_READ_AT))) {
            //set read_at id to -1 if user close the survey after seen it
            mSharedPreferences.edit().putInt(buildKey(survey.getId(), KEY_READ_AT), -1).apply();
        } else {
            //Add the survey in set of tracked_closed_survey
            Set<String> surveys = new HashSet<>(mSharedPreferences.getStringSet(KEY_TRACKED_CLOSED_SURVEY, new HashSet<>()));
            surveys.add(survey.getId());
            mSharedPreferences.edit().putStringSet(KEY_TRACKED_CLOSED_SURVEY, surveys).apply();

            //init of show again to 5 editions
            mSharedPreferences.edit().putInt(buildKey(survey.getId(), KEY_SHOW_AGAIN_IN), EDITION_BEFORE_SHOW_CLOSED_SURVEY).apply();
        }
    }

    /**
     * For the current survey set read_at ID
     *
     * @param survey survey
     * @param lastNumber edition displayed
     */
    public void setSurveyOpened(Survey survey, int lastNumber) {
        mSharedPreferences.edit().putInt(buildKey(survey.getId(), KEY_READ_AT), lastNumber).apply();
    }

    /**
     * On each edition open :
     *   - Check set of tracked_closed_survey and for each surveyId decrement its show_again_in counter
     *   - if the counter reaches 0 : stop tracking the survey so it can be shown again
     */
    public void addEditionSelected() {
        Set<String> ids = new HashSet<>(mSharedPreferences.getStringSet(KEY_TRACKED_CLOSED_SURVEY, new HashSet<>()));
        Iterator<String> iterator = ids.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            String key = buildKey(id, KEY_SHOW_AGAIN_IN);
            int counter = mSharedPreferences.getInt(key, -1);
            counter--;
            if (counter == 0) {
                iterator.remove();
                mSharedPreferences.edit().remove(key).apply();
            } else {
                mSharedPreferences.edit().putInt(key, counter).apply();
            }
        }
        mSharedPreferences.edit().putStringSet(KEY_TRACKED_CLOSED_SURVEY, ids).apply();
    }

    /**
     * check if the survey should be shown to user
     * @param survey survey to test if it should be shown
     * @param lastNumber edition displayed
     * @return true if the survey should be shown
     */
    public boolean shouldShowSurvey(Survey survey, int lastNumber) {
        int read_at = mSharedPreferences.getInt(buildKey(survey.getId(), KEY_READ_AT), 0);

        if (read_at == -1) {
            // The user has seen and closed the survey
            return false;
        }
        if (read_at == lastNumber) {
            // The user is actually on the edition where the survey appears
            return true;
        }
        if (read_at == 0) {
            // The user has not seen the survey
            return !mSharedPreferences.contains(buildKey(survey.getId(), KEY_SHOW_AGAIN_IN));
        }

        // The survey was seen on another edition
        return false;
    }

    public static String buildKey(String surveyId, String key) {
        return key + "_" + surveyId;
    }
}
