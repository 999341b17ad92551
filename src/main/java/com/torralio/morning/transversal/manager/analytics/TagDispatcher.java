/*
 * Fans each tagging call out to a fixed list of TagWrapper implementations, in the order they were
 * passed to the constructor, after writing a Timber debug line. Because it is a TagWrapper itself,
 * it can stand wherever a single wrapper is expected, which is how PurchaseStateTagger uses it.
 * With no wrappers, the calls only log.
 */
package com.torralio.morning.transversal.manager.analytics;

import com.torralio.morning.configuration.model.SubscriptionIncentive;

import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class TagDispatcher implements TagWrapper {

    private final List<TagWrapper> mTagWrappers;

    public TagDispatcher(TagWrapper... tagWrappers) {

        // Arrays.asList returns a fixed-size list backed by the varargs array, so wrappers cannot
        // be added after construction.
        mTagWrappers = Arrays.asList(tagWrappers);

        Timber.d("%d tag system plugged to Dispatcher", mTagWrappers.size());
    }

    @Override
    public void tagPurchase(String origin) {

        Timber.d("Dispatch purachase tag %s", origin);

        // A wrapper that throws, for example FirebaseEventNameTooLongError from the Firebase path,
        // stops the loop, so the wrappers after it do not receive that tag.
        for (TagWrapper tagWrapper : mTagWrappers) {
            tagWrapper.tagPurchase(origin);
        }
    }

    @Override
    public void tagSuccessfulPurchase(String origin) {

        Timber.d("Dispatch purachase tag");

        for (TagWrapper tagWrapper : mTagWrappers) {
            tagWrapper.tagSuccessfulPurchase(origin);
        }
    }

    @Override
    public void tagSelectionStarted() {

        Timber.d("Dispatch selection started tag");

        for (TagWrapper tagWrapper : mTagWrappers) {
            tagWrapper.tagSelectionStarted();
        }
    }

    @Override
    public void tagSubscriptionCancelled() {

        Timber.d("Dispatch subscription cancelled tag");

        for (TagWrapper tagWrapper : mTagWrappers) {
            tagWrapper.tagSubscriptionCancelled();
        }
    }

    @Override
    public void tagConvertedToPaidSubscriber() {

        Timber.d("Dispatch converted to paid subscriber tag");

        for (TagWrapper tagWrapper : mTagWrappers) {
            tagWrapper.tagConvertedToPaidSubscriber();
        }
    }

    @Override
    public void tagSubscriptionIncentiveDisplayed(SubscriptionIncentive subscriptionIncentive) {

        Timber.d("Dispatch subscription incentive display tag");

        for (TagWrapper tagWrapper : mTagWrappers) {
            tagWrapper.tagSubscriptionIncentiveDisplayed(subscriptionIncentive);
        }
    }
}
