/*
 * Configuration model that Jackson fills from the "link" and "image" keys; unknown keys are
 * ignored so extra fields do not fail parsing, and missing keys leave null.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FacebookInvite {

    @JsonProperty("link")
    private String mInviteAppLink;

    @JsonProperty("image")
    private String mInviteImageUrl;

    public String getInviteAppLink() {
        return mInviteAppLink;
    }

    public String getInviteImageUrl() {
        return mInviteImageUrl;
    }

    public void setInviteAppLink(String inviteAppLink) {
        mInviteAppLink = inviteAppLink;
    }

    public void setInviteImageUrl(String inviteImageUrl) {
        mInviteImageUrl = inviteImageUrl;
    }
}
