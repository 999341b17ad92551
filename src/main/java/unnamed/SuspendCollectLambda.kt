/*
 * Suspends for as long as collecting the held flow runs.
 */
package unnamed

class SuspendCollectLambda(
    private val variant: Int,
    private val flow: FlowValue,
) {
    suspend fun run() {
        flow.collect()
    }
}
