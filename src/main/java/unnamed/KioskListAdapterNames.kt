package unnamed

import android.content.Context
import com.torralio.morning.selection.manager.SelectionManager
import fr.torralio.configuration.ConfManager

/**
 * The kiosk's list adapter as KioskFragment builds it, from its injected selection manager: the
 * graph's selection manager is the Cache (AppComponent) that the adapter's rows read.
 */
fun KioskListAdapter(
    context: Context,
    imageLoader: UserInfoService,
    confManager: ConfManager<*>,
    state: SelectionManager,
    downloadManager: EditionFileManager,
    audioPlayerHelper: DeviceInfo,
    kioskCoverMenuFragment: KioskFragment,
): KioskListAdapter = KioskListAdapter(context, imageLoader, confManager, state as Cache, downloadManager, audioPlayerHelper, kioskCoverMenuFragment)
