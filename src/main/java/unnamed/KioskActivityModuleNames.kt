package unnamed

import fr.torralio.configuration.ConfManager

/**
 * The kiosk's view model from the eight dependencies KioskActivityModule hands it; it works with
 * the edition downloader (and its file manager), the edition repository and the configuration.
 */
fun KioskViewModel(
    updateManager: CmpDisplayHelper,
    confUserWatcher: DispatcherProvider,
    userInfoService: AuthStateManager,
    confManager: ConfManager<*>,
    purchaselyService: EditionRepository,
    cmpService: DeviceInfo,
    embeddedContentChecker: EditionDownloader,
    dispatcher: AppScope
): KioskViewModel = KioskViewModel(embeddedContentChecker, purchaselyService, embeddedContentChecker.fileManager, confManager)
