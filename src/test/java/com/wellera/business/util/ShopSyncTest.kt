package com.wellera.business.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.wellera.business.Backend
import com.wellera.business.Dashboard.TransactionWorker
import com.wellera.business.QuickSell.database.QuickSellDatabase
import com.wellera.business.TestSupport
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.WebServiceClient.WebServiceClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The work a shop's session starts: transactions downloaded page by page into Room, the push token uploaded. */
@RunWith(RobolectricTestRunner::class)
class ShopSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = Backend.server.store

    @Test
    fun downloadsEveryPageOfTransactionsAndUploadsThePushToken() {
        val shop = TestSupport.login()
        TestSupport.online()
        val ids = runBlocking {
            (1..5).map { WebServiceClient.webservice.addQuickSell(TokenHelper.getToken(context), shop.id, null, 10.0 * it, null, null, "sale $it").transaction.id }
        }
        Constant.FCM_TOKEN = "device-token-1"
        store.perPage = 2
        try {
            enqueueShopSync(context)
            TestSupport.waitUntil { finished(TransactionWorker::class.java) && finished(FCMTokenWorker::class.java) }
        } finally {
            store.perPage = 15
        }
        val saved = runBlocking { TransactionDatabase.getDatabase(context).transactionDao().getAllTransactionSuspend() }
        assertTrue(saved.map { it.id }.containsAll(ids))
        val items = runBlocking { QuickSellDatabase.getDatabase(context).quickSellDao().getAllQuickSellSuspend() }
        assertEquals(listOf(10.0, 20.0, 30.0, 40.0, 50.0), items.filter { it.transactionId in ids }.map { it.amount }.sorted())
        assertEquals("device-token-1", synchronized(store) { store.users.find(TokenHelper.getUser(context).id)!!.str("fcm_token") })
    }

    @Test
    fun transactionDownloadIsRetriedWhenTheServerRefuses() {
        TestSupport.login()
        TestSupport.online()
        TokenHelper.saveToken("expired", context)
        enqueueShopSync(context)
        TestSupport.waitUntil { info(TransactionWorker::class.java).any { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }
    }

    private fun info(worker: Class<*>) = WorkManager.getInstance(context).getWorkInfosByTag(worker.name).get()

    private fun finished(worker: Class<*>) =
        info(worker).let { it.isNotEmpty() && it.all { info -> info.state.isFinished } }
}
