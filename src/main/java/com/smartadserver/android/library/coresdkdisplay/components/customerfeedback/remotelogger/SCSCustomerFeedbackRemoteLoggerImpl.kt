/*
 * Sends customer feedback messages through a remote logger, by default one built with a fixed
 * intake address and source name. The constructor sets limits and the log level on that logger.
 * Each call to a then creates an INFO log tagged "adFeedback" with the given nodes and sends it.
 */
package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger

import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.SCSRemoteLog
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.SCSRemoteLogger
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.SCSRemoteLoggerInterface
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode

class SCSCustomerFeedbackRemoteLoggerImpl(
    private val remoteLogger: SCSRemoteLoggerInterface =
        SCSRemoteLogger(
            "https://browser-http-intake.logs.datadoghq" +
                    ".eu/v1/input/DATADOG_CLIENT_TOKEN?&service=ad-display-feedback&ddtags=adFeedback&ddsource=displaysdk",
            "displaysdk"
        )
) : SCSCustomerFeedbackRemoteLogger {

    init {
        // Limits and level are set once in init, so they apply before any call to a; the level is
        // DEBUG while each log is created at INFO.
        remoteLogger.setLimits(1, 1, 1, 1)
        remoteLogger.setLogLevel(SCSRemoteLog.LogLevel.DEBUG)
    }

    override fun a(message: String, nodes: List<SCSLogNode>) {
        val log = remoteLogger.createLog(
            message,
            SCSRemoteLog.LogLevel.INFO,
            "adFeedback",
            null,
            nodes
        )
        // A null result is dropped rather than passed to sendLog.
        if (log != null) {
            remoteLogger.sendLog(log, null)
        }
    }
}
