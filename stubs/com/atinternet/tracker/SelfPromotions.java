// Stand-in for AT Internet's self-promotion hits (com.atinternet.tracker.SelfPromotions), which Maven Central
// does not serve.
package com.atinternet.tracker;

public class SelfPromotions {

    private final Tracker tracker;

    SelfPromotions(Tracker tracker) {
        this.tracker = tracker;
    }

    public SelfPromotion add(int adId) {
        SelfPromotion selfPromotion = new SelfPromotion(adId);
        tracker.events.add(selfPromotion);
        return selfPromotion;
    }
}
