/*
 * Tests the selling path one screen at a time: cart, confirm payment, collect bill, checkout. Each
 * screen is started directly with the extras the one before it would send, built from
 * AreaDTest.item lines. Its outcome is then checked in three ways: through the intent it records
 * for the next screen, through a toast, or through what reached the server store. Collect bill
 * tests go through a shared helper that fills the form and confirms. The checkout test also plays
 * the window's animations so the receipt card appears, then checks for the shared PDF file.
 */
package com.wellera.business.areaD

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Backend
import com.wellera.business.Checkout.CheckOutActivity
import com.wellera.business.CollectBill.CollectBillActivity
import com.wellera.business.ConfirmPayment.ConfirmPaymentActivity
import com.wellera.business.R
import com.wellera.business.TestSupport
import com.wellera.business.Transaction.model.Transaction
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.sell.Cart.CartActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The cart, confirm payment, collect the bill (cash, due), checkout and its receipt PDF. */
@RunWith(RobolectricTestRunner::class)
class SellTest : AreaDTest() {
    /**
     * Starts collect bill with one line of 100, payment method "1" and no discount, fills in name,
     * mobile and received amount, and confirms. It returns without waiting, so callers check
     * either the next screen or a toast.
     */
    private fun collectBill(received: String, mobile: String): CollectBillActivity {
        val activity = start(CollectBillActivity::class.java, Intent().putExtra("payment_method", "1").putExtra("discount", "0")
            .putParcelableArrayListExtra("transactionList", arrayListOf(item(100.0))))
        activity.findViewById<EditText>(R.id.collectBillName).setText("Rahim")
        activity.findViewById<EditText>(R.id.collectBillMobile).setText(mobile)
        activity.findViewById<EditText>(R.id.collectBillReceived).setText(received)
        activity.findViewById<View>(R.id.collectBillConfirm).performClick()
        return activity
    }

