/*
 * Account actions a presenter offers: checks for basic or premium account status, and handlers for
 * login, subscription, registration and logout.
 */
package com.torralio.morning.transversal.presenter;

/**
 * LeMondeAccountPresenter.
 */
public interface LeMondeAccountPresenter {

    boolean isBasicLeMondeUser();

    boolean isPremiumLeMondeSubscriber();

    void handleAuthentication(String login, String password);

    void handleSubscription(String productId);

    void handleRegistration();

    void logout();
}
