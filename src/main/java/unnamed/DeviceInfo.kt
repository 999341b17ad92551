package unnamed

/** The device information the screens are given (AppComponent.deviceInfoProvider). */
typealias DeviceInfo = com.torralio.morning.transversal.tools.DeviceInfo
