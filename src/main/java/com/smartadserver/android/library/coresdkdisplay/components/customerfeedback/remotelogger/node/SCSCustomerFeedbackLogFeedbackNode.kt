/*
 * Wraps a feedback id and message as a log node whose JSON is built once, at construction, from a
 * map of those two values.
 */
package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.node

import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode
import com.smartadserver.android.library.coresdkdisplay.util.SCSUtil
import com.smartadserver.android.library.coresdkdisplay.util.logging.SCSLog
import org.json.JSONException
import org.json.JSONObject

/**
 * The node object that will contain the data of the remote log request
 */
internal class SCSCustomerFeedbackLogFeedbackNode(id: Int, message: String) : SCSLogNode() {
    override fun b(): String = "feedback"

    /**
     * Null when the built object has no keys or building throws JSONException; a() then returns
     * null on every call.
     */
    private val json: JSONObject? = try {
        SCSUtil.f(mutableMapOf<String, Any>("id" to id, "message" to message)).takeIf { it.length() > 0 }
    } catch (exception: JSONException) {
        SCSLog.a().c(TAG, "Error while creating the SCSCustomerFeedbackLogFeedbackNode")
        null
    }

    override fun a(): JSONObject? = json

    private companion object{
        const val TAG = "SCSCustomerFeedbackLogFeedbackNode"
    }
}
