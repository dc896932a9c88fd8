/*
 * Tests the work started for a shop's session by enqueueShopSync: TransactionWorker, which
 * downloads transactions into Room, and FCMTokenWorker, which uploads the push token. The first
 * test makes six sales on the server, cuts the server's page size to 2, and starts the sync twice.
 * It then expects each sale stored exactly once, with its items and quick-sell amounts. The second
 * test saves a token the server refuses and waits until the transaction worker is queued for
 * another attempt.
 */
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
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.WebServiceClient.WebServiceClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The work a shop's session starts: transactions downloaded page by page into Room, the push token uploaded. */
@RunWith(RobolectricTestRunner::class)
class ShopSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = Backend.server.store

    @Test
    fun downloadsEveryPageOfTransactionsOnceAndUploadsThePushToken() {
        val shop = TestSupport.login()
        TestSupport.online()
        // Sales made on another device: the server has no local_id for them.
        val ids = runBlocking {
            (1..5).map { WebServiceClient.webservice.addQuickSell(TokenHelper.getToken(context), shop.id, null, 10.0 * it, null, null, "sale $it").transaction.id } +
                WebServiceClient.webservice.addTransaction(TokenHelper.getToken(context), shop.id, "2024-03-05 10:00:00", 50.0, 0.0, 1.0, "1", "50", "0", null, null, null,
                    null, null, null, null, """[{"name":"Tea","price":"50","quantity":"1","unit_price":50}]""", 0.0, null, null, 20.0, null, null, null).transaction!!.id
        }
        Constant.FCM_TOKEN = "device-token-1"
        // With two rows per page, the six sales span three pages, so the download must follow
        // every page. The finally block puts 15 back even if a wait fails.
        store.perPage = 2
        try {
            // A second start must not duplicate anything, because the stored ids are compared one
            // for one with the six created.
            repeat(2) { // two starts
                enqueueShopSync(context)
                // Both workers must be tagged and finished before the next start or the checks
                // below.
                TestSupport.waitUntil { finished(TransactionWorker::class.java) && finished(FCMTokenWorker::class.java) }
            }
        } finally {
            store.perPage = 15
        }
        val saved = runBlocking { TransactionDatabase.getDatabase(context).transactionDao().getAllTransactionSuspend() }
        assertEquals(ids.sorted(), saved.map { it.id }.sorted())
        // Only the addTransaction sale lists an item (Tea), so exactly one item row is expected.
        assertEquals(1, runBlocking { TransactionItemDatabase.getDatabase(context).transactionItemDao().getAllTransactionItemSuspend() }.size)
        val items = runBlocking { QuickSellDatabase.getDatabase(context).quickSellDao().getAllQuickSellSuspend() }
        // The five quick sells were made for 10.0 × 1 to 10.0 × 5, so their amounts are 10 to 50.
        assertEquals(listOf(10.0, 20.0, 30.0, 40.0, 50.0), items.filter { it.transactionId in ids }.map { it.amount }.sorted())
        assertEquals("device-token-1", synchronized(store) { store.users.find(TokenHelper.getUser(context).id)!!.str("fcm_token") })
    }

    @Test
    fun transactionDownloadIsRetriedWhenTheServerRefuses() {
        TestSupport.login()
        TestSupport.online()
        // The server refuses this token, so the download fails.
        TokenHelper.saveToken("expired", context)
        enqueueShopSync(context)
        // A refused download is queued to run again: after one attempt the work is back in
        // ENQUEUED.
        TestSupport.waitUntil { info(TransactionWorker::class.java).any { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }
    }

    /**
     * Work is looked up by the worker's class name, which WorkManager adds as a tag to every
     * WorkRequest.
     */
    private fun info(worker: Class<*>) = WorkManager.getInstance(context).getWorkInfosByTag(worker.name).get()

    /**
     * finished is false while no work is tagged yet, so a wait cannot pass before the enqueue
     * takes effect.
     */
    private fun finished(worker: Class<*>) =
        info(worker).let { it.isNotEmpty() && it.all { info -> info.state.isFinished } }
}
