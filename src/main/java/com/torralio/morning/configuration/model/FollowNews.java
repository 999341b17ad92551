/*
 * Immutable configuration model built by Jackson through its constructor, which maps
 * "operation_marketing" to the campaign id.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FollowNews {

    private final int mCampaignId;

    @JsonCreator
    public FollowNews(@JsonProperty("operation_marketing") int campaignId) {
        mCampaignId = campaignId;
    }

    public int getCampaignId() {
        return mCampaignId;
    }
}
