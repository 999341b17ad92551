package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the loading screen's EditionViewModel from the application component; the editions it
 * loads are kept in the app's EditionCache.
 */
class EditionViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val files = component.editionFileManager()
        val editions = component.editionCache()
        val selections = component.selectionManager() as Cache
        val context = component.contextProvider.get() as Context
        return EditionViewModel(
            component.userInfoService(),
            files.settings,
            component.confManager(),
            component.editionRepository(),
            editions,
            component.editionDownloadManager(),
            Storage(editions, files, selections, DefaultStorageService(component.deviceStorage.get() as SharedPreferences, "fr.torralio.app")),
            component.analytics(),
            selections,
            SubscriptionManager(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
            EditionSelectionManager(component.editionRepository(), component.editionDownloadManager(), component.selectionManager(), component.appScope()),
            DebugService()
        ) as T
    }
}
