package com.torralio.morning.refonte.feature.kiosk.ui

import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.kiosk.di.KioskActivityModule
import fr.torralio.configuration.ConfManager
import unnamed.AppScope
import unnamed.AuthStateManager
import unnamed.CmpDisplayHelper
import unnamed.DeviceInfo
import unnamed.DispatcherProvider
import unnamed.EditionDownloader
import unnamed.EditionRepository
import unnamed.KioskViewModel

/** The name KioskActivity gives the module's view model provision. */
fun KioskActivityModule.provideViewModel(
    updateManager: CmpDisplayHelper,
    confUserWatcher: DispatcherProvider,
    userInfoService: AuthStateManager,
    confManager: ConfManager<Configuration>,
    purchaselyService: EditionRepository,
    cmpService: DeviceInfo,
    embeddedContentChecker: EditionDownloader,
    dispatcher: AppScope
): KioskViewModel = provideKioskViewModel(
    updateManager, confUserWatcher, userInfoService, confManager,
    purchaselyService, cmpService, embeddedContentChecker, dispatcher
)
