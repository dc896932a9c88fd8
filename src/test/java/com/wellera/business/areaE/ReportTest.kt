/*
 * Checks the business overview, the report screen and the per-product, per-customer and
 * per-employee sale screens against a known set of sales. setUp marks the client online, signs in
 * a new shop and empties four Room databases, so local totals count only this test's rows. sales()
 * seeds a standard-package shop with one product, customer and employee, two transactions (today
 * and the last second of last month), two expenses and a lent due. Each test then opens screens
 * and polls with waitUntil until the shown figures match. The month-edge checks depend on
 * lastMonth being the final second of the previous month.
 */
package com.wellera.business.areaE

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.wellera.business.Backend
import com.wellera.business.DialogFragment.SubscriptionWarning.SubscriptionWarningDialogFragment
import com.wellera.business.Due.DueList.DueItems
import com.wellera.business.Due.DueList.DueListItemDatabase
import com.wellera.business.Expense.ExpenseDatabase
import com.wellera.business.R
import com.wellera.business.Shop.Shop
import com.wellera.business.TestSupport
import com.wellera.business.TestSupport.waitUntil
import com.wellera.business.Transaction.database.TransactionDatabase
import com.wellera.business.Transaction.database.TransactionItemDatabase
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.areaC.seed
import com.wellera.business.Expense.ExpenseList.ExpenseListActivity
import com.wellera.business.Reports.ReportActivity
import com.wellera.business.Transaction.TransactionActivity
import com.wellera.business.business_overview.BusinessOverviewActivity
import com.github.mikephil.charting.charts.Chart
import com.wellera.business.business_overview.SaleReportActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val client get() = WebServiceClient.webservice
    private val token get() = TokenHelper.getToken(app)
    private lateinit var shop: Shop
    /**
     * Locale.ENGLISH keeps digits and month names the same whatever the device locale is.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    /** The last second of last month. */
    private val lastMonth = format.format(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.DAY_OF_MONTH, -1) }.time).take(10) + " 23:59:59"

    @Before
    fun setUp() {
        // The client is set online before sign-in, so screens opened afterwards fetch from the
        // backend.
        TestSupport.online()
        shop = signIn()
        // Room's databases outlive a test, and these queries take every shop's rows.
        runBlocking(Dispatchers.IO) {
            // Runs on Dispatchers.IO because Room refuses clearAllTables on the main thread.
            listOf(TransactionDatabase.getDatabase(app), TransactionItemDatabase.getDatabase(app), DueListItemDatabase.getDatabase(app), ExpenseDatabase.getDatabase(app)).forEach { it.clearAllTables() }
        }
    }

    @After
    fun tearDown() = closeScreens()

    /** A standard shop's sales: two teas today for Rahim by Karim (30 of it lent), one tea and 15 of rent last month; 40 of rent today. */
    private fun sales() = runBlocking {
        // Sets the standard package both in the backend and in the locally saved shop, so both see
        // a paid package. aFreeShopIsOfferedAnUpgrade skips sales() and gets the upgrade dialog
        // instead.
        Backend.server.store.seedPackage(shop.id, Constant.STANDARD, "2099-01-01")
        TokenHelper.saveShop(shop.apply { subscriptionPackage = Constant.STANDARD }, app)
        // seed returns the product id that the item JSON below refers to.
        val tea = seed(shop.id, "Tea", "50", "10", "30")
        client.addCustomer(token, "${shop.id}", "Rahim", "", "", "01711111111", "")
        client.addEmployee(token, "${shop.id}", "Karim", "", "", "", "01722222222", "", "12000", "")
        // Every amount scales with quantity: today's sale is 2 × 50 = 100 and last month's is 1 ×
        // 50 = 50.
        for ((time, quantity) in listOf(format.format(Date()) to 2, lastMonth to 1))
            client.addTransaction(token, shop.id, time, 50.0 * quantity, 0.0, quantity.toDouble(), "1", "${50 * quantity}", "0", "Rahim", null, "01711111111",
                "Karim", "01722222222", null, null, """[{"name":"Tea","price":"${50 * quantity}","quantity":"$quantity","unit_price":50,"shop_product_id":"$tea"}]""",
                5.0 * quantity, null, null, 30.0 * quantity, null, null, null)
        client.addExpense(token, "${shop.id}", "rent", "May", "", "40", format.format(Date()))
        client.addExpense(token, "${shop.id}", "rent", "April", "", "15", lastMonth)
        // The lent 30 goes straight into the phone's due database rather than through the backend.
        DueListItemDatabase.getDatabase(app).dueListItemDao().insert(DueItems(30.0, format.format(Date()), 1, 1, null, "", 1, Constant.LEND, "01711111111", null))
    }

    private fun android.app.Activity.shown(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun businessOverviewForTheDayTheMonthBeforeAndTheWeek() {
        sales()
        val overview = start(BusinessOverviewActivity::class.java)
        // All six figures are polled together because they load asynchronously. Sold 2 and
        // collected 100 come from two items at 50, due 30 from the lent row, and expense 40 from
        // today's rent.
        waitUntil { listOf(R.id.businessOverviewTotalProductSold, R.id.businessOverviewTotalProductSoldAmount, R.id.businessOverviewTotalCollected, R.id.businessOverviewTotalProfit,
            R.id.businessOverviewTotalDue, R.id.businessOverviewTotalExpense).map { overview.shown(it) } == listOf("Total product sold 2", "৳100", "৳100", "৳60", "৳30", "৳40") }
        // One period back from today, the shop collected nothing.
        overview.click(R.id.businessOverviewPrevTimePeriod)
        waitUntil { overview.shown(R.id.businessOverviewTotalCollected) == "৳0" }
        // Last month runs to its last day's end.
        overview.click(R.id.businessOverviewMonth)
        // This month collects today's 100. Going back one month gives 50, because the sale at
        // 23:59:59 of the previous month's last day falls inside that month.
        waitUntil { overview.shown(R.id.businessOverviewTotalCollected) == "৳100" }
        overview.click(R.id.businessOverviewPrevTimePeriod)
        waitUntil { overview.shown(R.id.businessOverviewTotalCollected) == "৳50" }
        // A week runs from Saturday to Friday.
        overview.click(R.id.businessOverviewWeek)
        // Walks back one day at a time to the latest Saturday, which is today if today is
        // Saturday. The start label must begin with that day number followed by a space.
        val saturday = Calendar.getInstance().apply { while (get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) add(Calendar.DAY_OF_MONTH, -1) }
        assertTrue(overview.shown(R.id.businessOverviewStartDay).startsWith("${saturday[Calendar.DAY_OF_MONTH]} "))
    }

    @Test
    fun reportOfTodayWithItsChartsAndLinks() {
        sales()
        // The sales are on the phone before the report opens; the stand-in answers the expense only after they show.
        start(TransactionActivity::class.java)
        // The poll queries the local database inside runBlocking until both transactions are
        // there.
        waitUntil { runBlocking { TransactionDatabase.getDatabase(app).transactionDao().getAllTransactionSuspend() }.size == 2 }
        // The report is started and watched until its profit reads 60 while this thread holds the
        // store's monitor. Once the lock is released, the next poll expects 20, which is 60 less
        // today's 40 of expense.
        val report = synchronized(Backend.server.store) { start(ReportActivity::class.java).also { waitUntil { it.shown(R.id.reportsTodayProfit) == "60" } } }
        waitUntil { listOf(R.id.reportsTodaySale, R.id.reportsTodaysSaleVat, R.id.reportsTodayExpense, R.id.reportsTodayProfit).map { report.shown(it) } == listOf("100", "10", "40.0", "20") }
        // Returns the y values of the chart's first data set, or null while the chart has no data,
        // so the polls simply keep trying.
        fun chart(id: Int) = report.findViewById<Chart<*>>(id).data?.getSet(0)?.entries?.map { it.y }
        // The sale line has one point per day of the month, indexed from 0, so today's point is at
        // day − 1 and must be 100. The expense pie has one slice of 40.
        waitUntil { chart(R.id.reportsExpense) == listOf(40f) && chart(R.id.reportSale)?.get(Calendar.getInstance()[Calendar.DAY_OF_MONTH] - 1) == 100f }
        // Last month's line, pie and bars run to its last day's end.
        report.click(R.id.reportSaleChartPrev)
        report.click(R.id.reportExpenseChartPrev)
        report.click(R.id.reportSaleExpenseChartPrev)
        val before = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // Last month's line must end on 50, the sale on its final day. Its expense pie must hold
        // 15, and its bars 50 against 15.
        waitUntil { SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(before.time) == report.shown(R.id.reportSaleChartText) && chart(R.id.reportSale)?.last() == 50f && chart(R.id.reportsExpense) == listOf(15f) && chart(R.id.reportsSaleExpense) == listOf(50f, 15f) }
        // Stepping the bars forward brings back this month: 100 of sales against 40 of expense.
        report.click(R.id.reportSaleExpenseChartNext)
        waitUntil { chart(R.id.reportsSaleExpense) == listOf(100f, 40f) }
        // Each click's intent is taken off the queue before the next link is checked.
        for ((link, screen) in listOf(R.id.reportsTransactionReport to TransactionActivity::class.java, R.id.reportsExpenseReport to ExpenseListActivity::class.java)) {
            report.click(link)
            assertEquals(screen.name, shadowOf(report).nextStartedActivity.component!!.className)
        }
    }

    // A shop opened fourteen months ago, in the year before: the previous month's arrow is off only at its first month,
    // and the chart paged there draws no other month when the sales change.
    @Test
    fun saleChartPagesBackToTheShopsFirstMonthAndStaysThere() {
        // Only the locally saved shop gets the earlier opening time.
        val opened = Calendar.getInstance().apply { add(Calendar.MONTH, -14) }
        TokenHelper.saveShop(shop.apply { time = format.format(opened.time) }, app)
        val report = start(ReportActivity::class.java)
        val prev = report.findViewById<ImageView>(R.id.reportSaleChartPrev)
        // Compares the resource id that the arrow's bitmap was made from, waiting because the
        // arrow is set asynchronously.
        fun shows(arrow: Int) = waitUntil { (prev.drawable as? BitmapDrawable)?.bitmap?.let { shadowOf(it).createdFromResId } == arrow }
        shows(R.drawable.arrow_black_left)
        // Fourteen taps step back from this month to the opening month, where the arrow turns
        // disabled.
        repeat(14) { report.click(R.id.reportSaleChartPrev) }
        shows(R.drawable.left_disabled)
        val title = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(opened.time)
        val titleView = report.findViewById<TextView>(R.id.reportSaleChartText)
        // The sleep gives background loads time to post their results, and idling the main looper
        // then runs them.
        fun settle() { Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle() }
        waitUntil { titleView.text.toString() == title }
        settle()
        val titles = ArrayList<String>()
        // Records every title change from here on. The new sales and the transaction screen's
        // download refresh the data, and the final check requires that each title set was the
        // opening month's.
        titleView.doAfterTextChanged { titles += it.toString() }
        sales()
        start(TransactionActivity::class.java)
        waitUntil { title in titles }
        settle()
        assertEquals(setOf(title), titles.toSet())
    }

    @Test
    fun aFreeShopIsOfferedAnUpgrade() {
        // Without sales() the shop keeps its sign-in package, and the overview adds the warning
        // dialog under the tag "subscription".
        val overview = start(BusinessOverviewActivity::class.java)
        assertTrue(overview.supportFragmentManager.findFragmentByTag("subscription") is SubscriptionWarningDialogFragment)
    }

    /** Picks a date in the picker the screen shows. */
    private fun pick(date: Calendar) {
        // Idling lets the screen show its date picker before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH]) }
            .getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun salesPerProductCustomerAndEmployee() {
        sales()
        val overview = start(BusinessOverviewActivity::class.java)
        // The overview's download is stored before a report downloads again (two at once store a row twice).
        waitUntil { overview.shown(R.id.businessOverviewTotalCollected) == "৳100" && runBlocking { TransactionItemDatabase.getDatabase(app).transactionItemDao().getAllTransactionItemSuspend() }.size == 2 }
        for ((button, name) in listOf(R.id.businessOverviewProductWiseReport to "Tea", R.id.businessOverviewCustomerWiseReport to "Rahim", R.id.businessOverviewEmployeeWiseReport to "Karim")) {
            overview.click(button)
            // next checks that the button started the sale report and then starts that screen with
            // the same intent.
            val report = next(overview, SaleReportActivity::class.java)
            report.waitShows(name)
            report.waitShows("৳100")
        }
        // The customer's sales from the last day of last month to today, the amount lent among them.
        val customers = start(SaleReportActivity::class.java, Intent(app, SaleReportActivity::class.java).putExtra("type", 2))
        // pick always answers the latest dialog, so the second call answers whatever dialog the
        // first choice opened.
        customers.click(R.id.transactionListStartDate)
        pick(Calendar.getInstance().apply { time = format.parse(lastMonth)!! })
        pick(Calendar.getInstance())
        // 150 is today's 100 plus last month's 50 from the last day on, and 30 is the amount lent.
        customers.waitShows("৳150")
        customers.waitShows("৳30")
    }
}
