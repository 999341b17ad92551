package unnamed

/**
 * What the view models are told of how the app was launched (AppComponent.appLaunchInfoHelper(),
 * the binding appLaunchProvider). The settings menu reads nothing from it.
 */
interface AppLaunchInfoHelper
