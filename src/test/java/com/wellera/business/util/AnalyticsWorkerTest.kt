/*
 * Checks that an event logged through Constant.logEvent is queued and then delivered. After
 * signing in and going online, the test polls the server's analytics rows until one carries the
 * event name sellStarted and the shop's id.
 */
package com.wellera.business.util

import androidx.test.core.app.ApplicationProvider
import com.wellera.business.Backend
import com.wellera.business.TestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsWorkerTest {
    @Test
    fun loggedEventIsQueuedAndReachesTheServer() {
        val shop = TestSupport.login()
        TestSupport.online()
        Constant.logEvent(ApplicationProvider.getApplicationContext(), Constant.sellStarted)
        val store = Backend.server.store
        TestSupport.waitUntil {
            synchronized(store) { store.analytics.any { it.str("event") == Constant.sellStarted && it.str("shop_id") == shop.id.toString() } }
        }
    }
}
