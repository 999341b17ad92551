package unnamed

/**
 * Ads settings the navigator is built with. Google Mobile Ads is not served here: no ad is ever
 * loaded, so there is nothing to hold yet.
 */
class AdsSettings
