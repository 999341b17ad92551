package com.torralio.morning.transversal.tools

import android.content.Context
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.runUntil

/**
 * Classic: the A4S counter tags (paid articles read) count on across launches: each increment is sent to
 * A4S and kept in the app's preferences, where a new A4SUtils picks the count up.
 */
@RunWith(RobolectricTestRunner::class)
class A4SUtilsTest {

    @Test
    fun paidArticleCounterCountsOnAcrossInstances() {
        val app = RuntimeEnvironment.getApplication()
        val stored = app.getSharedPreferences("com.torralio.morning.selections.a4stag", Context.MODE_PRIVATE)

        A4SUtils(app).incrementPaidArticleCounter()
        assertTrue(runUntil { stored.getInt("paid_article_number", 0) == 1 })
        A4SUtils(app).incrementPaidArticleCounter()
        assertTrue(runUntil { stored.getInt("paid_article_number", 0) == 2 })
    }
}
