/*
 * Runs the customer feedback flow for an ad: a click on the injected button's view opens a dialog
 * built by the factory from the current reasons, and the button's view is resized, shown or hidden
 * on the main dispatcher. When the dialog reports a reason and feedbackInfo is set, the reason
 * goes to the remote logger with a feedback node, a smart node and an SDK node, all built from
 * that info. The listener then learns whether a reason was chosen. The lazily built placeholder
 * layout is the view passed to the dialog's show call.
 */
package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.SCSCustomerFeedbackRemoteLogger
import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.node.SCSCustomerFeedbackLogFeedbackNode
import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.node.SCSCustomerFeedbackLogSmartNode
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogSDKNode
import com.smartadserver.android.library.coresdkdisplay.network.SCSNetworkInfo
import com.smartadserver.android.library.coresdkdisplay.util.SCSAppUtil
import com.smartadserver.android.library.coresdkdisplay.util.SCSAppUtilInterface
import com.smartadserver.android.library.coresdkdisplay.util.SCSConstants
import com.smartadserver.android.library.coresdkdisplay.util.SCSDeviceInfo
import com.smartadserver.android.library.coresdkdisplay.util.SCSDeviceInfoInterface
import com.smartadserver.android.library.coresdkdisplay.util.SCSLibraryInfo
import com.smartadserver.android.library.coresdkdisplay.util.SCSLibraryInfoInterface
import com.smartadserver.android.library.coresdkdisplay.util.ccpastring.SCSCcpaString
import com.smartadserver.android.library.coresdkdisplay.util.gppstring.SCSGppString
import com.smartadserver.android.library.coresdkdisplay.util.tcfstring.SCSTcfString

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SCSCustomerFeedbackController implementation.
 * It manages the feedback button, provides a placeholder view
 * and creates a customer feedback dialog when requested.
 *
 * @param context The source [Context].
 * @param frameworkVersionString The framework version.
 * @param customerFeedbackRemoteLogger The remote logger receiving the selected feedback.
 * @param customerFeedbackButton The [SCSCustomerFeedbackButton] used by this controller.
 * If none is provided, a default [SCSCustomerFeedbackButtonView] is created.
 * @param coreLibraryInfo The [SCSLibraryInfoInterface] instance holding the SDK version information.
 * @param appUtil The [SCSAppUtilInterface] instance used by the controller.
 * @param deviceInfo The [SCSDeviceInfoInterface] instance used by the controller.
 * @param customerFeedbackDialogFactory (Optional) a factory creating feedback dialog instances.
 *  Allows injecting a custom implementation of the [SCSCustomerFeedbackDialog].
 */
