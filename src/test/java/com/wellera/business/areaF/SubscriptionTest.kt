/*
 * Tests the subscription screens against the in-process backend store and the payment library's
 * test hook. Before each test the device subscription database is cleared, and after each one the
 * gateway hook is reset. paid() records a confirmed payment in the store and then recharges the
 * wallet or buys a package through the web service. buy() goes from the payment screen to the
 * breakdown, presses pay and hands the breakdown's result back by hand. The tests then check the
 * package, end date, wallet balance and subscription rows that the store holds.
 */
package com.wellera.business.areaF

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel
import com.sslwireless.sslcommerzlibrary.view.singleton.IntegrateSSLCommerz
import com.wellera.business.Backend
import com.wellera.business.R
import com.wellera.business.Shop.Shop
import com.wellera.business.Subscription.SubscriptionActivity
import com.wellera.business.Subscription.SubscriptionDatabase
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentActivity
import com.wellera.business.TestSupport
import com.wellera.business.TestSupport.waitUntil
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store get() = Backend.server.store
    private val token get() = TokenHelper.getToken(app)

    @Before
    fun device() = runBlocking(Dispatchers.IO) { SubscriptionDatabase.getDatabase(app).clearAllTables() }

    @After
    fun gateway() { IntegrateSSLCommerz.testGateway = null }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun Activity.next() = shadowOf(this).nextStartedActivity

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Pays with 500 Tk that the gateway confirmed: into the wallet (packageId null) or for a package. */
    private fun paid(shop: Shop, packageId: Int? = null) = runBlocking {
        // The confirmed amount is stored under the transaction id "T" plus the shop id, the same
        // id the package payment passes. With packageId 1 it records 300 for a 30-day STANDARD
        // package and saves the returned shop locally, so screens see the new package.
        store.confirmedPayments["T${shop.id}"] = if (packageId == null) 500.0 else 300.0
        if (packageId == null) WebServiceClient.webservice.recharge(token, shop.id.toString(), 500f)
        else TokenHelper.saveShop(WebServiceClient.webservice.addSubscriptionPayment(token, shop.id.toString(), 30, 300.0, "STANDARD", packageId, null, "T${shop.id}").shop, app)
    }

    @Test
    fun subscriptionScreenShowsThePackageAndOpensTheChoices() {
        val shop = TestSupport.login()
        shop.subscriptionPackage = "TRIAL"
        shop.end_date = "2030-01-31"
        TokenHelper.saveShop(shop, app)
        // As the dashboard banner opens it: no extras.
        val screen = start(Intent(app, SubscriptionActivity::class.java))
        // The screen shows the package and end date of the locally saved shop.
        assertEquals("Current package: TRIAL\nEnds on: 2030-01-31", screen.text(R.id.subscriptionCurrentPackage))
        screen.findViewById<View>(R.id.subscriptionChooseStandard).performClick()
        // The default is true, so this passes only if the standard choice sets "advanced" to false
        // explicitly.
        assertFalse(screen.next().getBooleanExtra("advanced", true))
        screen.findViewById<View>(R.id.subscriptionDetails).performClick()
        assertEquals("com.wellera.business.Subscription.SubscriptionDetails.SubscriptionDetailsActivity", screen.next().component!!.className)
        // A shop with devices (lock) can't take the standard package.
        val locked = start(Intent(app, SubscriptionActivity::class.java).putExtra("lock", true))
        // The "lock" extra disables the standard choice.
        assertFalse(locked.findViewById<View>(R.id.subscriptionChooseStandard).isEnabled)
    }

    @Test
    fun detailsShowThePackageHistoryAndReceipt() {
        val shop = TestSupport.login()
        paid(shop, packageId = 1)
        val subscription = start(Intent(app, SubscriptionActivity::class.java))
        subscription.findViewById<View>(R.id.subscriptionDetails).performClick()
        val details = start(subscription.next())
        // 30 days from today, matching the 30 days passed in paid.
        val end = LocalDate.now().plusDays(30).toString()
        assertEquals("STANDARD", details.text(R.id.subscriptionPackage))
        // The same end date, displayed as dd MMMM yyyy.
        assertEquals(SimpleDateFormat("dd MMMM yyyy").format(SimpleDateFormat("yyyy-MM-dd").parse(end)!!), details.text(R.id.subscriptionPackageEndDate))
        val list = details.findViewById<RecyclerView>(R.id.subscriptionRecyclerview)
        // The one package payment gives one history row.
        waitUntil { list.childCount == 1 }
        assertEquals(end, list.getChildAt(0).findViewById<TextView>(R.id.subscription__list_item_end_date).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.subscription__list_item_more).performClick()
        // Runs the popup's menu item with id 0, whose intent must open the invoice for the store's
        // subscription item.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(0, 0)
        assertEquals("https://app.ledger.example/subscription/invoice/${store.subscriptionItems.first("shop_id", shop.id).get("id")}", details.next().dataString)
        details.findViewById<View>(R.id.subscriptionPackageRenew).performClick()
        assertEquals(SubscriptionPaymentActivity::class.java.name, details.next().component!!.className)
    }

    /** Choose a package, see its breakdown, pay; returns the payment and breakdown screens. */
    private fun buy(advanced: Boolean, choose: (Activity) -> Unit): Pair<Activity, Activity> {
        val payment = start(Intent(app, SubscriptionPaymentActivity::class.java).putExtra("advanced", advanced))
        choose(payment)
        lateinit var request: Intent
        // next() removes the intent, so it is kept in request the moment the payment screen starts
        // the breakdown.
        waitUntil { payment.next()?.also { request = it } != null }
        val breakdown = start(request)
        breakdown.findViewById<View>(R.id.subscriptionBreakdownPay).performClick()
        // Robolectric doesn't deliver results between activities, so the breakdown's result is
        // handed to the payment screen by hand, and the payment screen then completes the
        // purchase.
        shadowOf(payment).receiveResult(request, shadowOf(breakdown).resultCode, shadowOf(breakdown).resultIntent)
        return payment to breakdown
    }

    @Test
    fun packagePaidFromTheWallet() {
        val shop = TestSupport.login()
        // The wallet starts with 500 paid in.
        paid(shop)
        val (payment, breakdown) = buy(false) { payment ->
            val list = payment.findViewById<RecyclerView>(R.id.paymentRecyclerview)
            // Waits for both package rows, then picks the first one.
            waitUntil { list.childCount == 2 }
            list.getChildAt(0).findViewById<View>(R.id.package_list_item_layout).performClick()
        }
        assertEquals("STANDARD PACKAGE", breakdown.text(R.id.subscriptionBreakdownPackage))
        assertEquals("Price: 300 Tk", breakdown.text(R.id.subscriptionBreakdownPrice))
        assertEquals("Wallet balance: 500 Tk", breakdown.text(R.id.subscriptionBreakdownWallet))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Subscription updated" }
        assertEquals("com.wellera.business.Dashboard.DashboardActivity", payment.next().component!!.className)
        assertEquals("STANDARD", store.shops.find(shop.id).get("package"))
        // 500 in the wallet less the 300 price leaves 200.
        assertEquals(200.0, store.wallets.first("shop_id", shop.id).dbl("liquid_balance"), 0.0)
    }

    @Test
    fun campaignOfferPaidThroughTheGatewayOnly() {
        val shop = TestSupport.login()
        val claim: (Activity) -> Unit = { payment ->
            waitUntil { payment.findViewById<View>(R.id.subscriptionPaymentSpecialOfferCard).visibility == View.VISIBLE }
            assertEquals("1,200 ৳", payment.text(R.id.subscriptionPaymentSpecialOfferPrice))
            payment.findViewById<View>(R.id.subscriptionPaymentSpecialOfferClaim).performClick()
        }
        // The gateway stand-in answers unpaid: the shop keeps its package.
        buy(true, claim)
        // The failed attempt's toast names the offer's 1200 amount, and the shop stays FREE.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Payment of 1200.0 BDT was not made") == true }
        assertEquals("FREE", store.shops.find(shop.id).get("package"))

        // The hook records the amount as confirmed under C1 and reports success with the same id,
        // so the backend can match the payment.
        IntegrateSSLCommerz.testGateway = { payment, listener ->
            store.confirmedPayments["C1"] = payment.amount
            listener.transactionSuccess(SSLCTransactionInfoModel("C1", "0", "Safe"))
        }
        val paid = buy(true, claim).first
        waitUntil { shadowOf(paid).nextStartedActivity?.component?.className == "com.wellera.business.Dashboard.DashboardActivity" }
        assertEquals("ADVANCED", store.shops.find(shop.id).get("package"))
        // The campaign gives 90 days. Only one subscription row exists, so the failed attempt
        // added none.
        assertEquals(LocalDate.now().plusDays(90).toString(), store.shops.find(shop.id).get("end_date"))
        assertEquals(1, store.subscriptionItems.where("shop_id", shop.id).size)
    }
}
