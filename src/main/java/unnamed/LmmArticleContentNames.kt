package unnamed

typealias HashUtils = ParcelUtils
