/*
 * Answers the followed-news facade's authorization question by asking the account controller,
 * through sync(), whether the current account is a subscriber.
 */
package com.torralio.morning.followed.news.impl;

import com.torralio.android.account.AccountController;
import com.torralio.android.followed.news.FollowedNewsFacade;

import javax.inject.Inject;

public class AuthorityImpl implements FollowedNewsFacade.Authority{

    private final AccountController mAccountController;

    @Inject
    public AuthorityImpl(AccountController accountController) {
        mAccountController = accountController;
    }

    @Override
    public boolean isAuthorized() {
        // Authorization is exactly subscriber status here; no other account property is consulted.
        return mAccountController.sync().isSubscriber();
    }
}
