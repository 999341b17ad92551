/*
 * Contract for the screen hosting the followed news web page: it supplies login, description and
 * app-download steps for an update sequence, opens login or registration, and receives the
 * followed news JSON.
 */
package com.torralio.morning.followed.news.ui.view;

import com.torralio.morning.followed.news.sequence.UpdateFollowedNewsSequence;

public interface FollowedNewsView {
    void addDescriptionStep(UpdateFollowedNewsSequence updateFollowedNewsSequence);

    void addDownloadAecApplicationStep(UpdateFollowedNewsSequence updateFollowedNewsSequence);

    void addLoginStep(UpdateFollowedNewsSequence updateFollowedNewsSequence);

    void displayLogin(String newsId);

    void displayRegistration(int reason);

    void refreshFollowedNews(String json);
}
