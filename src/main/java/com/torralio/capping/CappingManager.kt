package com.torralio.capping

/**
 * The capping engine: hello, then pings while the app is visible. [start] (re)starts it.
 */
interface CappingManager {
    fun start()
}
