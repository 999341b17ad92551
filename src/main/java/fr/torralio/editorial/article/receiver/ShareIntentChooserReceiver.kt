/*
 * Turns the broadcast that follows the user's pick of a share target into an analytics event. It
 * reads the chosen component's package name and a share-options bundle from the intent, builds a
 * ShareEvent with the module's share context, and tracks it with a source mapped from that bundle.
 */
package fr.torralio.editorial.article.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import unnamed.EditorialModuleProvider
import unnamed.ShareEvent

class ShareIntentChooserReceiver : BroadcastReceiver() {

    companion object {}
    
    override fun onReceive(context: Context, intent: Intent) {
        // If the application context is not an EditorialModuleProvider, or any of the three
        // lookups yields null, onReceive returns early and nothing is tracked.
        val sourceMapper = (context.applicationContext as? EditorialModuleProvider)?.editorialModule()?.sourceMapper() ?: return
        val analytics = (context.applicationContext as? EditorialModuleProvider)?.editorialModule()?.analytics() ?: return
        val shareContext = (context.applicationContext as? EditorialModuleProvider)?.editorialModule()?.shareContext() ?: return

        // A missing extra or a value of another type becomes null through the safe casts instead
        // of throwing.
        val shareEvent = ShareEvent(
            shareContext,
            intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT)
                ?.let { it as? ComponentName }
                ?.packageName,
            intent.getBundleExtra("ARG_SHARE_OPTIONS")?.getSerializable("ARG_SHARE_TAGS") as? List<String>,
            intent.getBundleExtra("ARG_SHARE_OPTIONS")?.getSerializable("ARG_SHARE_ANALYTICS_DATA") as? HashMap<String, Any>
        )
        analytics.trackEvent(shareEvent, sourceMapper.mapToSource(intent.getBundleExtra("ARG_SHARE_OPTIONS")?.getString("ARG_SOURCE")))
    }
}
