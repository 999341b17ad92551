package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import javax.inject.Provider

/*
 * The application component's values for the loading screen's EditionViewModelFactory, by the
 * names LoadingScreenFragment asks for them. The fragment hands them to the factory in the order
 * of EditionViewModel's constructor, so each name stands for the component's value of that
 * constructor parameter.
 */

/** The reader's account (the view model's first value). */
fun AppComponent.readLaterService(): UserInfoService = userInfoService()

/** What the reader may access, as the edition files hold it. */
val AppComponent.gsonProvider: Provider<ConnectivityChecker>
    get() = Provider { editionFileManager().settings }

/** The editions the screen picks from. */
fun AppComponent.editionDb(): EditionNavigator = editionRepository()

/** The editions kept on the device. */
fun AppComponent.packageStatusDao(): EditionCache = editionCache()

/** The edition downloads. */
fun AppComponent.endpointProvider(): EditionDownloader = editionDownloadManager()

/** The stored editions, selections and app preferences the loading screen's cleanup reads. */
val AppComponent.puzzleServiceProvider: Provider<Storage>
    get() = Provider {
        Storage(
            editionCache(),
            editionFileManager(),
            selectionManager() as Cache,
            DefaultStorageService(deviceStorage.get() as SharedPreferences, "fr.torralio.app")
        )
    }

/** The analytics tracker. */
val AppComponent.memoryStatsRepositoryProvider: Provider<AnalyticsTracker>
    get() = Provider { analytics() }

/** The reader's selection. */
fun AppComponent.searchService(): Cache = selectionManager() as Cache

/** Whether the device is online. */
val AppComponent.crosswordServiceProvider: Provider<SubscriptionManager>
    get() = Provider {
        val context = contextProvider.get() as Context
        SubscriptionManager(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }

/** The dispatchers the view model runs on. */
fun AppComponent.cmsOldApiService(): DebugService = DebugService()
