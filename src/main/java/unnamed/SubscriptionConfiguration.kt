package unnamed

import com.torralio.morning.configuration.manager.ConfigurationManager

/** The subscription part of the app's configuration, as the account screens are given it. */
interface SubscriptionConfiguration

/** Reads the subscription settings (e.g. the offer-change product codes) from [configurationManager]'s configuration. */
class SubscriptionConfigurationImpl(val configurationManager: ConfigurationManager) : SubscriptionConfiguration