@SuppressLint("SetTextI18n")
class SCSCustomerFeedbackControllerImpl @JvmOverloads constructor(
    context: Context,
    private val frameworkVersionString: String,
    private val customerFeedbackRemoteLogger: SCSCustomerFeedbackRemoteLogger,
    customerFeedbackButton: SCSCustomerFeedbackButton = SCSCustomerFeedbackButtonView(context),
    private val coreLibraryInfo: SCSLibraryInfoInterface = SCSLibraryInfo.getSharedInstance(),
    private val appUtil: SCSAppUtilInterface = SCSAppUtil.getSharedInstance(context),
    private val deviceInfo: SCSDeviceInfoInterface = SCSDeviceInfo,
    private val customerFeedbackDialogFactory: (Context, List<SCSCustomerFeedbackReason>, String) -> SCSCustomerFeedbackDialog = { actualContext, reasons, version ->
        SCSCustomerFeedbackDialogImpl(actualContext, reasons, version)
    }
) : SCSCustomerFeedbackController {
    // Each entry of the default map becomes a reason from its key and value, and the list is
    // ordered by the reason's a field. A list assigned later is used exactly as given, without
    // sorting.
    var reasons: List<SCSCustomerFeedbackReason> = SCSConstants.CustomerFeedback.DEFAULT_REASONS.map {
        SCSCustomerFeedbackReason(it.key, it.value)
    }.sortedBy { it.a }

    // Null until a caller assigns it. While it is null, a chosen reason still counts as success
    // for the listener, but nothing is sent to the remote logger.
    var feedbackInfo: SCSCustomerFeedbackInfo? = null

    // Optional; it is read when the dialog reports, so the listener set at that moment receives
    // the success flag.
    var listener: SCSCustomerFeedbackController.SCSCustomerFeedbackControllerListener? = null

    // Captured once from the button; the sizing and visibility methods act only on this view, and
    // its context is used to build the dialog.
    private val view: View = customerFeedbackButton.view

    init {
        // Each click asks the factory for a new dialog that uses the reasons list current at click
        // time.
        customerFeedbackButton.setClickListener {
            displayFeedbackDialog()
        }
    }

    // region SCSCustomerFeedbackController
    override fun setCustomerFeedbackButtonSize(size: SCSCustomerFeedbackController.DpButtonSize) {
        // convert dp size to px
        val pxSize = with(view.context.resources.displayMetrics) {
            // The dp value is scaled by the screen density, then truncated. For example, 27 dp at
            // density 1.5 gives 40.5, which becomes 40 px.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.a, this).toInt()
        }

        // set button size on the UI thread
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // The view must already have layout params. Assigning them back is what makes the view
            // request a new layout; changing the fields alone would not.
            view.layoutParams.apply {
                height = pxSize
                width = pxSize
            }.also { view.layoutParams = it }
        }
    }

    override fun showCustomerFeedbackButton() {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // Restores the view to the layout after a hide call.
            view.visibility = View.VISIBLE
        }
    }

    override fun hideCustomerFeedbackButton() {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // GONE also frees the view's space in the layout, unlike INVISIBLE.
            view.visibility = View.GONE
        }
    }

    // Built on first access with the constructor's context, and the same instance is returned
    // afterwards, including to every dialog's show call.
    override val placeholderView: ViewGroup by lazy {
        RelativeLayout(context).apply {
            val placeholderText = TextView(context).apply {
                text = "The ad was closed by Equativ."
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
            // The two rules together center the wrap-content text both horizontally and
            // vertically.
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.CENTER_VERTICAL)
            }

            addView(placeholderText, params)
        }
    }
    // endregion

    private fun displayFeedbackDialog() {
        // Inside the anonymous listener below, this refers to the listener object, so the alias is
        // how the controller's members are reached.
        val controllerImpl = this
        customerFeedbackDialogFactory(view.context, reasons, frameworkVersionString).apply {
            // logs the selected reason and reports whether one was selected
            setListener(object : SCSCustomerFeedbackDialog.CustomerFeedbackDialogListener {
                // A null reason skips logging and reports false. A non-null reason reports true,
                // whether or not feedbackInfo allowed it to be logged.
                override fun a(reason: SCSCustomerFeedbackReason?) {
                    var success = false

                    reason?.let {
                        success = true
                        controllerImpl.feedbackInfo?.let {
                            // The reason's b value is passed first, followed by three nodes built
                            // from the same reason and the same feedbackInfo snapshot.
                            controllerImpl.customerFeedbackRemoteLogger.a(
                                reason.b,
                                listOf<SCSLogNode>(
                                    SCSCustomerFeedbackLogFeedbackNode(reason.a, reason.b),
                                    controllerImpl.toCustomerFeedbackLogSmartNode(it),
                                    controllerImpl.toCustomerFeedbackLogSDKNode(it, controllerImpl)
                                )
                            )
                        }
                    }
                    controllerImpl.listener?.a(success)
                }
            })
        }.show(placeholderView)
    }

    // region helper methods
    private fun toCustomerFeedbackLogSmartNode(feedbackInfo: SCSCustomerFeedbackInfo) =
        feedbackInfo.run {
            // The info's fields a through h are passed to the smart node in that order.
            SCSCustomerFeedbackLogSmartNode(a, b, c, d, e, f, g, h)
        }

    private fun toCustomerFeedbackLogSDKNode(feedbackInfo: SCSCustomerFeedbackInfo, controllerImpl: SCSCustomerFeedbackControllerImpl) =
        feedbackInfo.run {
            // The flag l selects PRIMARY when true and SECONDARY otherwise.
            val sdkFlag: SCSLogSDKNode.SdkImplementationType = if (l) {
                SCSLogSDKNode.SdkImplementationType.PRIMARY
            } else {
                SCSLogSDKNode.SdkImplementationType.SECONDARY
            }

            // The arguments mix the info's i, j, k, m, n, o and p, the library version, appUtil
            // values and the package name, and device model and OS release. GPP, TCF and CCPA
            // values are always empty strings, false or unknown versions here, while network and
            // deviceInfo values are read at call time.
            SCSLogSDKNode(
                i,
                j,
                k,
                null,
                controllerImpl.coreLibraryInfo.version,
                controllerImpl.appUtil.b(),
                controllerImpl.appUtil.a(),
                controllerImpl.appUtil.packageName,
                Build.MODEL,
                Build.VERSION.RELEASE,
                m.a(),
                m.b(),
                "",
                "",
                SCSGppString.GppVersion.GPP_V_UNKNOWN,
                false,
                "",
                false,
                SCSTcfString.TcfVersion.TCF_VERSION_UNKNOWN,
                "",
                false,
                SCSCcpaString.CcpaVersion.CCPA_VERSION_UNKNOWN,
                SCSNetworkInfo.a().a,
                sdkFlag,
                controllerImpl.deviceInfo.a(),
                n,
                o,
                p
            )
        }
    // endregion
}
