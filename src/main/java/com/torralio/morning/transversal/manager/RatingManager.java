package com.torralio.morning.transversal.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torralio.morning.configuration.model.Rating;

import java.util.HashSet;
import java.util.Set;

import unnamed.DefaultStorageService;

/**
 * RatingManager, for managing rating state
 */
public class RatingManager {
    private static final String SELECTIONS_DATE = "selections_date";
    private static final String SHOW_AFTER = "show_after";
    private static final String RATING_ENABLE = "rating_enable";

    static final int MIN_RATING_POSITION = 5;

    private Context mContext;
    Set<String> mSelections;

    // What the selection screen (EditionViewModel2) reads: the store and key of the selected
    // editions' dates, and those dates (the same set as mSelections).
    public final DefaultStorageService prefs;
    public final String key = SELECTIONS_DATE;
    public Set<String> dates;
    // What the elements list's adapter reads: the keys of the stored rating flag and threshold.
    public final String enabledKey = RATING_ENABLE;
    public final String showAfterKey = SHOW_AFTER;

    public RatingManager(Context context) {
        mContext = context;
        mSelections = new HashSet<>(getEditionsSelected());
        prefs = new DefaultStorageService(getSharedPreferences(), "");
        dates = mSelections;
    }

    /**
     * Set rating showAfter prop
     * This also reset currently selected editions
     *
     * @param showAfter value to set
     */
    public void setShowAfter(int showAfter) {
        getSharedPreferences().edit().putInt(SHOW_AFTER, showAfter).apply();
        resetEditionsSelected();
    }

    /**
     * Add selected edition to editions selected set
     *
     * @param id id of the selected edition to add
     */
    public void addEditionSelected(String id) {
        if (!mSelections.contains(id)) {
            mSelections.add(id);
            getSharedPreferences().edit().putStringSet(SELECTIONS_DATE, new HashSet<>(mSelections)).apply();
        }
    }

    /**
     * Get currently selected editions
     *
     * @return a set of ids of currently selected editions
     */
    public Set<String> getEditionsSelected() {
        return getSharedPreferences().getStringSet(SELECTIONS_DATE, new HashSet<String>());
    }

    /**
     * Reset currently selected editions
     */
    void resetEditionsSelected() {
        mSelections = new HashSet<>();
        dates = mSelections;
        getSharedPreferences().edit().remove(SELECTIONS_DATE).apply();
    }

    /**
     * Get rating's showAfter prop
     * If the prop if not set will use defaultValue
     *
     * @param defaultValue value to return if the prop if not set
     * @return rating's showAfter
     */
    public int getShowAfter(int defaultValue) {
        return getSharedPreferences().getInt(SHOW_AFTER, defaultValue);
    }

    /**
     * Disable rating
     */
    public void disableRating() {
        getSharedPreferences().edit().putBoolean(RATING_ENABLE, false).apply();
    }

    /**
     * The user accepted to rate the app: the rating is not offered again
     */
    public void onRatingAccepted() {
        disableRating();
    }

    /**
     * Postpone the rating: it is offered again after the given number of selected editions
     *
     * @param showAfter value to set
     */
    public void postponeRating(int showAfter) {
        setShowAfter(showAfter);
    }

    /**
     * Enable rating
     */
    public void enableRating() {
        getSharedPreferences().edit().putBoolean(RATING_ENABLE, true).apply();
    }

    /**
     * Is rating enabled
     *
     * @param defaultValue value to return if the prop if not set
     * @return true if rating is enabled or defaultValue if not set
     */
    public boolean isRatingEnable(boolean defaultValue) {
        return getSharedPreferences().getBoolean(RATING_ENABLE, defaultValue);
    }

    /**
     * should display rating dialog boolean
     *
     * @param rating from configuration
     * @return true if we should display the rating
     */
    public boolean shouldDisplayRating(Rating rating) {
        if (rating == null) {
            return false;
        }

        if (isRatingEnable(rating.isEnabled()) && mSelections.size() >= getShowAfter(rating.getShowAfter())) {
            return true;
        }

        return false;
    }

    /**
     * Compute the position where the rating display should be placed
     *
     * @param rating        from configuration
     * @param defaultValue  default position of the rating
     * @return the position where to place the rating, never below MIN_RATING_POSITION
     */
    public int getPosition(Rating rating, int defaultValue) {
        return Math.max(MIN_RATING_POSITION, defaultValue - (mSelections.size() - getShowAfter(rating.getShowAfter())));
    }

    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

}
