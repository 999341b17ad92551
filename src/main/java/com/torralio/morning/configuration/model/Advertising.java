/*
 * Wraps the SmartAd settings that Jackson reads from the "smartad" field, null when that key is
 * absent.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Advertising {

    @JsonProperty("smartad")
    public SmartAd mSmartAd;

    public SmartAd getSmartAd() {
        return mSmartAd;
    }

    public void setSmartAd(SmartAd smartAd) {
        mSmartAd = smartAd;
    }
}
