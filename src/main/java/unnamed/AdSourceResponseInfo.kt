/*
 * Holds one ad source's response: adapter class, latency, optional error, a credential bundle, and
 * its names and ids.
 */
package unnamed

import android.os.Bundle

public data class AdSourceResponseInfo(
    val adapterClassName: String,
    val latencyMillis: Long,
    val adError: AdErrorDetails?,
    val credentials: Bundle,
    val name: String,
    val id: String,
    val instanceName: String,
    val instanceId: String,
)
