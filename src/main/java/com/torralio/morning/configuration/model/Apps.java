/*
 * Maps the apps section of the configuration JSON: a base URL, client support settings and three
 * login interval values, each bound by key through Jackson annotations.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Apps {
    @JsonProperty("base_url")
    public String baseUrl;

    @JsonProperty("client_support")
    public ClientSupport clientSupport;

    /**
     * Boxed Integer rather than int, so a missing key stays null and can be told apart from zero;
     * no unit is fixed here.
     */
    @JsonProperty("login_failure_interval")
    public Integer loginFailureInterval;

    @JsonProperty("login_max_interval")
    public Integer loginMaxInterval;

    @JsonProperty("login_success_interval")
    public Integer loginSuccessInterval;

    public String getBaseUrl() {
        return baseUrl;
    }

    public ClientSupport getClientSupport() {
        return clientSupport;
    }

    public Integer getLoginFailureInterval() {
        return loginFailureInterval;
    }

    public Integer getLoginMaxInterval() {
        return loginMaxInterval;
    }

    public Integer getLoginSuccessInterval() {
        return loginSuccessInterval;
    }

    /**
     * Returns this so the call can be chained.
     */
    public Apps setClientSupport(ClientSupport clientSupport) {
        this.clientSupport = clientSupport;
        return this;
    }
}
