package unnamed

import com.batch.android.Batch

/**
 * Told by Batch of in-app message display, and asked before one is shown, for [pushManager].
 */
class InAppMessagingListener(@JvmField val pushManager: BatchPushManager) :
    Batch.Messaging.LifecycleListener, Batch.Messaging.InAppInterceptor
