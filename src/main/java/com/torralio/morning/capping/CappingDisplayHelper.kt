/*
 * Couples the capping manager to the app lifecycle and shows the capping dialog. Resume and pause
 * adjust the manager's session count and start or schedule the stop of a capping session. When the
 * manager produces a capping result, showCappingDialog builds a CappingDialogFragment whose
 * arguments carry that result, HTML read from embedded content and the shared action views. If the
 * dialog cannot be shown, the result is kept in pendingResult and retried once on the next
 * ON_START. The host must set fragmentManager before any dialog can appear.
 */
package com.torralio.morning.capping

import android.content.res.Resources
import android.os.Bundle

import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.JsonObject
import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import com.torralio.morning.R

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Singleton

import org.json.JSONException
import org.json.JSONObject

import unnamed.CappingAction
import unnamed.CappingActionView
import unnamed.CappingConfiguration
import unnamed.CappingDialogFragment
import unnamed.CappingLifecycleObserver
import unnamed.CappingLock
import unnamed.CappingManager
import unnamed.CappingManagerImpl
import unnamed.CappingState
import unnamed.FragmentManager2
import unnamed.Lifecycle
import unnamed.Logger
import unnamed.MathUtils
import unnamed.PendingResult
import unnamed.StopSessionRunnable

@Singleton
class CappingDisplayHelper @Inject constructor(private val cappingManager: CappingManager, private val embeddedContentManager: EmbeddedContentManager) : CappingLifecycleObserver {
    /**
     * Put into the dialog's arguments as a Serializable, which the declared ArrayList type
     * satisfies.
     */
    var cappingActionViews: ArrayList<CappingActionView<CappingAction>> = ArrayList()

    /**
     * Weak reference to the fragment manager used to show the capping dialog.
     */
    var fragmentManager: WeakReference<FragmentManager2>? = null

    /**
     * The [CappingDialogFragment]
     */
    var cappingDialog: CappingDialogFragment? = null

    /**
     * True between the pause and the next start of the lifecycle
     */
    private var paused = false

    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so this registration
     * happens before pendingResult below receives its initial value.
     */
    init {
        cappingManager.register(this)
    }

    /**
     * Capping result to show again on the next start when the display failed
     */
    private var pendingResult: PendingResult = PendingResult(false, null)

    /**
     * On Start lifecycle event
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        paused = false
        Logger.log("[Capping] LifecycleEventPause $paused")

        /**
         * Retry to display the last [CappingDialogFragment].
         */
        if (pendingResult.shouldRetry) {
            // A retry happens only when a result was stored. The field is cleared after the
            // attempt whatever its outcome, so each stored result is retried once.
            pendingResult.result?.let {
                Logger.log("[Capping] Retry show dialog after IllegalStateException")
                showCappingDialog(it)
                pendingResult = PendingResult(false, null)
            }
        }
    }

    /**
     * On Resume lifecycle event
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun startSession() {
        // The cast throws ClassCastException if a different CappingManager implementation is
        // injected.
        with(cappingManager as CappingManagerImpl) {
            log("Start session")
            // A null capping section counts as inactive.
            val isCappingConfigActive = (configuration as CappingConfiguration).capping?.active == true
            // A null DTC value counts as false, and so does any text other than "true" in any
            // letter case.
            val isDTCCappingActive: Boolean = isCappingConfigActive && (configuration as CappingConfiguration).dtcRepository.dtcManager.dtcConfiguration.getValue("capping")?.toBoolean() ?: false
            val isCapped = isCappingConfigActive && isDTCCappingActive
            if (!isCapped) {
                log("Capping is disabled")
                // While capping is disabled, the counter is held at zero so a later enable starts
                // from a fresh first session.
                sessionCount = 0
                resetState()
            } else {
                sessionCount++
                if (sessionCount == 1) {
                    handler.removeCallbacks(stopRunnable)
                    if (state !is CappingState.Stopped && state !is CappingState.Paused) {
                        resetState()
                        log("Internal start")
                        runCheckAfterEventTrigger(0L)
                        // The result is read straight after the zero-delay check, so only a result
                        // already present at this point is shown.
                        if (cappingState is CappingLock.Result) {
                            listener.showCappingDialog((cappingState as CappingLock.Result).result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pause lifecycle event
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun stopSession() {
        paused = true
        with(cappingManager as CappingManagerImpl) {
            log("Stop session")
            // Guard keeps the count at or above zero when a pause arrives after capping was
            // disabled.
            if (sessionCount > 0) {
                sessionCount--
            }
            stopRunnable = StopSessionRunnable(this)
            // Stopping is delayed so a quick pause and resume can cancel it in startSession; the
            // delay falls back to 3F when stopSessionDelay or capping is null.
            handler.postDelayed(stopRunnable, MathUtils.toMillis((configuration as CappingConfiguration).capping?.stopSessionDelay ?: 3F))
        }
    }

    /**
     * Display the [CappingDialogFragment] with the [cappingResult].
     *
     * @param cappingResult the capping result passed to the dialog
     */
    fun showCappingDialog(cappingResult: JsonObject) {
        // With no fragmentManager set, nothing is shown and no retry is stored.
        fragmentManager?.let { fragmentManagerLocal ->
            cappingDialog = CappingDialogFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putInt("toolbar_back_drawable", R.drawable.ic_arrow_back)
                    bundle.putString("capping_result", cappingResult.toString())
                    // May be null when the embedded content cannot be read.
                    bundle.putString("capping_html", getCappingHtml())
                    bundle.putSerializable("capping_livedata", cappingActionViews)
                }
            }

            cappingDialog?.setStyle(0, R.style.CappingDialog)

            try {
                fragmentManagerLocal.get()?.let {
                    cappingDialog?.show(it, "")
                } ?: run {
                    Logger.log("[Capping] FragmentManager null")
                    pendingResult = PendingResult(true, cappingResult)
                }
            } catch (ex: IllegalStateException) {
                // A failed show is stored in the same way for a retry on the next ON_START.
                Logger.log("[Capping] ${ex.message}")
                pendingResult = PendingResult(true, cappingResult)
            }
        }
    }


    /**
     * Return the html content of the capping webview
     */
    private fun getCappingHtml(): String? {
        var inputStream: InputStream? = null
        // Exceptions other than the two logged types are swallowed silently, leaving inputStream
        // null.
        try {
            inputStream = embeddedContentManager.getContentStream("capping-webview")
        } catch (ex: Exception) {
            if (ex is Resources.NotFoundException || ex is IllegalStateException) {
                Logger.logException(ex)
            }
        }

        var jsonObject = JSONObject()
        try {
            // A null inputStream makes the reader constructor throw; the generic catch absorbs it
            // unlogged, jsonObject stays empty and the method returns null.
            val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            val stringBuilder = StringBuilder()
            var line: String? = reader.readLine()
            // Lines are joined without separators, which leaves valid JSON parseable.
            while (line != null) {
                stringBuilder.append(line)
                line = reader.readLine()
            }
            jsonObject = JSONObject(stringBuilder.toString())
        } catch (ex: Exception) {
            if (ex is IOException || ex is JSONException || ex is UnsupportedEncodingException) {
                Logger.logException(ex)
            }
        }

        // A missing stream, unparseable JSON or an absent "html" key all lead to null here.
        return if (jsonObject.has("html")) {
            jsonObject.get("html") as String?
        } else {
            null
        }
    }
}
