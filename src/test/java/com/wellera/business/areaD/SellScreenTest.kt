/*
 * Drives the sell screen through Robolectric against the test backend. Products are first added on
 * the server through the web service client. Taps and long taps on the first product row then
 * build the cart, and the quick sale tab's keypad is pressed one key at a time. Each test relies
 * on AreaDTest signing in before it and closing its screens after it. Loads, dialogs and uploads
 * finish asynchronously, so tests poll with TestSupport.waitUntil instead of asserting at once.
 * Checks read the shown total text, the intent recorded for the next screen, and the server
 * store's quick sells.
 */
package com.wellera.business.areaD

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Backend
import com.wellera.business.R
import com.wellera.business.TestSupport
import com.wellera.business.Transaction.model.TransactionItem
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.sell.Cart.CartActivity
import com.wellera.business.sell.SellActivity
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sell screen: product sale, add to cart with price and quantity, quick sale on the keypad. */
@RunWith(RobolectricTestRunner::class)
class SellScreenTest : AreaDTest() {
    /** The sell screen with one product (Tea at 10, VAT switched off) loaded from the server. */
    private fun sellScreen(vatPercent: Double = 0.0, vatApplicable: Boolean = false): SellActivity {
        // The product is added before the screen starts, so the screen's own load finds it; the
        // VAT tests read the price as 10 and the cost as 6.
        runBlocking {
            WebServiceClient.webservice.addProduct(TokenHelper.getToken(app), "${shop.id}", null, "Tea", "10", "", "20", "6",
                vatApplicable, vatPercent, null, "", "SIMPLE", "", false, null)
        }
        val activity = start(SellActivity::class.java)
        // Waiting for exactly one row matters because every caller then reads row 0 of a freshly
        // bound holder.
        TestSupport.waitUntil { activity.findViewById<RecyclerView>(R.id.productSellRecyclerview).adapter!!.itemCount == 1 }
        return activity
    }

    @Test
    fun productSaleFillsTheCartAndOpensIt() {
        val activity = sellScreen()
        val list = activity.findViewById<RecyclerView>(R.id.productSellRecyclerview)
        // Both taps land on the same product, so they must merge into one line: 2 × 10 gives ৳20,
        // and single() below fails if the cart held two lines.
        row(list, 0).findViewById<View>(R.id.sell_single_category_product_item_Layout).performClick()
        row(list, 0).findViewById<View>(R.id.sell_single_category_product_item_Layout).performClick()
        assertEquals("৳20", activity.findViewById<TextView>(R.id.productSellTotalPrice).text.toString())
        activity.findViewById<View>(R.id.productSellCartCard).performClick()
        // nextStartedActivity pops the intent Robolectric recorded; the cart itself is never
        // started here.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CartActivity::class.java.name, next.component!!.className)
        assertEquals("2.0", next.getParcelableArrayListExtra<TransactionItem>("transactionList")!!.single().quantity)
    }

    @Test
    fun aProductWithVatSwitchedOffIsSoldWithoutVat() {
        // The product has VAT 15 %, but with vatApplicable false one tap totals ৳10, not 11.5.
        val activity = sellScreen(vatPercent = 15.0)
        row(activity.findViewById(R.id.productSellRecyclerview), 0).findViewById<View>(R.id.sell_single_category_product_item_Layout).performClick()
        assertEquals("৳10", activity.findViewById<TextView>(R.id.productSellTotalPrice).text.toString())
    }