    @Test
    fun cartChangesQuantityDeletesALineAndGoesToPayment() {
        // Two lines, 10 and 5, start with a grand total of ৳15.
        val activity = start(CartActivity::class.java, Intent().putParcelableArrayListExtra("transactionList", arrayListOf(item(10.0), item(5.0))))
        val list = activity.findViewById<RecyclerView>(R.id.productSellCartRecyclerview)
        // Plus raises the first line to quantity 2, so 20 + 5 gives ৳25.
        row(list, 0).findViewById<View>(R.id.cart_list_item_plus).performClick()
        assertEquals("৳25", activity.findViewById<TextView>(R.id.productSellCartGrandTotal).text.toString())
        // A quantity typed in Bangla digits counts as the plus key's does.
        row(list, 0).findViewById<EditText>(R.id.cart_list_item_qty).setText("২")
        assertEquals("৳25", activity.findViewById<TextView>(R.id.productSellCartGrandTotal).text.toString())
        // Deleting the 5 line leaves ৳20.
        row(list, 1).findViewById<View>(R.id.cart_list_item_delete).performClick()
        assertEquals("৳20", activity.findViewById<TextView>(R.id.productSellCartGrandTotal).text.toString())
        activity.findViewById<View>(R.id.productSellCartPayment).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConfirmPaymentActivity::class.java.name, next.component!!.className)
        // Only the remaining line is forwarded to payment.
        assertEquals(1, next.getParcelableArrayListExtra<TransactionItem>("transactionList")!!.size)
    }

    // The row that shows the next line after a delete no longer writes into the deleted one, which goes back as a refund.
    @Test
    fun aDeletedLineKeepsItsValuesForTheRefund() {
        // The first line carries an id and is the one deleted; the second has different values (5
        // over quantity 2), so any mix-up of rows shows up in the refund.
        val activity = start(CartActivity::class.java, Intent().putParcelableArrayListExtra("transactionList", arrayListOf(item(10.0).apply { id = "7" }, item(5.0, 2.0))))
        val list = activity.findViewById<RecyclerView>(R.id.productSellCartRecyclerview)
        // Without measure and layout the list binds no rows; measure(0, 0) passes unspecified
        // specs, and the 100000 px height lets every row be laid out and found by adapter
        // position.
        fun layOut() = list.run { measure(0, 0); layout(0, 0, 1000, 100000) }
        layOut()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cart_list_item_delete).performClick()
        // Laying out again rebinds row 0's holder to the 5 line, which is when a stale holder
        // could write into the deleted line.
        layOut()
        // The refund keeps the deleted line's 10.0 and 1.0, not 5.0 and 2.0.
        assertEquals(listOf("10.0", "1.0"), activity.refundList.single().let { listOf(it.price, it.quantity) })
        assertEquals("৳5", activity.findViewById<TextView>(R.id.productSellCartGrandTotal).text.toString())
    }

    @Test
    fun confirmPaymentTakesADiscount() {
        val activity = start(ConfirmPaymentActivity::class.java, Intent().putParcelableArrayListExtra("transactionList", arrayListOf(item(200.0))))
        // A 10 % discount on 200 gives 180.
        activity.findViewById<EditText>(R.id.confirmPaymentPercentDiscount).setText("10")
        assertEquals("180", activity.findViewById<TextView>(R.id.confirmPaymentGrandTotal).text.toString())
        activity.findViewById<View>(R.id.confirmPaymentNext).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CollectBillActivity::class.java.name, next.component!!.className)
        // The discount is passed on as the amount 20.0, not as the percent.
        assertEquals("20.0", next.getStringExtra("discount"))
    }

    @Test
    fun collectingTheBillRecordsTheSaleWithItsDueAndSyncsIt() {
        // Receiving 60 of a 100 bill leaves 40 due.
        val activity = collectBill("60", "01711111111")
        // The checkout intent is polled because the sale is saved before collect bill starts it.
        TestSupport.waitUntil { shadowOf(activity).nextStartedActivity?.let { next -> next.component!!.className == CheckOutActivity::class.java.name } == true }
        val store = Backend.server.store
        TestSupport.waitUntil { store.transactions.where("shop_id", shop.id).isNotEmpty() }
        // The sale is stored at its full 100, and the unpaid 100 − 60 = 40 is stored as a due,
        // queried with the shop id as a string.
        assertEquals(100.0, store.transactions.where("shop_id", shop.id).single().dbl("total_price"), 0.0)
        assertEquals(40.0, store.dues.where("shop_id", "${shop.id}").single().dbl("due_amount"), 0.0)
    }

    @Test
    fun aDueNeedsTheCustomersMobile() {
        val activity = collectBill("60", "")
        // With money still due and no mobile, the screen shows a toast and goes no further.
        assertEquals(app.getString(R.string.collect_bill_due_needs_mobile), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun checkoutShowsTheChangeAndTheReceiptCardAndSharesTheReceiptAsPdf() {
        val t = Transaction("50", null, null, "Rahim", 1, 7, "1", "150", shop.id, "2024-05-01 10:00:00", 1.0, 100.0, "T7",
            1, 0.0, null, null, null, 0.0, null, "PAID", null, 20.0)
        // A total of 100 with 150 received should show a change of 50.
        val activity = start(CheckOutActivity::class.java, Intent().putExtra("total", 100.0).putExtra("received", 150.0)
            .putExtra("transaction", t).putParcelableArrayListExtra("transaction_item_list", arrayListOf(item(100.0))))
        assertEquals("100", activity.findViewById<TextView>(R.id.checkoutAmount).text.toString())
        assertEquals("50", activity.findViewById<TextView>(R.id.checkoutChangeAmount).text.toString())
        // Once the window is shown, the checkout animation plays and the receipt card takes its place.
        playAnimations(activity.window)
        // After the animation the receipt card has been added as the layout's single child.
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.checkoutReceiptLayout).childCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.checkoutReceiptScrollLayout).visibility)
        activity.findViewById<View>(R.id.checkoutShareReceipt).performClick()
        // Sharing opens a chooser and leaves a non-empty PDF under filesDir/receipts.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        assertTrue(File(app.filesDir, "receipts").listFiles()!!.any { it.name.endsWith(".pdf") && it.length() > 0 })
    }
}
