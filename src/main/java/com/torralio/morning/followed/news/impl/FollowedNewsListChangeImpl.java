/*
 * Bridges the followed-news service's list-change callback onto an Otto bus, so subscribers hear
 * about changes without holding a reference to the service.
 */
package com.torralio.morning.followed.news.impl;

import com.torralio.android.followed.news.FollowedNewsService;
import com.torralio.morning.followed.news.tools.bus.FollowedNewsListUpdatedEvent;
import com.squareup.otto.Bus;

public class FollowedNewsListChangeImpl implements FollowedNewsService.FollowedNewsListChange {

    private final Bus mBus;

    /**
     * Default constructor.
     *
     * @param bus bus
     */
    public FollowedNewsListChangeImpl(Bus bus) {
        mBus = bus;
    }

    @Override
    public void onChange() {
        // A new event built with no arguments is posted for each change.
        mBus.post(new FollowedNewsListUpdatedEvent());
    }
}