    // VAT is charged on top of the price, so the profit is the price less the cost (10 - 6), on a tap and from the dialog.
    @Test
    fun aProductWithVatIsSoldAtPricePlusVatWithItsWholeProfit() {
        val activity = sellScreen(vatPercent = 15.0, vatApplicable = true)
        val product = row(activity.findViewById(R.id.productSellRecyclerview), 0).findViewById<View>(R.id.sell_single_category_product_item_Layout)
        // A tap and a confirmed long tap each add one unit at 10 + 15 % = 11.5, so the total is 2
        // × 11.5 = ৳23.
        product.performClick()
        product.performLongClick()
        // The dialog fragment is committed asynchronously, so its tag is polled before the dialog
        // is used.
        TestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("add_to_cart") != null }
        (activity.supportFragmentManager.findFragmentByTag("add_to_cart") as DialogFragment).dialog!!.findViewById<View>(R.id.add_to_cart_dialog_confirm).performClick()
        assertEquals("৳23", activity.findViewById<TextView>(R.id.productSellTotalPrice).text.toString())
        activity.findViewById<View>(R.id.productSellCartCard).performClick()
        // The profit is 2 × (10 − 6) = 8; the 1.5 of VAT per unit adds nothing to it.
        assertEquals(8.0, shadowOf(activity).nextStartedActivity.getParcelableArrayListExtra<TransactionItem>("transactionList")!!.single().profit!!, 1e-9)
    }

    @Test
    fun addToCartDialogTakesPriceAndQuantity() {
        val activity = sellScreen()
        row(activity.findViewById(R.id.productSellRecyclerview), 0).findViewById<View>(R.id.sell_single_category_product_item_Layout).performLongClick()
        TestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("add_to_cart") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("add_to_cart") as DialogFragment).dialog!!
        // The typed unit price replaces the product's 10, so 12 × 3 gives ৳36.
        dialog.findViewById<EditText>(R.id.add_to_cart_dialog_unit_price).setText("12")
        dialog.findViewById<EditText>(R.id.add_to_cart_dialog_quantity).setText("3")
        dialog.findViewById<View>(R.id.add_to_cart_dialog_confirm).performClick()
        assertEquals("৳36", activity.findViewById<TextView>(R.id.productSellTotalPrice).text.toString())
    }

    @Test
    fun quickSaleAddsUpOnTheKeypadAndUploads() {
        val activity = start(SellActivity::class.java)
        activity.findViewById<View>(R.id.sellQuickSellTab).performClick()
        // The keypad belongs to the quick sale tab and exists only after the tab is chosen.
        TestSupport.waitUntil { activity.findViewById<View>(R.id.cashSellKeyboard1) != null }
        listOf(R.id.cashSellKeyboard1, R.id.cashSellKeyboard2, R.id.cashSellKeyboardPlus, R.id.cashSellKeyboard3, R.id.cashSellKeyboardEqual)
            .forEach { activity.findViewById<View>(it).performClick() }
        // Keys 1, 2, +, 3, = compute 12 + 3 = 15 into the received field.
        assertEquals("15", activity.findViewById<EditText>(R.id.cashSellReceivedAmount).text.toString())
        activity.findViewById<View>(R.id.cashSellReceivedButton).performClick()
        TestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("done") != null }
        // The upload runs in the background; the sale counts once the server store holds a quick
        // sell of 15.0.
        TestSupport.waitUntil { Backend.server.store.quickSells.where("amount", 15.0).isNotEmpty() }
        // Once its window is shown, the dialog's animation plays and closes it.
        playAnimations((activity.supportFragmentManager.findFragmentByTag("done") as DialogFragment).dialog!!.window!!)
        // The fragment is gone because the finished animation dismissed it.
        assertNull(activity.supportFragmentManager.findFragmentByTag("done"))
    }

    /** The quick sale keypad of the sell screen. */
    private fun quickSaleScreen(): SellActivity {
        val activity = start(SellActivity::class.java)
        activity.findViewById<View>(R.id.sellQuickSellTab).performClick()
        TestSupport.waitUntil { activity.findViewById<View>(R.id.cashSellKeyboard1) != null }
        return activity
    }

    /**
     * Keys are clicked in the order given, as a user would press them.
     */
    private fun press(activity: SellActivity, vararg keys: Int) = keys.forEach { activity.findViewById<View>(it).performClick() }

    @Test
    fun quickSaleTakesAPointAgainAfterASaleWithOne() {
        val activity = quickSaleScreen()
        // 1 . 5 and then the received key sends a sale of 1.5.
        press(activity, R.id.cashSellKeyboard1, R.id.cashSellKeyboardDot, R.id.cashSellKeyboard5, R.id.cashSellReceivedButton)
        TestSupport.waitUntil { Backend.server.store.quickSells.where("amount", 1.5).isNotEmpty() }
        press(activity, R.id.cashSellKeyboard2, R.id.cashSellKeyboardDot, R.id.cashSellKeyboard5)
        // After the sale the entry starts over, and the point is accepted again, giving 2.5 rather
        // than 25.
        assertEquals("2.5", activity.findViewById<EditText>(R.id.cashSellReceivedAmount).text.toString())
    }

    @Test
    fun quickSaleSubtractsFromANegativeAmount() {
        val activity = quickSaleScreen()
        // 5 − 8 = −3 is shown first; subtracting 2 from that negative amount gives −5.
        press(activity, R.id.cashSellKeyboard5, R.id.cashSellKeyboardMinus, R.id.cashSellKeyboard8, R.id.cashSellKeyboardEqual,
            R.id.cashSellKeyboardMinus, R.id.cashSellKeyboard2, R.id.cashSellKeyboardEqual)
        assertEquals("-5", activity.findViewById<EditText>(R.id.cashSellReceivedAmount).text.toString())
    }
}
