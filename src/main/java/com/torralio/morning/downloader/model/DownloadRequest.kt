/*
 * Holds the settings of one download as read-only values: url, optional title, description and
 * headers, allowed network types, roaming permission and notification visibility. These are
 * assembled through a nested builder. Only the url is required; every other field starts at the
 * builder's default and is changed by chaining with* calls before build().
 */
package com.torralio.morning.downloader.model

/**
 * Reads each value from the builder once, so later with* calls on that builder do not alter a
 * request already built.
 */
class DownloadRequest(builder: Builder) {

    val title: String? = builder.title
    val description: String? = builder.description
    val url: String = builder.url
    val requestHeaders: HashMap<String, String>? = builder.requestHeaders
    val allowedNetworkTypes: Int = builder.allowedNetworkTypes
    val isAllowedOverRoaming: Boolean = builder.allowedOverRoaming
    val notificationVisibility: Int = builder.notificationVisibility

    companion object {
        /**
         * Setters are private, so fields change only through the with* methods, each returning the
         * same builder for chaining.
         */
        class Builder(val url: String) {
            var title: String? = null
                private set
            var description: String? = null
                private set
            var requestHeaders: HashMap<String, String>? = null
                private set
            /**
             * These defaults hold when the matching with* method is never called: 3 for network
             * types, roaming allowed, and visibility 0.
             */
            var allowedNetworkTypes = 3
                private set
            var allowedOverRoaming = true
                private set
            var notificationVisibility = 0
                private set

            fun withTitle(title: String?): Builder {
                this.title = title
                return this
            }

            fun withDescription(description: String?): Builder {
                this.description = description
                return this
            }

            fun withRequestHeaders(requestHeaders: HashMap<String, String>): Builder {
                this.requestHeaders = requestHeaders
                return this
            }

            fun withAllowedNetworkTypes(allowedNetworkTypes: Int): Builder {
                this.allowedNetworkTypes = allowedNetworkTypes
                return this
            }

            fun withAllowedOverRoaming(allowedOverRoaming: Boolean): Builder {
                this.allowedOverRoaming = allowedOverRoaming
                return this
            }

            fun withNotificationVisibility(notificationVisibility: Int): Builder {
                this.notificationVisibility = notificationVisibility
                return this
            }

            fun build(): DownloadRequest {
                return DownloadRequest(this)
            }
        }
    }
}
