package unnamed

/** The key-value storage the screens are given (AppComponent.defaultStorageService()). */
typealias StorageService = DefaultStorageService
