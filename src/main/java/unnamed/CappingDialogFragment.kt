package unnamed

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.torralio.capping.CappingView

/**
 * The host of the capping lock's page (CappingView): a dialog over the whole screen, which the reader can't dismiss,
 * loading the lock page (argument [ARG_URL]). The page talks to it through the view's listener
 * ([CappingDialogListener]): go on reading, close, change the view's size, tag an event. Its [cappingManager] is the
 * app's capping session.
 */
class CappingDialogFragment : DialogFragment() {

    val cappingManager: CappingManager by lazy {
        (requireContext().applicationContext as EditorialModuleProvider).editorialModule()!!.articleDependencies().cappingManager
    }

    val cappingTagHelper = CappingTagHelper()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val cappingView = CappingView(requireContext())
        cappingView.setUp()
        cappingView.listener = CappingDialogListener(this)
        arguments?.getString(ARG_URL)?.let { cappingView.loadUrl(it) }
        dialog.setContentView(cappingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return dialog
    }

    companion object {
        const val ARG_URL = "capping_lock_url"

        /**
         * The page's new height for the view (in dp; none leaves it), at once or animated over [duration] ms.
         */
        @JvmStatic
        fun changeWebViewSize(fragment: CappingDialogFragment, webView: WebView, height: Int?, animated: Boolean?, duration: Number?) {
            val params = webView.layoutParams
            if (height == null || params == null || !fragment.isAdded) return
            val target = (height * webView.resources.displayMetrics.density).toInt()
            if (animated == true) {
                ValueAnimator.ofInt(webView.height, target).apply {
                    this.duration = duration?.toLong() ?: 0L
                    addUpdateListener {
                        params.height = it.animatedValue as Int
                        webView.layoutParams = params
                    }
                }.start()
            } else {
                params.height = target
                webView.layoutParams = params
            }
        }

        @JvmStatic
        fun dismissCapping(fragment: CappingDialogFragment) = fragment.dismissAllowingStateLoss()
    }
}

/**
 * CappingView's listener in its host dialog.
 */
class CappingDialogListener(val fragment: CappingDialogFragment) : CappingView.Listener

/**
 * Where the capping lock is: shown over the screen, or closed (by the reader when [byReader]).
 */
sealed class CappingState {
    object Displayed : CappingState()
    class Closed(val byReader: Boolean) : CappingState()
}

/**
 * The capping lock's kind: a blocking lock is not closed by the reader.
 */
sealed class CappingType {
    object Blocking : CappingType()
}

/**
 * The lock page's analytics events ("tagAmplitude"): logged, as no Amplitude SDK is served.
 */
class CappingTagHelper {
    fun tagEvent(name: String, window: Window?, event: String?, properties: HashMap<String, String>?) {
        Logger.debug("[Capping] $name $event $properties")
    }
}
