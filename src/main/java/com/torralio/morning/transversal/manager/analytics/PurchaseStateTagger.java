/*
 * Sends each subscription milestone at most once: the first time a purchase is seen cancelled, and
 * the first time a non-cancelled purchase is more than a month old. Purchases are checked in the
 * order given, and the first one that triggers either tag ends the scan, leaving the rest for a
 * later call. Flags stored in PreferencesManager keep these tags from repeating.
 */
package com.torralio.morning.transversal.manager.analytics;

import com.torralio.android.billing.billingchannel.model.Purchase;
import com.torralio.morning.transversal.manager.PreferencesManager;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class PurchaseStateTagger {


    private final PreferencesManager mPreferencesManager;
    private final TagDispatcher mTagDispatcher;

    @Inject
    public PurchaseStateTagger(PreferencesManager preferencesManager, TagDispatcher tagDispatcher) {
        mPreferencesManager = preferencesManager;
        mTagDispatcher = tagDispatcher;
    }

    public void tagPurchaseStateIfNeeded(Purchase... purchases) {
        for (Purchase purchase : Arrays.asList(purchases)) {

            // First time the purchase is seen in the cancelled state
            if (shouldTagPurchaseCancelled(purchase)) {

                mTagDispatcher.tagSubscriptionCancelled();
                mPreferencesManager.setHasCancelledPurchase();

                // Stop here: no 'isReallyPaying' event will be sent
                return;
            }
            // User seems to be really paying after the one month free period
            else if (shouldTagUserIsReallyPaying(purchase)) {

                mTagDispatcher.tagConvertedToPaidSubscriber();
                mPreferencesManager.setNotInFreePeriodTagged();
                break;
            }
        }
    }

    boolean shouldTagUserIsReallyPaying(Purchase purchase) {
        return !isPurchaseCancelled(purchase) &&
                isPurchaseExceedsFreePeriod(purchase) &&
                !mPreferencesManager.isNotInFreePeriodTagged();
    }

    boolean shouldTagPurchaseCancelled(Purchase purchase) {
        return isPurchaseCancelled(purchase) && !mPreferencesManager.hasCancelledPurchase();
    }

    boolean isPurchaseExceedsFreePeriod(Purchase purchase) {
        // Example: for a purchase made one month and one day ago, its time plus one month is
        // already past, so it counts; for one made yesterday it is not.
        return (purchase != null) && (new DateTime(purchase.getPurchaseTime())).plusMonths(1).isBeforeNow();
    }

    boolean isPurchaseCancelled(Purchase purchase) {
        // A state value of 1 is what this class treats as cancelled; a null purchase never counts
        // as cancelled.
        return purchase != null && purchase.getPurchaseState() == 1;
    }
}
