/*
 * Drives the people screens end to end under Robolectric against the in-process backend. Each test
 * signs in a fresh shop, then either seeds rows through the web service client or types them into
 * the add forms, and checks both what the screens show and what the backend store holds. Screens
 * are launched with the shared start/next helpers and closed in tearDown. Activity results are
 * carried back by hand with returnResult so detail screens refresh. shop, token and sid read the
 * shop signed in by setUp, so nothing here works before setUp has run.
 */
package com.wellera.business.areaE

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import backend.Store
import com.wellera.business.Backend
import com.wellera.business.People.Customers.AddCustomer.AddCustomerActivity
import com.wellera.business.People.Customers.CustomerDetails.CustomerDetailsActivity
import com.wellera.business.People.Employee.AddEmployee.AddEmployeeActivity
import com.wellera.business.People.Employee.Employee
import com.wellera.business.People.Employee.EmployeeDetails.EmployeeDetailsActivity
import com.wellera.business.People.Employee.SalaryReport.SalaryReportActivity
import com.wellera.business.People.PeopleActivity
import com.wellera.business.People.Supplier.AddSupplier.AddSupplierActivity
import com.wellera.business.People.Supplier.SupplierDetails.SupplierDetailsActivity
import com.wellera.business.R
import com.wellera.business.TestSupport.waitUntil
import com.wellera.business.Shop.Shop
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PeopleTest {
    /**
     * store and client are getters, so each access reads the current backend store and web service
     * rather than values captured when the test object was built.
     */
    private val store get() = Backend.server.store
    private val client get() = WebServiceClient.webservice
    /**
     * Assigned in setUp, and read by sid and by named, so either one throws an
     * uninitialized-property error if used before setUp.
     */
    private lateinit var shop: Shop
    /**
     * Read from app storage on each access, so it carries the token that signIn left there.
     */
    private val token get() = TokenHelper.getToken(app)
    /**
     * The shop id as the string the client's add calls take.
     */
    private val sid get() = shop.id.toString()

    @Before
    fun setUp() {
        shop = signIn()
        // Granted on the shadow application before every test, so the permission is already held
        // when any people screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    @After
    fun tearDown() = closeScreens()

    /**
     * Returns the first of this shop's rows whose name matches exactly, or null when there is
     * none, which the delete checks rely on. Rows that other tests' shops left in the shared store
     * are excluded by the shop_id filter.
     */
    private fun Store.Table.named(name: String) = where("shop_id", shop.id).firstOrNull { it["name"] == name }

    /**
     * Opens the people screen and moves its pager without animation. Idling the main looper lets
     * the page change settle before the caller reads it. Across these tests tab 0 holds employees,
     * tab 1 customers and tab 2 suppliers.
     */
    private fun people(tab: Int) = start(PeopleActivity::class.java).also {
        it.findViewById<ViewPager2>(R.id.contactPager).setCurrentItem(tab, false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Waits for the text first, so firstWithText finds a view. It then climbs from that view
     * through its parents to the first one with a click listener, so the tap reaches the list
     * row's handler rather than the inner TextView.
     */
    private fun tapRow(activity: android.app.Activity, text: String) {
        activity.waitShows(text)
        var row: android.view.View = activity.window.decorView.firstWithText(text)
        while (!row.hasOnClickListeners()) row = row.parent as android.view.View
        row.performClick()
    }

    /**
     * Collects every view under the receiver whose text matches, and first() throws when there are
     * none.
     */
    private fun android.view.View.firstWithText(text: String) =
        ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.first()

    @Test
    fun theThreeTabsListTheShopsPeopleFromTheBackend() = runBlocking<Unit> {
        // These rows are written straight to the backend before the screen opens, so every tab has
        // to fetch them to show them.
        client.addEmployee(token, sid, "Karim", "E-1", "Cashier", "", "01711111111", "", "12000", "")
        client.addCustomer(token, sid, "Rahima", "", "Mirpur", "01722222222", "")
        client.addSupplier(token, sid, "Molla Traders", "", "", "01733333333", "Rice", "")
        val people = people(0)
        people.waitShows("Karim")
        // The customer tab is checked by the address and the supplier tab by its items line with
        // the "Supply: " prefix, which are texts only those rows carry.
        people.findViewById<ViewPager2>(R.id.contactPager).setCurrentItem(1, false)
        people.waitShows("Mirpur")
        people.findViewById<ViewPager2>(R.id.contactPager).setCurrentItem(2, false)
        people.waitShows("Supply: Rice")
    }

    @Test
    fun addEditAndDeleteAnEmployee() {
        val people = people(0)
        people.click(R.id.employeeListAddNew)
        val add = next(people, AddEmployeeActivity::class.java)
        add.type(R.id.addEmployeeName, "Karim")
        add.type(R.id.addEmployeeMobile, "01711111111")
        add.type(R.id.addEmployeeSalary, "12000")
        // Saving posts to the backend and finishes the form. Waiting on isFinishing makes the
        // store assertion run only after the save has landed, and the salary is stored as the
        // typed string.
        add.click(R.id.addEmployeeSave)
        waitUntil { add.isFinishing }
        assertEquals("12000", store.employees.named("Karim")!!["monthly_salary"])

        // The list has to refresh after the add before tapRow can find the new row.
        tapRow(people, "Karim")
        val details = next(people, EmployeeDetailsActivity::class.java)
        details.click(R.id.employeeDetailsEdit)
        val edit = next(details, AddEmployeeActivity::class.java)
        edit.type(R.id.addEmployeeName, "Karim Ali")
        edit.click(R.id.addEmployeeSave)
        waitUntil { edit.isFinishing }
        // Activities built by Robolectric don't pass results to each other, so the edit's result
        // is delivered to the details screen by hand. The next two checks show that this result
        // updated both the details screen and the list behind it.
        returnResult(details, edit)
        assertEquals("Karim Ali", details.findViewById<TextView>(R.id.employeeDetailsName).text.toString())
        people.waitShows("Karim Ali")

        // Deletion goes through the same add form, reopened from details in edit mode.
        details.click(R.id.employeeDetailsEdit)
        val delete = next(details, AddEmployeeActivity::class.java)
        delete.click(R.id.addEmployeeDelete)
        waitUntil { delete.isFinishing }
        assertNull(store.employees.named("Karim Ali"))
    }

    @Test
    fun addEditAndDeleteACustomer() {
        val people = people(1)
        people.click(R.id.customerListAddNew)
        val add = next(people, AddCustomerActivity::class.java)
        add.type(R.id.addCustomerName, "Rahima")
        add.type(R.id.addCustomerMobile, "01722222222")
        add.click(R.id.addCustomerSave)
        waitUntil { add.isFinishing }

        tapRow(people, "Rahima")
        val details = next(people, CustomerDetailsActivity::class.java)
        details.click(R.id.customerDetailsEdit)
        val edit = next(details, AddCustomerActivity::class.java)
        edit.type(R.id.addCustomerAddress, "Mirpur 10")
        edit.click(R.id.addCustomerSave)
        waitUntil { edit.isFinishing }
        returnResult(details, edit)
        details.waitShows("Mirpur 10")
        // The store must hold the new address under the unchanged name, so the edit updated the
        // row rather than adding one.
        assertEquals("Mirpur 10", store.customers.named("Rahima")!!["address"])

        details.click(R.id.customerDetailsEdit)
        val delete = next(details, AddCustomerActivity::class.java)
        delete.click(R.id.addCustomerDelete)
        waitUntil { delete.isFinishing }
        assertNull(store.customers.named("Rahima"))
    }

    @Test
    fun addEditAndDeleteASupplierAndReachItFromItsDetails() {
        val people = people(2)
        people.click(R.id.supplierListAddNew)
        val add = next(people, AddSupplierActivity::class.java)
        add.type(R.id.addSupplierName, "Molla Traders")
        add.type(R.id.addSupplierMobile, "01733333333")
        add.type(R.id.addSupplierSuppliedItems, "Rice")
        add.click(R.id.addSupplierSave)
        waitUntil { add.isFinishing }

        tapRow(people, "Molla Traders")
        val details = next(people, SupplierDetailsActivity::class.java)
        details.click(R.id.supplierDetailsEdit)
        val edit = next(details, AddSupplierActivity::class.java)
        edit.type(R.id.addSupplierSuppliedItems, "Rice, Oil")
        edit.click(R.id.addSupplierSave)
        waitUntil { edit.isFinishing }
        returnResult(details, edit)
        details.waitShows("Rice, Oil")
        // The edited row replaces the cached one, so the list shows it too.
        people.waitShows("Supply: Rice, Oil")

        // An SMS app answers SENDTO smsto:; the message button reaches it.
        val compose = android.content.ComponentName("sms", "sms.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(compose)
        shadowOf(app.packageManager).addIntentFilterForActivity(compose,
            android.content.IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("smsto"); addCategory(Intent.CATEGORY_DEFAULT) })
        details.click(R.id.supplierDetailsMessage)
        // nextStartedActivity takes each intent off the queue, so each click is checked against
        // its own intent. Both buttons carry the mobile number saved with the supplier.
        assertEquals("smsto:01733333333", shadowOf(details).nextStartedActivity.dataString)
        details.click(R.id.supplierDetailsCall)
        assertEquals("tel:01733333333", shadowOf(details).nextStartedActivity.dataString)

        details.click(R.id.supplierDetailsEdit)
        val delete = next(details, AddSupplierActivity::class.java)
        delete.click(R.id.addSupplierDelete)
        waitUntil { delete.isFinishing }
        assertNull(store.suppliers.named("Molla Traders"))
    }

    @Test
    fun aPersonNeedsANameAndAMobile() {
        // Each add form is started directly, with no extras, and saved with nothing typed.
        for (cls in listOf(AddEmployeeActivity::class.java, AddCustomerActivity::class.java, AddSupplierActivity::class.java)) {
            val add = start(cls)
            // Picks the first of the three save ids that exists in this form's layout.
            val save = listOf(R.id.addEmployeeSave, R.id.addCustomerSave, R.id.addSupplierSave).first { add.findViewById<android.view.View>(it) != null }
            add.click(save)
            assertEquals("Please give name and mobile", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aRejectedSaveShowsAnErrorAndKeepsTheForm() {
        val employee = Employee(null, "999999", "01711111111", "Ghost", null, null, null, null, null, sid, "1")
        // The form is opened in update mode with an employee built in the test instead of one read
        // from the store, and the test expects the backend to reject that save.
        val edit = start(AddEmployeeActivity::class.java, Intent(app, AddEmployeeActivity::class.java).putExtra("employee", employee).putExtra("update", true))
        edit.click(R.id.addEmployeeSave)
        // Waits for any toast, then checks its text and that the form stays open, so what the user
        // typed is kept.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not connect with our server", ShadowToast.getTextOfLatestToast())
        assertEquals(false, edit.isFinishing)
    }

    @Test
    fun theSalaryReportShowsWhoIsPaidThisMonth() = runBlocking<Unit> {
        // The returned employee's id ties the salary to this employee, while the second employee
        // gets no salary.
        val karim = client.addEmployee(token, sid, "Karim", "", "", "", "01711111111", "", "12000", "").employee!!
        client.addEmployee(token, sid, "Jamal", "", "", "", "01744444444", "", "9000", "")
        // Gives the first day of the current month at midnight, in the form yyyy-MM-01 00:00:00.
        // It is used for both dates of the salary, so the payment falls in the month the report
        // shows.
        val month = SimpleDateFormat("yyyy-MM-01 00:00:00").format(Date())
        client.addSalary(token, sid, karim.id, "salary", "", "Salary for Karim", "12000", month, month)
        val people = people(0)
        people.click(R.id.employeeListSalaryReport)
        val report = next(people, SalaryReportActivity::class.java)
        report.waitShows("Jamal")
        report.waitShows("৳ 12000.0")
        // Joins the report's visible non-empty texts with "|", so a row reads as
        // name|status|amount. The string is passed as the assertion message, so a failure prints
        // what the report showed.
        val rows = texts(report.findViewById(R.id.salaryReportRecyclerview)).filter { it.isNotEmpty() }.joinToString("|")
        assertTrue(rows, rows.contains("Karim|Paid|৳ 12000.0") && rows.contains("Jamal|Unpaid"))
    }
}
