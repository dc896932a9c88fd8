/*
 * Checks that paying an exchange in cash marks the refunded item as REFUNDED in both the backend
 * store and the phone's item database. The test makes a sale and opens the exchange payment screen
 * with one item to buy and one to refund. It waits until every sale item is stored locally, checks
 * the shown difference, taps cash, and then checks both copies of the refunded item.
 */
package com.wellera.business.areaD

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.wellera.business.Backend
import com.wellera.business.R
import com.wellera.business.TestSupport
import com.wellera.business.Transaction.ExchangePayment.ExchangePaymentActivity
import com.wellera.business.Transaction.database.TransactionItemDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Exchange payment. */
@RunWith(RobolectricTestRunner::class)
class TransactionTest : AreaDTest() {
    @Test
    fun exchangePaymentRefundsOnTheServer() {
        val added = sale()
        val items = ArrayList(added.transactionItems!!)
        // The sale needs at least two items: items[1] goes in as the new item and items[0] as the
        // refund.
        val pay = start(ExchangePaymentActivity::class.java, Intent().putExtra("transaction", added.transaction)
            .putParcelableArrayListExtra("transactionItemList", arrayListOf(items[1])).putParcelableArrayListExtra("refundList", arrayListOf(items[0])))
        // The screen's view model first syncs the sale's items to the phone; the refund then updates the stored row.
        pay.transactionViewmodel
        val stored = TransactionItemDatabase.getDatabase(app).transactionItemDao()
        // Every item row must exist locally before the payment is tapped, so that the refund has a
        // stored row to update.
        TestSupport.waitUntil { items.all { runBlocking { stored.getTransactionItemById(it.id) } != null } }
        assertTrue(pay.findViewById<TextView>(R.id.exchangePaymentDifference).text.endsWith("-50"))
        pay.findViewById<View>(R.id.exchangePaymentCash).performClick()
        TestSupport.waitUntil { pay.isFinishing }
        // The server copy is read once the screen finishes, but the local row is polled because it
        // may be written later.
        assertEquals("REFUNDED", Backend.server.store.transactionItems.find(items[0].id).str("status"))
        TestSupport.waitUntil { runBlocking { stored.getTransactionItemById(items[0].id) }?.status == "REFUNDED" }
    }
}
