package com.torralio.morning.splash.ui;

import com.torralio.morning.edition.model.Edition;

/**
 * Navigation callbacks for the splash screen. The selection and sort launches take the edition the
 * next screen is built from.
 */
public interface SplashScreen {

    /**
     * Prepare to launch the next activity.
     */
    void prepareNextActivity();

    /**
     * Launch edition list screen.
     */
    void launchEditionListScreen();

    /**
     * Launch selected article list screen.
     *
     * @param edition The edition associated to the selection.
     */
    void launchSelectedArticleListScreen(Edition edition);

    /**
     * Launch sort edition list screen.
     *
     * @param edition The edition associated to the sort.
     */
    void launchSortEditionListScreen(Edition edition);

    /**
     * Fetch again the configuration.
     */
    void fetchConfiguration();

    /**
     * Indicates if we should handle the scheme of the intent.
     */
    boolean shouldHandleScheme();
}
