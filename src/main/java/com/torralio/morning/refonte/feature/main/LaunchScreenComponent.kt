package com.torralio.morning.refonte.feature.main

import android.content.Context
import com.torralio.morning.transversal.manager.NetworkManager
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.AppComponent
import unnamed.AudioPlayerConfiguration
import unnamed.CmpService
import unnamed.CrashlyticsLogger
import unnamed.EditionDownloader
import unnamed.EditionFeed
import unnamed.EditionFileManager
import unnamed.NewslettersService
import unnamed.UserInfoService

/*
 * The application graph under the names MainActivity asks it for when it builds the launch's
 * LaunchScreenInteractor (as ScreenGraph does for the older screens): each name is the binding
 * of the app's graph that does that job.
 */

/** The reader's consent: the CMP service. */
val AppComponent.consentManagerProvider: Provider<CmpService>
    get() = Provider { cmpService() }

fun AppComponent.defaultDispatcher(): CoroutineDispatcher = dispatcher().Default

/** The edition files' downloads. */
val AppComponent.downloadManagerProvider: Provider<EditionFileManager>
    get() = editionFileManagerProvider

val AppComponent.editionDownloaderProvider: Provider<EditionDownloader>
    get() = editionDownloadManagerProvider

/** The user service keeps the user's state. */
val AppComponent.userStateRepositoryProvider: Provider<UserInfoService>
    get() = userInfoServiceProvider

val AppComponent.audioConfigurationProvider: Provider<AudioPlayerConfiguration>
    get() = audioPlayerConfigurationProvider

/** The device's connectivity. */
val AppComponent.networkStateProvider: Provider<NetworkManager>
    get() = Provider { NetworkManager(contextProvider.get() as Context) }

/** The edition feed reader. */
val AppComponent.editionFetcherProvider: Provider<EditionFeed>
    get() = editionServiceProvider

val AppComponent.newsletterServiceProvider: Provider<NewslettersService>
    get() = Provider { NewslettersService() }

val AppComponent.ioDispatcherProvider: Provider<CoroutineDispatcher>
    get() = Provider { dispatcher().IO }

fun AppComponent.crashReporter(): CrashlyticsLogger = CrashlyticsLogger.instance
