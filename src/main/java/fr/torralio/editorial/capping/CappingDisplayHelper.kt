/*
 * Links a capping session to an Android lifecycle and shows or dismisses a capping dialog when the
 * capping manager reports lock changes. Lifecycle callbacks set a shared paused flag and start or
 * stop the manager's session, and the listener callbacks read that flag. On a Locked state,
 * showCappingDialog reads embedded content as text, parses it with Moshi into WebviewContent,
 * derives URLs, a timeout and an icon color, then posts the dialog to the main thread. The
 * activity field is passed to the dialog manager as it stands, null included.
 */
package fr.torralio.editorial.capping

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.JsonObject
import com.squareup.moshi.Moshi

import fr.torralio.common.webview.model.WebviewContent
import com.torralio.fr.embeddedcontent.EmbeddedContentManager

import java.io.BufferedReader
import java.io.InputStreamReader

import javax.inject.Inject

import kotlin.math.roundToLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import unnamed.CappingLock
import unnamed.CappingLockListener
import unnamed.CappingLockState
import unnamed.CappingManager
import unnamed.ColorHelper
import unnamed.Logger
import unnamed.ModuleConfiguration
import unnamed.UserSettingsService

class CappingDisplayHelper @Inject constructor(
    moduleConfiguration: ModuleConfiguration,
    cappingManager: CappingManager,
    embeddedContentManager: EmbeddedContentManager,
    userSettingsService: UserSettingsService,
    moshi: Moshi,
) : CappingLockListener, LifecycleObserver {

    /**
     * Set from outside this class and used as the host for both showing and dismissing the dialog.
     */
    var activity: FragmentActivity? = null

    val moduleConfiguration: ModuleConfiguration = moduleConfiguration

    /**
     * True from ON_PAUSE until the next ON_START, because ON_RESUME does not clear it.
     */
    var paused: Boolean = false

    val cappingManager: CappingManager = cappingManager

    val embeddedContentManager: EmbeddedContentManager = embeddedContentManager

    val userSettingsService: UserSettingsService = userSettingsService

    val moshi: Moshi = moshi

    /**
     * Handed by reference to showDialog, so later changes to the list are visible to the dialog
     * manager.
     */
    var lockLiveDatas: ArrayList<MutableLiveData<CappingLockState>> = arrayListOf()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        paused = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun startSession() {
        cappingManager.startSession()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun stopSession() {
        paused = true
        cappingManager.stopSession()
    }

    /**
     * A Locked state shows the dialog, and any other state dismisses it, but only while the screen
     * is not paused.
     */
    override fun onCappingLockPause(cappingLock: CappingLock) {
        if (cappingLock is CappingLock.Locked) {
            showCappingDialog(cappingLock.json)
        } else {
            Logger.debug("[Capping] dismiss on lifecycleEventPause $paused")
            if (!paused) {
                moduleConfiguration.dialogManager().dismissDialog(activity, "editorial_capping_dialog_tag")
            }
        }
    }

    /**
     * Unlike the pause callback, a non-locked state does nothing here.
     */
    override fun onCappingLockResume(cappingLock: CappingLock) {
        if (cappingLock is CappingLock.Locked) {
            showCappingDialog(cappingLock.json)
        }
    }

    fun showCappingDialog(jsonObject: JsonObject) {
        Logger.debug("[Capping] display on lifecycleEventPause $paused")
        // Each stage catches its own exception and yields null, which flows down so the dialog is
        // still requested with null URLs and color.
        val htmlInputStream = try {
            embeddedContentManager.openInputStream(moduleConfiguration.cappingEmbeddedContent())
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
        val htmlContent = try {
            // A null stream makes the reader constructor throw, which the catch turns into null
            // content.
            BufferedReader(InputStreamReader(htmlInputStream, "UTF-8")).let { reader ->
                val sb = StringBuilder()
                var line: String? = reader.readLine()
                while (line != null) {
                    // Lines are joined without separators, so the line breaks are dropped.
                    sb.append(line)
                    line = reader.readLine()
                }
                sb.toString()
            }
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
        // The embedded content is parsed as JSON into WebviewContent.
        val webviewContent = if (htmlContent == null) null else try {
            moshi.adapter(WebviewContent::class.java)
                .fromJson(htmlContent)
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
        val hybridUrl = webviewContent?.buildHybridUrl(moduleConfiguration.getWebViewTemplates())
        val urlWebView = webviewContent?.buildUrl(moduleConfiguration.getWebViewBaseUrl())
        // The configured timeout is rounded, so 12345.6 becomes 12346, and the fallback is 25000
        // when no timeout is configured.
        val modalTimeOut =
            moduleConfiguration.cappingModalTimeout()?.roundToLong() ?: 25000L
        // The icon color is null when there is no content or when the content has no color.
        // Otherwise it is resolved against the current night-mode class name.
        val iconColor = webviewContent?.let { r ->
            r.color?.let { ColorHelper.resolveColor(it, userSettingsService.getNightModeToClassName()) }
        }
        // Shown on the main thread, unless the screen got paused in the meantime
        GlobalScope.launch(Dispatchers.Main) {
            if (!paused) {
                moduleConfiguration.dialogManager().showDialog(
                    activity,
                    "editorial_capping_dialog_tag",
                    jsonObject,
                    hybridUrl,
                    urlWebView,
                    lockLiveDatas,
                    modalTimeOut,
                    iconColor,
                    null,
                )
            }
        }
    }
}
