package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger

import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode

/**
 * Interface used to send a log to the customer feedback service.
 */
interface SCSCustomerFeedbackRemoteLogger {
    /**
     * Log an event.
     */
    fun a(message: String, nodes: List<SCSLogNode>)
}
