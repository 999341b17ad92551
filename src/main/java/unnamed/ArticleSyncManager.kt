package unnamed

/**
 * Brings the articles and their images from the server to the device, as the classic article
 * module provides it (ArticlesModule.provideArticleSyncManager).
 */
interface ArticleSyncManager

/** Makes the articles' bitmaps. */
interface ArticleBitmapHelper

/** The articles' images. */
interface ImageRepository

/** Tells that a sync has ended. */
interface SyncNotifier

/** The settings of the app that a sync follows. */
interface MorningSettings

class DefaultArticleSyncManager(
    val remoteDataSource: ArticleRemoteDataSource,
    val articleBitmapHelper: ArticleBitmapHelper,
    val localDataSource: ArticleLocalDataSource,
    val imageRepository: ImageRepository,
    val notifier: SyncNotifier,
    val morningSettings: MorningSettings,
    val deviceInfo: DeviceInfo,
) : ArticleSyncManager
