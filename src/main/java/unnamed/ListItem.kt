package unnamed

import com.torralio.morning.refonte.configuration.model.other.SubscriptionKiosk
import com.torralio.morning.refonte.edition.model.Edition

/** A row of the kiosk list; [viewType] 1 is the subscription header, 2 an edition. */
sealed class ListItem(@JvmField val viewType: Int)

class SubscriptionItem(@JvmField val header: SubscriptionKiosk) : ListItem(1)

class EditionItem(@JvmField val edition: Edition) : ListItem(2)
