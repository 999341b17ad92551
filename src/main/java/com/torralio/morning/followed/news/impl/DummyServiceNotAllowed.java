/*
 * No-op handler for the facade's service-not-allowed callback: the request passed in is ignored
 * and nothing is shown.
 */
package com.torralio.morning.followed.news.impl;

import com.torralio.android.followed.news.FollowedNewsFacade;
import com.torralio.android.followed.news.StateUpdateRequest;

public class DummyServiceNotAllowed implements FollowedNewsFacade.ServiceNotAllowed {

    @Override
    public void onServiceNotAllowed(StateUpdateRequest stateUpdateRequest) {

    }
}
