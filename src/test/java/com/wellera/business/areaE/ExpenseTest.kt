/*
 * Tests the expense screens against the backend store. It covers saving rent, utility and other
 * expenses, and the checks that the forms share for input, server errors and a missing connection.
 * It also covers the hub's tiles, the inventory form's offer to update stock, the expense list
 * following server changes, and paying a salary with an employee and month picked. setUp signs in
 * a new shop before each test, and tearDown closes the screens. Each form is a list of its screen
 * class, four view ids and the expected type, so fill can drive any of them the same way.
 */
package com.wellera.business.areaE

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import android.widget.ListView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.wellera.business.Backend
import com.wellera.business.Expense.ExpenseActivity
import com.wellera.business.Expense.Inventory.InventoryActivity
import com.wellera.business.Expense.ExpenseList.ExpenseListActivity
import com.wellera.business.Expense.Other.OtherExpenseActivity
import com.wellera.business.Expense.Rent.RentExpenseActivity
import com.wellera.business.Expense.Salary.SalaryActivity
import com.wellera.business.Expense.Utilities.UtilitiesExpenseActivity
import com.wellera.business.R
import com.wellera.business.StockCount.UpdateStock.UpdateStockActivity
import com.wellera.business.TestSupport.waitUntil
import com.wellera.business.Shop.Shop
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ExpenseTest {
    /**
     * These are getters, so each use reads the current value; token follows whatever was saved
     * last.
     */
    private val store get() = Backend.server.store
    private val client get() = WebServiceClient.webservice
    /**
     * Set in setUp before each test.
     */
    private lateinit var shop: Shop
    private val token get() = TokenHelper.getToken(app)
    private val sid get() = shop.id.toString()

    /** Each form: its screen, its purpose, details, amount and save ids, and the type it records. */
    private val forms = listOf(
        listOf(RentExpenseActivity::class.java, R.id.rentExpensePurpose, R.id.rentExpenseDetails, R.id.rentExpenseAmount, R.id.rentExpenseSave, "rent"),
        listOf(UtilitiesExpenseActivity::class.java, R.id.utilityExpensePurpose, R.id.utilityExpenseDetails, R.id.utilityExpenseAmount, R.id.utilityExpenseSave, "utility"),
        listOf(OtherExpenseActivity::class.java, R.id.otherExpensePurpose, R.id.otherExpenseDetails, R.id.otherExpenseAmount, R.id.otherExpenseSave, "other"))
    /**
     * Inventory is kept out of forms because its save leads to the stock question that buyStock
     * handles; it is added only for the shared checks.
     */
    private val inventory = listOf(InventoryActivity::class.java, R.id.inventoryPurpose, R.id.inventoryDetails, R.id.inventoryAmount, R.id.inventorySave, "inventory")

    @Before
    fun setUp() {
        shop = signIn()
    }

    @After
    fun tearDown() = closeScreens()

    /**
     * Only this test's shop's expenses are counted.
     */
    private fun expenses() = store.expenses.where("shop_id", shop.id)

    /**
     * Opens the screen, types the purpose, fixed details and amount, then taps save. The casts
     * depend on the order of each form list.
     */
    private fun fill(form: List<Any>, purpose: String, amount: String): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = start(form[0] as Class<Activity>)
        screen.type(form[1] as Int, purpose)
        screen.type(form[2] as Int, "paid in cash")
        screen.type(form[3] as Int, amount)
        screen.click(form[4] as Int)
        return screen
    }

    @Test
    fun recordARentAUtilityAndAnOtherExpense() {
        for (form in forms) {
            val screen = fill(form, "May", "1500")
            waitUntil { screen.isFinishing }
            val saved = expenses().last()
            // The saved amount is compared as the string 1500.
            assertEquals(listOf(form[5], "May", "paid in cash", "1500"), listOf(saved["type"], saved["purpose"], saved["details"], saved["amount"]))
        }
    }

    @Test
    fun aFormNeedsPurposeAndAmountAndAConnectionAndStaysOpenWhenRefused() {
        for (form in forms + listOf(inventory)) {
            fill(form, "", "1500")
            // The same toast refuses an empty purpose on all four forms, inventory included.
            assertEquals("Please give purpose and amount", ShadowToast.getTextOfLatestToast())
        }
        // A non-numeric amount gets past the local check, but saving ends in the connection toast
        // and the screen stays open.
        val refused = fill(forms[0], "May", "a lot")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Could not connect with our server" }
        assertFalse(refused.isFinishing)
        // With no active network, every form shows the No internet! dialog instead of saving, so
        // no expense is stored.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        for (form in forms + listOf(inventory)) {
            fill(form, "May", "1500")
            assertEquals("No internet!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        }
        assertEquals(0, expenses().size)
    }

    @Test
    fun theExpenseScreenOpensEachKindOfExpense() {
        val hub = start(ExpenseActivity::class.java)
        // The hub shows the signed-in shop's name.
        assertEquals("Test Shop", hub.findViewById<TextView>(R.id.expenseShopName).text)
        for ((tile, screen) in listOf(R.id.expenseList to ExpenseListActivity::class.java, R.id.expenseSalary to SalaryActivity::class.java,
                R.id.expenseInventory to InventoryActivity::class.java, R.id.expenseUtilities to UtilitiesExpenseActivity::class.java,
                R.id.expenseRent to RentExpenseActivity::class.java, R.id.expenseOther to OtherExpenseActivity::class.java)) {
            hub.click(tile)
            // nextStartedActivity removes each intent, so every tile is checked only against the
            // screen it started.
            assertEquals(screen.name, shadowOf(hub).nextStartedActivity.component!!.className)
        }
    }

    /** Records an inventory expense and answers the stock question with button. */
    private fun buyStock(button: WhichButton): Activity {
        val screen = fill(inventory, "Rice", "900")
        // The stock question is a MaterialDialog shown after the save, so the test waits for it.
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(button).performClick()
        // The expense is saved whichever button is chosen.
        assertEquals(listOf("inventory", "Rice", "900"), expenses().last().let { listOf(it["type"], it["purpose"], it["amount"]) })
        return screen
    }

    @Test
    fun anInventoryExpenseOffersTheStockUpdate() {
        val cancelled = buyStock(WhichButton.NEGATIVE)
        // Cancelling starts nothing, while accepting starts UpdateStockActivity; both forms finish
        // either way.
        assertEquals(null, shadowOf(cancelled).nextStartedActivity)
        val updating = buyStock(WhichButton.POSITIVE)
        assertEquals(UpdateStockActivity::class.java.name, shadowOf(updating).nextStartedActivity.component!!.className)
        assertTrue(cancelled.isFinishing && updating.isFinishing)
    }

    @Test
    fun theExpenseListFollowsTheServer() = runBlocking<Unit> {
        // The list shows the first expense as its type with the purpose in brackets, and the
        // second by its amount with a /= suffix.
        client.addExpense(token, sid, "rent", "May", "", "1500", "2024-05-01 10:00:00")
        client.addExpense(token, sid, "utility", "", "", "300", "2024-05-02 10:00:00")
        start(ExpenseListActivity::class.java).apply {
            waitShows("rent (May)")
            waitShows("300/=")
        }
        // The server's copy changes and the other one is gone: the list shows the same on the next sync.
        expenses()[0]["amount"] = "1600"
        store.expenses.remove(expenses()[1])
        val list = start(ExpenseListActivity::class.java)
        // The amount changed to 1600 shows grouped as 1,600/=.
        list.waitShows("1,600/=")
        // The removed 300 expense must no longer show on the newly opened list.
        waitUntil { texts(list.window.decorView).none { it == "300/=" } }
    }

    /**
     * Depth-first search that returns the first ListView under v, or null.
     */
    private fun findList(v: android.view.View): ListView? = when (v) {
        is ListView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }

    /** Picks the first employee the search dialog offers; answers the amount then shown. */
    private fun pickEmployee(screen: Activity): String {
        screen.click(R.id.paySalaryEmployeeName)
        val list = findList(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)!!
        // A row is clicked only when the dialog's list has items, so waitUntil can keep retrying
        // until the employees have loaded.
        if (list.adapter.count > 0) shadowOf(list).performItemClick(0)
        return screen.findViewById<EditText>(R.id.paySalaryAmount).text.toString()
    }

    /** Takes the month the picker offers (this one). */
    private fun pickMonth() {
        // Accepts the month the picker has preselected, then idles the main looper so the choice
        // takes effect before the next step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun payASalaryPickingTheEmployeeAndTheMonth() {
        // An employee with a monthly salary of 12000 is created on the server, and the id is kept
        // so that the salary can be changed later.
        val karim = runBlocking { client.addEmployee(token, sid, "Karim", "", "", "", "01711111111", "", "12000", "") }.employee!!
        val first = start(SalaryActivity::class.java)
        first.click(R.id.paySalarySave)
        // Saving without an employee is refused with this toast, spelled as the app shows it.
        assertEquals("Please select and employee", ShadowToast.getTextOfLatestToast())
        waitUntil { pickEmployee(first) == "12000" }
        first.click(R.id.paySalarySave)
        assertEquals("Please select month of payment", ShadowToast.getTextOfLatestToast())
        first.click(R.id.paySalaryMonth)
        pickMonth()
        // Clearing the amount that the pick filled in triggers the amount toast.
        first.type(R.id.paySalaryAmount, "")
        first.click(R.id.paySalarySave)
        assertEquals("Please give amount of paid salary", ShadowToast.getTextOfLatestToast())

        // The salary changes on the server: the cached employee is shown first, then the refreshed one instead of beside it.
        store.employees.find(karim.id)!!["monthly_salary"] = "13000"
        val screen = start(SalaryActivity::class.java)
        // Retries the pick until the offered employee carries the new salary of 13000.
        waitUntil { pickEmployee(screen) == "13000" }
        screen.click(R.id.paySalaryMonth)
        pickMonth()
        screen.click(R.id.paySalarySave)
        waitUntil { screen.isFinishing }
        // single() fails if any of the refused attempts saved a salary.
        val paid = store.salaries.where("shop_id", shop.id).single()
        // The recorded time is midnight on the first day of the current month, built the same way
        // here for the comparison.
        assertEquals(listOf("13000", "Salary for Karim", SimpleDateFormat("yyyy-MM-01 00:00:00").format(Date())),
            listOf(paid["amount"], paid["details"], paid["time"]))
    }
}
