package com.torralio.android.followed.news;

/**
 * The state of a followed news for the user (MemoryState.getState): not followed, request pending, followed.
 */
public enum FollowedNewsState {
    TO_FOLLOW,
    PENDING,
    FOLLOWED
}
