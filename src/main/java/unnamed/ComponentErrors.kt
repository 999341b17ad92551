package unnamed

import android.content.Context

/**
 * Failures of screens whose application does not provide the component they need.
 */
object ComponentErrors {

    fun notImplemented(context: Context, message: String) {
        throw IllegalStateException(message + context.javaClass.name)
    }
}
