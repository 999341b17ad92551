/*
 * Holds the client support settings read from JSON: an active flag plus email address, title, body
 * and format strings, each bound by key through Jackson annotations.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ClientSupport {

    /**
     * Primitive boolean, so a missing "active" key leaves it false.
     */
    @JsonProperty("active")
    public boolean active;

    @JsonProperty("email")
    public String email;

    @JsonProperty("email_body")
    public String emailBody;

    @JsonProperty("email_format")
    public String emailFormat;

    @JsonProperty("email_title")
    public String emailTitle;

    public String getEmail() {
        return email;
    }

    public String getEmailBody() {
        return emailBody;
    }

    public String getEmailFormat() {
        return emailFormat;
    }

    public String getEmailTitle() {
        return emailTitle;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns this to allow chaining, for example new ClientSupport().setActive(true) passed
     * straight to Apps.setClientSupport.
     */
    public ClientSupport setActive(boolean active) {
        this.active = active;
        return this;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailBody(String emailBody) {
        this.emailBody = emailBody;
    }

    public void setEmailFormat(String emailFormat) {
        this.emailFormat = emailFormat;
    }

    public void setEmailTitle(String emailTitle) {
        this.emailTitle = emailTitle;
    }
}
