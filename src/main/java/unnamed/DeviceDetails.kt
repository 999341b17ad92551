package unnamed

/**
 * Built afresh for each caller of the application graph (AppComponent.deviceDetails()).
 */
class DeviceDetails
