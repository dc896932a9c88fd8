/*
 * Drives the due screens under Robolectric and checks the results in the backend store. It covers
 * listing a customer's due, then receiving, sending a link for and deleting that due. It also
 * covers lending with a receipt photo or without a picked customer, refusing incomplete input,
 * keeping dues apart per shop, and totalling due items by day and by range. Most tests add a due
 * on the server through the web service client under a random mobile number. They then open the
 * due list and follow the intent that a tap on its row starts. The list field keeps the screen
 * opened by lend, so later row lookups refer to it.
 */
package com.wellera.business.areaD2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.Backend
import com.wellera.business.Customer.Customer.CustomerDatabase
import com.wellera.business.Due.DueAdd.DueAddActivity
import com.wellera.business.Due.DueDetails.DueDetailsActivity
import com.wellera.business.Due.DueList.DueDatabase
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.Due.DueList.DueListActivity
import com.wellera.business.Due.DueList.DueListItemDatabase
import com.wellera.business.Due.DueViewModel
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentShareActivity
import com.wellera.business.People.Customers.Customer
import com.wellera.business.R
import com.wellera.business.TestSupport
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Dues: the list per customer, a customer's details (receive, payment link, delete), lending, and the report totals. */
@RunWith(RobolectricTestRunner::class)
class DueTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Assertions read this store directly to see what the app sent to the server.
     */
    private val store = Backend.server.store

    @Test
    fun listsEachCustomersDueAndOpensItsDetails() {
        // lend returns only the intent started by the row tap, so here the details screen is
        // checked by class and extras without being opened.
        val details = lend("Rahim", 500.0)
        assertEquals(DueDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(listOf("Rahim", mobile), listOf(details.getStringExtra("name"), details.getStringExtra("mobile")))
        // Position 0 holds this due because signIn gave a new shop with no other dues.
        val row = row(list!!.findViewById(R.id.dueListRecyclerview))
        // The amount shows without decimals and with a /= suffix, so 500.0 appears as 500/=.
        assertEquals(listOf("Rahim", "500/="), listOf(R.id.due_item_customer_name, R.id.due_item_price).map { row.findViewById<TextView>(it).text })
    }

    @Test
    fun receivesAPaymentSendsALinkAndDeletesTheDue() {
        val details = details(lend("Rahim", 500.0))
        val amount = details.findViewById<TextView>(R.id.dueDetailsAmount)
        // Receiving 200 of the 500 leaves 300, both on the details screen and in the server's
        // due_amount.
        pay(details, "200", R.id.dueDetailsReceive)
        TestSupport.waitUntil { amount.text == "Due: ৳300" }
        assertEquals(300.0, store.dues.first { it.str("customer_mobile") == mobile }.dbl("due_amount"), 0.0)
        // After the lend and one receive, the details list is expected to hold two entries.
        TestSupport.waitUntil { details.findViewById<RecyclerView>(R.id.dueDetailsRecyclerview).adapter?.itemCount == 2 }
        // The digital button opens the share screen and records a DUE-type digital payment for the
        // 100 typed in.
        pay(details, "100", R.id.dueDetailsDigital)
        assertEquals(DigitalPaymentShareActivity::class.java, next(details).javaClass)
        assertEquals(listOf("DUE", 100.0), store.digitalPayments.last().let { listOf(it["type"], it.dbl("amount")) })
        details.findViewById<View>(R.id.dueDetailsDelete).performClick()
        TestSupport.waitUntil { details.isFinishing }
        assertTrue(store.dues.none { it.str("customer_mobile") == mobile })
    }

    @Test
    fun asksForAnAmountAndReportsAFailedPayment() {
        val intent = lend("Rahim", 500.0)
        // The token is replaced only after lend has used the valid one, so setup succeeds and only
        // the later payment call fails.
        TokenHelper.saveToken("unknown", context)
        val details = details(intent)
        // An empty amount is refused with a toast that is checked at once, without waiting.
        pay(details, "", R.id.dueDetailsReceive)
        assertEquals(details.getString(R.string.due_enter_amount), ShadowToast.getTextOfLatestToast())
        pay(details, "50", R.id.dueDetailsReceive)
        // A failed call shows this fixed toast text.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "Could not connect to server" }
    }

    @Test
    fun lendsWithAReceiptPhotoThatTheWorkerUploads() {
        signIn()
        TestSupport.online()
        val list = Robolectric.buildActivity(DueListActivity::class.java).setup().get()
        list.findViewById<View>(R.id.dueListAdd).performClick()
        val add = next(list)
        add.findViewById<EditText>(R.id.addDueName).setText("Karim")
        add.findViewById<EditText>(R.id.addDueMobile).setText(mobile)
        add.findViewById<EditText>(R.id.addDueAmount).setText("700")
        // The receipt button starts a picker, and pickPhoto answers it with a small PNG file.
        add.findViewById<View>(R.id.addDueReceipt).performClick()
        pickPhoto(add)
        add.findViewById<View>(R.id.addDueSave).performClick()
        TestSupport.waitUntil { add.isFinishing }
        // The store is read under its lock while the item that the worker saves in the background
        // is awaited.
        TestSupport.waitUntil { synchronized(store) { store.dueItems.any { it.str("mobile_number") == mobile } } }
        val item = store.dueItems.first { it.str("mobile_number") == mobile }
        assertEquals(700.0, item.dbl("amount"), 0.0)
        // The receipt_image value holds a server uploads path, which shows the photo was uploaded
        // and linked to the item.
        assertTrue(item.str("receipt_image").contains("/uploads/"))
    }

    @Test
    fun lendsToATypedNameWithoutTheCustomerPickedBefore() {
        val shop = signIn()
        TestSupport.online()
        // One locally stored customer named Rahim for this shop gives the name field exactly one
        // suggestion.
        runBlocking { CustomerDatabase.getDatabase(context).customerDao().insert(Customer(null, null, "42", null, "01822222222", "Rahim", shop.id.toString())) }
        val add = Robolectric.buildActivity(DueAddActivity::class.java).setup().get()
        val name = add.findViewById<AutoCompleteTextView>(R.id.addDueName)
        TestSupport.waitUntil { name.adapter?.count == 1 }
        name.showDropDown()
        TestSupport.waitUntil { name.isPopupShowing }
        // The suggestions appear in a list popup, which Robolectric exposes through the
        // application shadow.
        val rows = shadowOf(add.application).latestListPopupWindow.listView!!
        TestSupport.waitUntil { rows.childCount == 1 }
        rows.performItemClick(rows.getChildAt(0), 0, 0)
        // Picking the suggestion fills the mobile field from that customer.
        assertEquals("01822222222", add.findViewById<EditText>(R.id.addDueMobile).text.toString())
        // Typing a different name and mobile after the pick must drop the picked customer, so the
        // saved due has an empty customer_id.
        name.setText("Karim")
        add.findViewById<EditText>(R.id.addDueMobile).setText(mobile)
        add.findViewById<EditText>(R.id.addDueAmount).setText("700")
        add.findViewById<View>(R.id.addDueSave).performClick()
        TestSupport.waitUntil { synchronized(store) { store.dues.any { it.str("customer_mobile") == mobile } } }
        assertEquals("", store.dues.first { it.str("customer_mobile") == mobile }.str("customer_id"))
    }

    // One customer owes two shops of the same owner: each shop's list keeps its own due.
    @Test
    fun keepsEachShopsDueOfOneCustomer() {
        val first = signIn()
        val client = WebServiceClient.webservice
        val token = TokenHelper.getToken(context)
        // The cast to NetworkResponse.Success fails the test if the second shop cannot be created.
        val second = runBlocking { (client.addShop(token, "Second Shop", "1", "Dhaka", 0f, 0f, 1, 1, 1, 0f, null, null, null, false) as NetworkResponse.Success).body.shop!! }
        for ((shop, amount) in listOf(first to 500.0, second to 200.0)) {
            // The same mobile owes 500 to the first shop and 200 to the second.
            runBlocking { client.addDue(token, shop.id.toString(), "", "Rahim", mobile, "Dhaka", amount, null, null, null) }
            // Saving the shop and then opening the list loads that shop's dues locally; waiting
            // for the first row waits for that load.
            TokenHelper.saveShop(shop, context)
            row(Robolectric.buildActivity(DueListActivity::class.java).setup().get().findViewById(R.id.dueListRecyclerview))
        }
        val dues = DueDatabase.getDatabase(context).dueDao()
        // single() fails if either shop's local list holds more than one due, such as a due that
        // leaked in from the other shop.
        assertEquals(listOf(500.0, 200.0), listOf(first, second).map { shop -> runBlocking { dues.getAllDueSuspend(shop.id.toString()) }.single().dueAmount })
    }

    @Test
    fun refusesALendWithoutNameMobileOrAmount() {
        TestSupport.login()
        val add = Robolectric.buildActivity(com.wellera.business.Due.DueAdd.DueAddActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.addDueName).setText("Karim")
        add.findViewById<View>(R.id.addDueSave).performClick()
        assertEquals(add.getString(R.string.due_add_needs_name_mobile), ShadowToast.getTextOfLatestToast())
        add.findViewById<EditText>(R.id.addDueMobile).setText("01811111111")
        add.findViewById<View>(R.id.addDueSave).performClick()
        assertEquals(add.getString(R.string.due_enter_amount), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun totalsDueItemsByDayAndByRangeWithBothEndDays() {
        val dao = DueListItemDatabase.getDatabase(context).dueListItemDao()
        runBlocking {
            // The three times fall inside the 4th, on the last second of the 5th, and one second
            // past midnight on the 6th, which tests both ends of the day and range queries.
            for ((time, amount) in listOf("2024-03-04 10:00:00" to 1.0, "2024-03-05 23:59:59" to 2.0, "2024-03-06 00:00:01" to 4.0))
                dao.insert(DueItems(amount, time, 1, local_id = null, note = "", transactionId = null, type = "LEND", mobile_number = "0", receipt_image = null))
        }
        val viewModel = DueViewModel(ApplicationProvider.getApplicationContext())
        var day = 0.0
        var range = 0.0
        // Day 2024-03-05 should total only 2.0.
        viewModel.getDueItemsByDay("2024-03-05").observeForever { day = it.sumOf { i -> i.amount } }
        // The range 4th to 5th should total 1.0 + 2.0 = 3.0: it includes the whole end day but not
        // the 4.0 just after midnight.
        viewModel.getDueItemsByDate("2024-03-04", "2024-03-05").observeForever { range = it.sumOf { i -> i.amount } }
        TestSupport.waitUntil { day == 2.0 && range == 3.0 }
    }

    /**
     * A random 8-digit suffix gives each test instance its own mobile, which keeps its rows apart
     * from others in the store.
     */
    private val mobile = "017" + (10000000..99999999).random()
    /**
     * Set by lend so that a test can reach the list screen after following its row.
     */
    private var list: Activity? = null

    /** A signed-in shop where a customer owes the amount; returns the intent of a tap on its row in the due list. */
    private fun lend(name: String, amount: Double): Intent {
        val shop = signIn()
        // The due is added on the server first, and the list screen then loads it.
        runBlocking { WebServiceClient.webservice.addDue(TokenHelper.getToken(context), shop.id.toString(), "", name, mobile, "Dhaka", amount, null, null, null) }
        list = Robolectric.buildActivity(DueListActivity::class.java).setup().get()
        row(list!!.findViewById(R.id.dueListRecyclerview)).performClick()
        // nextStartedActivity returns the intent the row tap started and removes it from the
        // queue.
        return shadowOf(list).nextStartedActivity
    }

    private fun details(intent: Intent) = Robolectric.buildActivity(DueDetailsActivity::class.java, intent).setup().get()

    /**
     * Types the amount into the payment field and taps the given button; an empty string exercises
     * the missing-amount check.
     */
    private fun pay(details: Activity, amount: String, button: Int) {
        details.findViewById<EditText>(R.id.dueDetailsPayment).setText(amount)
        details.findViewById<View>(button).performClick()
    }

    /**
     * Polls until the RecyclerView has bound position 0, since the list fills asynchronously, and
     * then returns that row's view.
     */
    private fun row(rows: RecyclerView): View {
        TestSupport.waitUntil { rows.findViewHolderForAdapterPosition(0) != null }
        return rows.findViewHolderForAdapterPosition(0)!!.itemView
    }
}
