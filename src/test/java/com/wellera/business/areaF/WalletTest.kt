/*
 * Robolectric tests that drive the wallet screens against the server held by Backend.server, whose
 * store they read and write directly. The screens covered are the balance and history view with
 * its receipt menu, the payout-account and withdraw flow, and recharges through
 * IntegrateSSLCommerz. Each test first signs in and credits 500 Tk through shopWith500. Results
 * are checked both on the screen (views and the latest toast) and in the server's rows. The
 * wallet's Room tables are emptied before each test, and the testGateway hook is reset after each
 * one, so gateway behaviour set in one test cannot answer for the next.
 */
package com.wellera.business.areaF

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz
import com.wellera.business.Backend
import com.wellera.business.R
import com.wellera.business.TestSupport
import com.wellera.business.TestSupport.waitUntil
import com.wellera.business.Wallet.Recharge.WalletRechargeActivity
import com.wellera.business.Wallet.WalletDatabase
import com.wellera.business.Wallet.WalletDetailsActivity
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store get() = Backend.server.store

    // The local copy is one wallet per device: each test's shop starts on a fresh one.
    @Before
    fun device() = runBlocking(Dispatchers.IO) { WalletDatabase.getDatabase(app).clearAllTables() }

    /**
     * With the hook back at null, the 100 Tk attempt in rechargeThroughTheGateway ends in
     * "Transaction Failed", so that test depends on this reset.
     */
    @After
    fun gateway() { IntegrateSSLCommerz.testGateway = null }

    /** A signed-in shop whose wallet got 500 Tk from a payment the gateway confirmed. */
    private fun shopWith500() = TestSupport.login().also {
        // The confirmed payment must exist before recharge runs. In the shown server, wallet/add
        // credits only an amount within 0.01 of a confirmed payment and then removes that entry,
        // so each entry funds one credit.
        store.confirmedPayments["T500"] = 500.0
        runBlocking { WebServiceClient.webservice.recharge(TokenHelper.getToken(app), it.id.toString(), 500f) }
    }

    // As the "wallet.add" notification opens it: no extras.
    private fun wallet() = Robolectric.buildActivity(WalletDetailsActivity::class.java, Intent(app, WalletDetailsActivity::class.java)).setup().get()

    /**
     * Only the newest toast is visible here, so each check must come right after the action that
     * shows it. For server-backed actions, waitUntil polls this until the answer arrives.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun walletShowsBalanceHistoryAndReceipt() {
        shopWith500()
        val wallet = wallet()
        val balance = wallet.findViewById<TextView>(R.id.walletDetailsBalance)
        // The balance is filled in only after the wallet loads from the server, so the test polls.
        // The 500 is the credit made by shopWith500.
        waitUntil { balance.text.startsWith("Balance: 500 Tk") }
        val list = wallet.findViewById<RecyclerView>(R.id.walletDetailsRecyclerview)
        // One row is expected: the single RECHARGE entry from shopWith500.
        waitUntil { list.childCount == 1 }
        assertEquals("RECHARGE", list.getChildAt(0).findViewById<TextView>(R.id.wallet_list_item_type).text.toString())
        // The row's overflow button opens a popup menu, and the item with id 0 in it is invoked,
        // which should launch the receipt.
        list.getChildAt(0).findViewById<android.view.View>(R.id.wallet_list_item_more).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        // The receipt address contains the server's id of the RECHARGE transaction, so the id is
        // read from the store rather than written into the test.
        val id = store.walletTransactions.first("type", "RECHARGE").get("id")
        assertEquals("https://app.shop.example/wallet/invoice/$id", shadowOf(wallet).nextStartedActivity.dataString)
    }

    @Test
    fun payoutAccountThenWithdraw() {
        val shop = shopWith500()
        val wallet = wallet()
        val amount = wallet.findViewById<EditText>(R.id.walletDetailsWithdrawAmount)
        val withdraw = wallet.findViewById<Button>(R.id.walletDetailsWithdraw)
        withdraw.performClick()
        assertEquals("Enter an amount", toast())
        amount.setText("200")
        // The account line is filled by a load from the server. The test waits for it so that the
        // second click is checked against a finished load, which then reports that no payout
        // account exists.
        waitUntil { wallet.findViewById<TextView>(R.id.walletDetailsAccount).text.isNotEmpty() }
        withdraw.performClick()
        assertEquals("No payout account saved yet", toast())

        wallet.findViewById<Button>(R.id.walletDetailsSaveAccount).performClick()
        // Saving with every field empty is refused on the device, before any request is made.
        assertEquals("Fill in the payout account", toast())
        wallet.findViewById<EditText>(R.id.walletDetailsBkashNumber).setText("01711111111")
        wallet.findViewById<Button>(R.id.walletDetailsSaveAccount).performClick()
        waitUntil { wallet.findViewById<TextView>(R.id.walletDetailsAccount).text.toString() == "BKASH: 01711111111" }
        // The server keeps the payout number on the seller row keyed by the shop owner's user id
        // (shop.uid).
        assertEquals("01711111111", store.sellers.first("user_id", shop.uid).get("bkash"))

        withdraw.performClick()
        waitUntil { toast() == "Withdraw request sent" }
        // 500 minus the 200 withdrawn leaves 300.
        waitUntil { wallet.findViewById<TextView>(R.id.walletDetailsBalance).text.startsWith("Balance: 300 Tk") }
        // The server builds the note as the app's message followed by the method and account
        // number in parentheses.
        assertEquals("Withdraw request (BKASH 01711111111)", store.walletTransactions.first("type", "WITHDRAW").get("note"))
    }

    @Test
    fun rechargeThroughTheGateway() {
        val shop = shopWith500()
        val wallet = wallet()
        wallet.findViewById<Button>(R.id.walletDetailsRecharge).performClick()
        val next = shadowOf(wallet).nextStartedActivity
        val recharge = Robolectric.buildActivity(WalletRechargeActivity::class.java, next).setup().get()
        val amount = recharge.findViewById<EditText>(R.id.walletRechargeAmount)
        val send = recharge.findViewById<Button>(R.id.walletRechargeSendRequest)
        amount.setText("9")
        send.performClick()
        // 9 is below the minimum of 10, so the request is refused before the gateway is called.
        assertEquals("Minimum recharge amount is 10 TK", toast())

        // The gateway stand-in answers unpaid: nothing is credited.
        amount.setText("100")
        send.performClick()
        waitUntil { toast() == "Transaction Failed" }
        IntegrateSSLCommerz.testGateway = { _, listener -> listener.transactionSuccess(SSLCTransactionInfoModel("T1", "1", "High")) }
        send.performClick()
        waitUntil { toast() == "Transaction is risky. Risk: High" }
        assertEquals(500.0, store.wallets.first("shop_id", shop.id).dbl("total_balance"), 0.0)

        // This gateway first records the requested amount as confirmed under T2, so the server can
        // match the recharge, and then reports success with "0" and "Safe".
        IntegrateSSLCommerz.testGateway = { payment, listener ->
            store.confirmedPayments["T2"] = payment.amount
            listener.transactionSuccess(SSLCTransactionInfoModel("T2", "0", "Safe"))
        }
        send.performClick()
        // The recharge screen finishes only after a successful credit.
        waitUntil { recharge.isFinishing }
        assertEquals("Recharge successful", toast())
        // 500 from shopWith500 plus the 100 recharged gives 600.
        assertEquals(600.0, store.wallets.first("shop_id", shop.id).dbl("total_balance"), 0.0)
        // The shop saved on the device was refreshed after the recharge: its walletBalance is 100
        // higher than in the copy returned at login.
        assertEquals(100.0, TokenHelper.getShop(app).walletBalance - shop.walletBalance, 0.0)
    }

    @Test
    fun rechargeTypedInBanglaDigits() {
        val shop = shopWith500()
        // The screen is opened directly, without the intent the wallet screen would send.
        val recharge = Robolectric.buildActivity(WalletRechargeActivity::class.java, Intent(app, WalletRechargeActivity::class.java)).setup().get()
        IntegrateSSLCommerz.testGateway = { payment, listener ->
            store.confirmedPayments["T3"] = payment.amount
            listener.transactionSuccess(SSLCTransactionInfoModel("T3", "0", "Safe"))
        }
        // The amount is typed in Bengali digits. The expected 600 (500 plus 100) shows they are
        // read as 100.
        recharge.findViewById<EditText>(R.id.walletRechargeAmount).setText("১০০")
        recharge.findViewById<Button>(R.id.walletRechargeSendRequest).performClick()
        waitUntil { recharge.isFinishing }
        assertEquals(600.0, store.wallets.first("shop_id", shop.id).dbl("total_balance"), 0.0)
    }
}
