package com.torralio.android.account.ui

/**
 * Finds the analytics source of an article (written from its callers): the listener hears the
 * source's type and value, at most once.
 */
interface AnalyticsSourceGetter {

    fun getSource(articleId: Long, listener: SourceResponseListener)

    interface SourceResponseListener {
        fun onResponse(dneSource: String?, lmAppSource: String?)
    }
}
