/*
 * Connects the CMP module's analytics hooks to Analytics: a CMP display and a consent status
 * change each track one new event, passing null as the second argument to track.
 */
package com.torralio.morning.transversal.tools.injection

import com.torralio.fr.cmp.CmpModuleAnalyticsCallback
import unnamed.Analytics
import unnamed.CmpDisplayEvent
import unnamed.ConsentStatusChangedEvent

class AnalyticsCallback(val analytics: Analytics) : CmpModuleAnalyticsCallback {


    override fun trackCMPDisplay() {
        analytics.track(CmpDisplayEvent(), null)
    }

    override fun trackConsentStatusChanged() {
        analytics.track(ConsentStatusChangedEvent(), null)
    }
}
