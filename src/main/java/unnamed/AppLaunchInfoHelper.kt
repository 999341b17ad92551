package unnamed

/**
 * What the view models are told of how the app was launched (AppComponent.appLaunchInfoHelper()):
 * the launch source manager that MainActivity feeds. The settings menu reads nothing from it.
 */
typealias AppLaunchInfoHelper = com.torralio.morning.push.manager.AppLaunchSourceManager
