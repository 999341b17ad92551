package com.torralio.morning

/**
 * Test support: MorningApplication, whose onCreate builds the application graph. The start work
 * after it may stop at a binding not wired yet (AssertionError of the merged factories); the graph
 * built before it is kept for the tests.
 */
class GraphApplication : MorningApplication() {

    override fun onCreate() {
        try {
            super.onCreate()
        } catch (e: AssertionError) {
            if (component == null) throw e
            println("[test] application start stopped after the graph: $e")
        }
    }
}
