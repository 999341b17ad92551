/*
 * Shows the billing library's subscription preview and records a purchase tag each time the
 * subscription flow starts. The tag carries the source string supplied when the fragment was
 * built.
 */
package com.torralio.morning.account.ui.activities;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torralio.android.account.subscription.view.SubscriptionPreviewFragment;
import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class TaggingSubscriptionPreviewFragment extends SubscriptionPreviewFragment {

    /**
     * Bundle key under which newInstance stores the source and launchSubscriptionScreen reads it
     * back.
     */
    private static final String ARG_SOURCE = "SOURCE";

    @Inject
    TagDispatcher mTagDispatcher;


    @NonNull
    static TaggingSubscriptionPreviewFragment newInstance(String source) {
        TaggingSubscriptionPreviewFragment fragment = new TaggingSubscriptionPreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void launchSubscriptionScreen(BillingManager billingManager, String subscriptionSku) {
        String source = getArguments().getString(ARG_SOURCE);
        mTagDispatcher.tagPurchase(source);
        super.launchSubscriptionScreen(billingManager, subscriptionSku);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate. mTagDispatcher stays null until this line, so
        // nothing may use it earlier.
        AndroidSupportInjection.inject(this);
    }
}
