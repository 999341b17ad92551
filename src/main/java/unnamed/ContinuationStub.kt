/*
 * Continuation with an empty context; resuming it drops the completion reference and keeps the
 * delivered Result in result for later reading.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContinuationStub() : SealedResultBase(), Continuation<Any?> {
    var job: JobHandle? = null
    var unitResult: Unit? = null
    var completion: Continuation<Any?>? = null
    var result: Any? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>): Unit {
        completion = null
        this.result = result
    }
}
