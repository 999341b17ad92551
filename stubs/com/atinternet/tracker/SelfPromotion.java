// Stand-in for an AT Internet self-promotion hit (com.atinternet.tracker.SelfPromotion), which Maven Central
// does not serve.
package com.atinternet.tracker;

public class SelfPromotion extends OnAppAd {

    private final int adId;

    private String productId;

    SelfPromotion(int adId) {
        this.adId = adId;
    }

    public SelfPromotion setAction(Action action) {
        this.action = action;
        return this;
    }

    public SelfPromotion setFormat(String format) {
        this.format = format;
        return this;
    }

    public SelfPromotion setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    @Override
    public String toString() {
        return "SelfPromotion(" + adId + ", " + action + ", format=" + format + ", product=" + productId + ")";
    }
}
