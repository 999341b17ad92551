package fr.torralio.foundation.features_configuration

import fr.torralio.uikit.illustration.ReusableIllustration
import unnamed.AlertLevel

/**
 * A message shown on top of a screen: its [level], [title], optional [label], the page [url] a tap
 * opens and an [illustration] shown instead of the level's icon.
 */
class Alert(
    @JvmField val level: AlertLevel,
    @JvmField val title: String,
    @JvmField val label: String?,
    @JvmField val url: String?,
    @JvmField val illustration: ReusableIllustration?
)
