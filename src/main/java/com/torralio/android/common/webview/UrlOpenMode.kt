package com.torralio.android.common.webview

/**
 * Describes where a URL is shown; picking a mode is left to callers.
 */
enum class UrlOpenMode {
    /**
     * open in a webview
     */
    WEB_VIEW,

    /**
     * open in application browser
     */
    INTERNAL_BROWSER,

    /**
     * open in default device browser
     */
    EXTERNAL_BROWSER
}
