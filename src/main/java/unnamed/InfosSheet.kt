/*
 * A serializable sheet origin that wraps another origin.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class InfosSheet(
    val origin: SheetOrigin,
) : SheetOrigin
