// Stand-in for an AT Internet publisher hit (com.atinternet.tracker.Publisher), which Maven Central does not
// serve.
package com.atinternet.tracker;

public class Publisher extends OnAppAd {

    private final String campaignId;

    private String advertiserId;

    Publisher(String campaignId) {
        this.campaignId = campaignId;
    }

    public Publisher setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
        return this;
    }

    public Publisher setAction(Action action) {
        this.action = action;
        return this;
    }

    public Publisher setFormat(String format) {
        this.format = format;
        return this;
    }

    @Override
    public String toString() {
        return "Publisher(" + campaignId + ", " + action + ", format=" + format + ", advertiser=" + advertiserId + ")";
    }
}
