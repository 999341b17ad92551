/*
 * Change callback with no arguments that FollowedNewsController hands to its add, delete and sync
 * tasks.
 */
package com.torralio.android.followed.news;

public interface FollowedNewsObserver
{
    void onFollowedNewsChanged();

}
