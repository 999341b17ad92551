package com.torralio.android.account.synchronization

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Hosts the [SyncAdapter]: the system binds it (action android.content.SyncAdapter, with
 * R.xml.syncadapter) to run the syncs that SynchronizationController requests for the account.
 */
class SyncService : Service() {

    override fun onCreate() {
        super.onCreate()
        synchronized(LOCK) {
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(application, true)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? = syncAdapter?.syncAdapterBinder

    companion object {
        private val LOCK = Any()

        /**
         * One adapter per process, shared by every binding.
         */
        private var syncAdapter: SyncAdapter? = null
    }
}
