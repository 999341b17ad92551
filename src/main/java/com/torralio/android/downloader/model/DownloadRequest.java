/*
 * Holds the settings for one download: URL, title, description, extra request headers, allowed
 * network types, roaming permission and notification visibility. A Builder collects them with
 * chainable setters, and build() copies them into a new DownloadRequest, which has only getters.
 * The int fields hold constants from Android's DownloadManager.Request.
 */
package com.torralio.android.downloader.model;

import android.app.DownloadManager;

import java.util.HashMap;

public class DownloadRequest {

    private String mTitle;
    private String mDescription;
    private String mUrl;
    /**
     * Null unless withRequestHeaders was called. The same map object passed to the builder is kept
     * and returned, so later changes to that map show up here.
     */
    private HashMap<String,String> mRequestHeaders;
    private int mAllowedNetworkTypes;
    private boolean mAllowedOverRoaming;
    private int mNotificationVisibility;

    /**
     * Copies each builder field at call time, so changing the builder afterwards does not alter
     * this request, apart from the shared headers map.
     */
    public DownloadRequest(Builder builder) {
        mTitle = builder.mTitle;
        mDescription = builder.mDescription;
        mUrl = builder.mUrl;
        mRequestHeaders = builder.mRequestHeaders;
        mAllowedNetworkTypes = builder.mAllowedNetworkTypes;
        mAllowedOverRoaming = builder.mAllowedOverRoaming;
        mNotificationVisibility = builder.mNotificationVisibility;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUrl() {
        return mUrl;
    }

    public HashMap<String, String> getRequestHeaders() {
        return mRequestHeaders;
    }

    public int getAllowedNetworkTypes() {
        return mAllowedNetworkTypes;
    }

    public boolean isAllowedOverRoaming() {
        return mAllowedOverRoaming;
    }

    public int getNotificationVisibility() {
        return mNotificationVisibility;
    }

    public static class Builder {
        private final String mUrl;
        private String mTitle;
        private String mDescription;
        private HashMap<String,String> mRequestHeaders;
        private int mAllowedNetworkTypes;
        private boolean mAllowedOverRoaming;
        private int mNotificationVisibility;

        /**
         * The URL is the only required value and cannot change afterwards. The defaults are
         * roaming allowed and notification visible, with Wi-Fi and mobile both allowed by OR-ing
         * the two flags into one mask.
         */
        public Builder(String pUrl) {
            mUrl = pUrl;
            mAllowedOverRoaming = true;
            mNotificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE;
            mAllowedNetworkTypes = DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE;
        }

        /**
         * Can be called more than once, and each call yields a separate request with the builder's
         * current values.
         */
        public DownloadRequest build() {
            return new DownloadRequest(this);
        }

        public Builder withTitle(String pTitle) {
            mTitle = pTitle;
            return this;
        }

        public Builder withDescription(String pDescription) {
            mDescription = pDescription;
            return this;
        }

        public Builder withRequestHeaders(HashMap<String, String> pRequestHeaders) {
            mRequestHeaders = pRequestHeaders;
            return this;
        }

        /**
         * Set the allowed network types for the download
         * @param allowedNetworkTypes maybe {@link DownloadManager.Request#NETWORK_MOBILE}, {@link DownloadManager.Request#NETWORK_WIFI}
         * @return Builder self object for chaining
         */
        public Builder withAllowedNetworkTypes(int allowedNetworkTypes) {
            // Replaces the whole mask rather than adding to it, so passing only NETWORK_WIFI drops
            // the default mobile flag.
            mAllowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        /**
         * Wether or not the download is allowed over a roaming network
         * @param allowedOverRoaming
         * @return Builder self object for chaining
         */
        public Builder withAllowedOverRoaming(boolean allowedOverRoaming) {
            mAllowedOverRoaming = allowedOverRoaming;
            return this;
        }

        public Builder withNotificationVisibility(int notificationVisiblity) {
            mNotificationVisibility = notificationVisiblity;
            return this;
        }
    }
}
