package unnamed

import android.content.Context
import com.torralio.morning.analytics.AnalyticsManager

/**
 * The editions of the kiosk, as the editions module provides them (EditionsModule.provideEditionsCache,
 * provideEditionsStore): fetched from the editions service, kept on the device.
 */
interface EditionsStore

/** The editions kept on the device between two fetches. */
interface EditionsCache

/** Turns the server's editions into the app's. */
interface EditionDataSource

/** The editions service of the server. */
interface EditionsApiService

/** The editions' own preferences (last fetch, last edition seen). */
interface EditionPreferences

/** The reader's settings the editions depend on. */
interface UserSettings

/** Runs the app's requests (retries, threads). */
interface LmmRxRequestHelper

/** The cache over the editions the app holds. */
class EditionsCacheImpl(
    val editionsManager: EditionsManager,
    val dataSource: EditionDataSource,
    val analyticsManager: AnalyticsManager,
) : EditionsCache

/** The store over the editions service and the device. */
class EditionsStoreImpl(
    val context: Context,
    val apiService: EditionsApiService,
    val editionsMapper: EditionDataSource,
    val analyticsManager: AnalyticsManager,
    val sharedPreferences: EditionPreferences,
    val userSettings: UserSettings,
    val lmmRxRequestHelper: LmmRxRequestHelper,
) : EditionsStore
