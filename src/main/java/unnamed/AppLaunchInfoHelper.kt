package unnamed

/** How the app was opened, as the view models are given it. */
typealias AppLaunchInfoHelper = com.torralio.morning.push.manager.AppLaunchSourceManager
