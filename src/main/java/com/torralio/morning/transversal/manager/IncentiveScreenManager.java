package com.torralio.morning.transversal.manager;

import com.torralio.morning.transversal.tools.firebase.FirebaseAnalyticsUtils;
import com.torralio.morning.transversal.tools.firebase.FirebaseRemoteConfigUtils;

import javax.inject.Inject;

/**
 * Manager which get intel about the incentive screen to show
 */
public class IncentiveScreenManager {

    /**
     * The possible incentive screens to display.
     */
    public enum Screen {

        /**
         * First incentive screen, generic (needs Firebase).
         */
        GENERIC,

        /**
         * Second incentive screen, contextualized (needs Firebase).
         */
        CONTEXTUALIZED,

        /**
         * Empty incentive screen. Nothing to display.
         */
        EMPTY
    }

    /** Manager to get firebase remote data. */
    private final FirebaseRemoteConfigUtils mRemoteConfigUtils;

    /** Manager to manage app user settings like app visit count. */
    private final PreferencesManager mPreferencesManager;

    /** Manager to set firbase analytics. */
    private final FirebaseAnalyticsUtils mAnalyticsUtils;

    /**
     * IncentiveScreenManager constructor.
     *
     * @param remoteConfigUtils the firebase remote config utils
     * @param preferencesManager the app user settings
     * @param analyticsUtils the firebase analytics utils
     */
    @Inject
    public IncentiveScreenManager(final FirebaseRemoteConfigUtils remoteConfigUtils,
                                  final PreferencesManager preferencesManager,
                                  final FirebaseAnalyticsUtils analyticsUtils) {
        mRemoteConfigUtils = remoteConfigUtils;
        mPreferencesManager = preferencesManager;
        mAnalyticsUtils = analyticsUtils;
    }

    /**
     * Get which incentive screen to display (if any)
     *
     * @param needContextualize the inter if we need to display the contextualized one.
     *
     * @return the incentive screend to display.
     */
    public Screen getIncentiveScreenToDisplay(final boolean needContextualize) {

        // Don't display if already premium)
        if (mPreferencesManager.isPremium()) {
            // Premium users never see an incentive, whatever the remote configuration says.
            return Screen.EMPTY;
        }

        // The remote value selects the screen, and local counters can only veto it. Any other
        // value yields EMPTY.
        switch (mRemoteConfigUtils.getIncentiveScreenToDisplay()) {
            case GENERIC:
                return areConditionsSatisfiedForGeneric()
                        ? Screen.GENERIC
                        : Screen.EMPTY;

            case CONTEXTUALIZED:
                return areConditionsSatisfiedForContextualized(needContextualize)
                        ? Screen.CONTEXTUALIZED
                        : Screen.EMPTY;
            default:
                return Screen.EMPTY;
        }
    }

    /**
     * Check if we need to show the subscription ui, merging remote firebase and sharedPref
     * @param screen the incentive screen get from firebase
     * @return true if the incentive screen has to be displayed, else false
     */
    public boolean shouldDisplaySubscriptionIncentiveScreen(final Screen screen) {
        // Only EMPTY suppresses the screen, so a null screen counts as displayable.
        return !Screen.EMPTY.equals(screen);
    }

    /**
     * Check if the conditions are satisfied to display the contextualised incentive screen
     *
     * @param allowContextualized the bool wich allow to contextualise the incentive screen for
     * a given selection of articles
     *
     * @return true if the conditions are satisfied to display the contextualized incentive screen, else false
     */
    boolean areConditionsSatisfiedForContextualized(final boolean allowContextualized) {
        // Requires both a visit count of at least 2 and the caller's flag.
        boolean conditionSatisfied = true;

        // as soon as it has opened the app more than once
        conditionSatisfied &= (mPreferencesManager.getVisitCount() > 1);

        // if the user just finished a selection of articles enabling contextual mode.
        conditionSatisfied &= allowContextualized;

        return conditionSatisfied;
    }

    /**
     * Always shown on visit 2. From visit 3 on, it shows only when the finished-selection count is
     * a multiple of 7, zero included. Example: visit 5 with 14 shows it, 15 does not; visit 1
     * never shows it.
     */
    boolean areConditionsSatisfiedForGeneric() {
        boolean conditionSatisfied = true;

        // On the second opening of the application,
        // or after that every 7th finished selection.
        conditionSatisfied &= mPreferencesManager.getVisitCount() == 2
                || (mPreferencesManager.getVisitCount() > 2
                && (mPreferencesManager.getSelectionFinishedCount()
                % 7 == 0));

        return conditionSatisfied;
    }
}
