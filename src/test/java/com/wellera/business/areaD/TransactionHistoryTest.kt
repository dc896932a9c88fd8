/*
 * Tests transaction history and the screens opened from it. Each test creates one sale on the
 * server with sale(), then waits until the history list and the local item database both hold it.
 * Robolectric records an activity that a screen starts but doesn't run it, so tests start the
 * recorded intent themselves with start(). They feed results back with receiveResult, as a
 * returning screen would. PrintSpy stands in for PrintManager in the print test and keeps every
 * adapter handed to print in its companion list.
 */
package com.wellera.business.areaD

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Backend
import com.wellera.business.R
import com.wellera.business.TestSupport
import com.wellera.business.Transaction.Exchange.ExchangeActivity
import com.wellera.business.Transaction.ExchangePayment.ExchangePaymentActivity
import com.wellera.business.Transaction.TransactionActivity
import com.wellera.business.Transaction.TransactionDetails.PdfDocumentAdapter
import com.wellera.business.Transaction.TransactionDetails.TransactionDetailsActivity
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.sell.Cart.CartActivity
import com.wellera.business.sell.SellActivity
import com.wellera.business.util.TokenHelper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** History, details and receipt, edit and delete, exchange. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest : AreaDTest() {
    @Before
    fun detailsMayOpen() {
        // The flag lives on the class, not on an activity, so it is set before every test; row
        // clicks here expect details to open.
        TransactionActivity.showDetails = true
    }

    /** The history with the server's sale and its items downloaded, and the sale's row. */
    private fun history(): Pair<TransactionActivity, View> {
        // The sale's id is kept to wait for its items.
        val id = sale().transaction!!.id
        val activity = start(TransactionActivity::class.java, Intent())
        val list = activity.findViewById<RecyclerView>(R.id.transactionListRecyclerview)
        val items = TransactionItemDatabase.getDatabase(app).transactionItemDao()
        // The list and the item database fill separately; both the one row and the two items (tea
        // and cake) must be there before details or exchange read them.
        TestSupport.waitUntil { list.adapter!!.itemCount == 1 && runBlocking { items.getTransactionItemByTIDSuspend(id) }.size == 2 }
        // The row's layout is what takes the click and long click.
        return activity to row(list, 0).findViewById(R.id.transaction_list_item_layout)
    }

    @Test
    fun historyShowsTodaysSalesAndTheirTotal() {
        val (activity, _) = history()
        // The sale of 100 made today is today's whole total.
        assertEquals("100", activity.findViewById<TextView>(R.id.transactionListTotalAmount).text.toString())
        activity.findViewById<View>(R.id.transactionListYesterday).performClick()
        // Yesterday has no sales, so the total falls to 0.
        TestSupport.waitUntil { activity.findViewById<TextView>(R.id.transactionListTotalAmount).text.toString() == "0" }
        activity.findViewById<View>(R.id.transactionListStartDate).performClick()
        repeat(2) { // a range from today to today holds today's sales
            // Each pass idles the main looper so the next date picker is showing, then confirms it
            // as it stands.
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        TestSupport.waitUntil { activity.findViewById<TextView>(R.id.transactionListTotalAmount).text.toString() == "100" }
    }

    @Test
    @Config(shadows = [PrintSpy::class])
    fun detailsShowTheSaleAndMakeTheReceiptPdfAndPrintIt() {
        val (activity, row) = history()
        row.performClick()
        // peekNextStartedActivity leaves the intent in place; the next line pops it and starts
        // details by hand.
        TestSupport.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val details = start(TransactionDetailsActivity::class.java, shadowOf(activity).nextStartedActivity)
        // The two 50 lines give 100, shown with the trailing /=.
        assertEquals("100/=", details.findViewById<TextView>(R.id.transactionDetailsTotalPrice).text.toString())
        assertEquals(2, details.findViewById<RecyclerView>(R.id.transactionDetailsRecyclerview).adapter!!.itemCount)
        details.findViewById<View>(R.id.transactionDetailsReceipt).performClick()
        // The receipt is written to filesDir/receipts.
        assertTrue(File(app.filesDir, "receipts").listFiles()!!.any { it.length() > 0 })
        details.findViewById<View>(R.id.transactionDetailsPrint).performClick()
        // Printing goes through PrintManager.print with the receipt's PdfDocumentAdapter; single()
        // also proves print was called once.
        assertTrue(PrintSpy.adapters.single() is PdfDocumentAdapter)
    }

    @Test
    fun detailsOpenAgainAfterLeavingThemWithBack() {
        val (activity, row) = history()
        row.performClick()
        TestSupport.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // This stands in for leaving details with back: history gets a cancelled result with no
        // data.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_CANCELED, null)
        row.performClick()
        // The class name is checked because any recorded intent would satisfy a plain null check.
        TestSupport.waitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == TransactionDetailsActivity::class.java.name }
    }

    @Test
    fun editReopensTheSaleInTheCartAndSyncsTheChange() {
        val (activity, row) = history()
        row.performClick()
        TestSupport.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detailsIntent = shadowOf(activity).nextStartedActivity
        val details = start(TransactionDetailsActivity::class.java, detailsIntent)
        details.findViewById<View>(R.id.transactionDetailsEdit).performClick()
        // Edit set a result on details; passing it to history makes history start the cart with
        // the sale's lines.
        shadowOf(activity).receiveResult(detailsIntent, Activity.RESULT_OK, shadowOf(details).resultIntent)
        val cart = start(CartActivity::class.java, shadowOf(activity).nextStartedActivity)
        // Deleting the second 50 line and paying leaves the synced sale at 50.
        row(cart.findViewById(R.id.productSellCartRecyclerview), 1).findViewById<View>(R.id.cart_list_item_delete).performClick()
        cart.findViewById<View>(R.id.productSellCartPayment).performClick()
        TestSupport.waitUntil { Backend.server.store.transactions.where("shop_id", shop.id).single().dbl("total_price") == 50.0 }
    }

    @Test
    fun deletingAQuickSaleRemovesItOnTheServer() {
        // A quick sale of 30 is made on the server and handed to the sell screen in quick exchange
        // mode.
        val added = runBlocking { WebServiceClient.webservice.addQuickSell(TokenHelper.getToken(app), shop.id, null, 30.0, null, null, "tea") }
        val sell = start(SellActivity::class.java, Intent().putExtra("quick_exchange", true).putExtra("transaction", added.transaction))
        sell.findViewById<View>(R.id.sellExchangeDelete).performClick()
        // The delete reaches the server when the shop has no transactions left.
        TestSupport.waitUntil { Backend.server.store.transactions.where("shop_id", shop.id).isEmpty() }
    }

    @Test
    fun exchangeStartsFromTheSaleSummaryAndRefundsAnItem() {
        val (activity, row) = history()
        row.performLongClick()
        // The long click shows the sale summary as a dialog fragment, which is polled until its
        // dialog is showing.
        TestSupport.waitUntil { activity.attrDialogFragment.dialog?.isShowing == true }
        (activity.supportFragmentManager.findFragmentByTag("transaction_details") as DialogFragment).dialog!!
            .findViewById<View>(R.id.transactionDetailsExchange).performClick()
        // Exchange is started by hand from the intent the summary recorded.
        val exchange = start(ExchangeActivity::class.java, shadowOf(activity).nextStartedActivity)
        assertEquals("100", exchange.findViewById<TextView>(R.id.exchangeTotal).text.toString())
        row(exchange.findViewById(R.id.exchangeRecyclerview), 0).findViewById<View>(R.id.exchange_list_item_refund).performClick()
        // Refunding the first 50 item leaves 100 − 50 = 50.
        assertEquals("50", exchange.findViewById<TextView>(R.id.exchangeTotal).text.toString())
        exchange.findViewById<View>(R.id.exchangeConfirm).performClick()
        val next = shadowOf(exchange).nextStartedActivity
        assertEquals(ExchangePaymentActivity::class.java.name, next.component!!.className)
        // The refunded item travels on to exchange payment in refundList.
        assertEquals(1, next.getParcelableArrayListExtra<TransactionItem>("refundList")!!.size)
    }
}

/** Robolectric runs no print service: this takes what the app hands to Android's PrintManager. */
@Implements(PrintManager::class)
class PrintSpy {
    /**
     * The list lives in the companion, so the test can read it after the call; each print appends
     * one adapter.
     */
    companion object { val adapters = ArrayList<PrintDocumentAdapter>() }

    /**
     * Robolectric calls this in place of the framework's print; it returns no print job.
     */
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { adapters += adapter }
}
