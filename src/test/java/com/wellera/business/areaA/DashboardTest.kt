/*
 * Drives DashboardActivity against the backend server through Robolectric. Each test signs in with
 * its own mobile number, often sets the shop's package in the server store first, and builds a new
 * dashboard. It then waits for the dashboard's background sync to reach TokenHelper before
 * checking anything that depends on it. Navigation is checked by reading the intent a screen
 * started, not by running the target, except where next builds it. Events that must not happen are
 * checked by idling the looper for a fixed time, since there is nothing to wait for.
 */
package com.wellera.business.areaA

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Store.Row
import com.wellera.business.Backend
import com.wellera.business.TestSupport
import com.wellera.business.TestSupport.waitUntil
import com.wellera.business.DialogFragment.CampaignDialog.CampaignDialogFragment
import com.wellera.business.DialogFragment.LockDialog.LockDialogFragment
import com.wellera.business.Notification.NotificationActivity
import com.wellera.business.Subscription.SubscriptionPayment.SubscriptionPaymentActivity
import com.wellera.business.Marketing.MarketingActivity
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import androidx.work.WorkManager
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.Dashboard.TransactionWorker
import com.wellera.business.MainActivity
import com.wellera.business.MapsActivity
import com.wellera.business.Notification.NIDVerification.NIDVerificationActivity
import com.wellera.business.Product.ProductActivity
import com.wellera.business.sell.SellActivity
import com.wellera.business.Transaction.TransactionActivity
import com.wellera.business.Expense.ExpenseActivity
import com.wellera.business.Reports.ReportActivity
import com.wellera.business.business_overview.BusinessOverviewActivity
import com.wellera.business.OnlineShop.OnlineShopActivity
import com.wellera.business.Payment.DigitalPayment.DigitalPaymentActivity
import com.wellera.business.Due.DueList.DueListActivity
import com.wellera.business.People.PeopleActivity
import com.wellera.business.EMI.EmiList.EMIListActivity
import com.wellera.business.Subscription.SubscriptionActivity
import com.maltaisn.calcdialog.CalcDialog
import com.wellera.business.R
import com.wellera.business.QRCode.QRCodeActivity
import com.wellera.business.SMS.SMSActivity
import com.wellera.business.Setting.About.AboutUsActivity
import com.wellera.business.Setting.ReferFriendActivity
import com.wellera.business.Setting.TrainingVideo.TrainingActivity
import com.wellera.business.Wallet.WalletDetailsActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Reading Backend.server starts the server and sets backend.url before any test builds the web
     * client.
     */
    @Before
    fun backend() { Backend.server }

    /**
     * Each call builds a new, resumed dashboard, and earlier ones in the same test stay alive.
     * register travels as an extra and is false by default.
     */
    private fun dashboard(register: Boolean = false) = Robolectric.buildActivity(DashboardActivity::class.java,
        Intent(app, DashboardActivity::class.java).putExtra("register", register)).setup().get()

    /**
     * ViewPager2 attaches page views lazily, so a tile's id is found only after its page is
     * current and the looper has run the page change.
     */
    private fun DashboardActivity.page(position: Int) = apply {
        findViewById<ViewPager2>(R.id.dashboardViewPager).currentItem = position
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * findViewsWithText matches any view whose text contains the given string, ignoring case.
     * isShown also requires every ancestor to be visible.
     */
    private fun Activity.shows(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    @Test
    fun everyTileOpensItsScreen() {
        val shop = login("01900000110")
        // A far end date keeps the ADVANCED package active whatever day the test runs.
        store.seedPackage(shop.id, Constant.ADVANCED, "2099-01-01")
        val dashboard = dashboard()
        // The package arrives asynchronously and gates the tiles, so clicks made before this point
        // could be refused.
        waitUntil { TokenHelper.getShop(app)?.subscriptionPackage == Constant.ADVANCED }
        for ((page, tiles) in listOf(
                0 to listOf(R.id.dashboardProductList to ProductActivity::class.java, R.id.dashboardDigitalPayment to DigitalPaymentActivity::class.java,
                    R.id.dashboardBusinessOverview to BusinessOverviewActivity::class.java),
                1 to listOf(R.id.dashboardTransaction to TransactionActivity::class.java, R.id.dashboardSell to SellActivity::class.java,
                    R.id.dashboardMarketing to MarketingActivity::class.java, R.id.dashboardDueList to DueListActivity::class.java,
                    R.id.dashboardExpenses to ExpenseActivity::class.java, R.id.dashboardReports to ReportActivity::class.java,
                    R.id.dashboardPeople to PeopleActivity::class.java),
                2 to listOf(R.id.dashboardOnlineOrder to OnlineShopActivity::class.java, R.id.dashboardEmi to EMIListActivity::class.java))) {
            dashboard.page(page)
            for ((tile, screen) in tiles) {
                dashboard.click(tile)
                // nextStartedActivity consumes the intent, so each assertion sees only the start
                // caused by that click.
                assertEquals(screen.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
            }
        }
        // The advanced-upgrade notice stays hidden once the shop already has ADVANCED.
        assertFalse(dashboard.findViewById<View>(R.id.dashboardAdvancedNotification).isShown)
    }

    @Test
    fun trialBannerAndShowcaseAfterRegistering() {
        val shop = login("01900000104")
        // The server and the local copy get the same trial ending two days from today, so the
        // dashboard starts in trial without waiting for the sync.
        store.seedPackage(shop.id, Constant.TRIAL, LocalDate.now().plusDays(2).toString())
        TokenHelper.saveShop(shop.apply { subscriptionPackage = Constant.TRIAL; end_date = LocalDate.now().plusDays(2).toString() }, app)
        val dashboard = dashboard(register = true)
        waitUntil { dashboard.findViewById<View>(R.id.dashboardSell)?.isShown == true }
        // Registering does not leave the app in the REGISTRATION state once the dashboard is up.
        assertEquals(Constant.NORMAL, TokenHelper.getAppState(dashboard))
        // Advances the looper clock by 600 ms, so tasks posted with a delay up to that long run
        // before the showcase texts are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        assertTrue(dashboard.shows(dashboard.getString(R.string.sell_showcase)) && dashboard.shows(dashboard.getString(R.string.due_showcase)))
        dashboard.page(0)
        // The banner is the string resource followed by the days left: an end date of today plus 2
        // gives "2", matched as a substring.
        assertTrue(dashboard.shows(dashboard.getString(R.string.trial_package_end_in) + "2"))
        dashboard.click(R.id.dashboardStandardNotificationButton)
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun serverPackageDisablesTheTilesItDoesNotCover() {
        // No package is seeded, so the subscription_ended banner is expected.
        val shop = login("01900000105")
        val dashboard = dashboard()
        dashboard.page(0)
        assertTrue(dashboard.shows(dashboard.getString(R.string.subscription_ended)))
        dashboard.click(R.id.dashboardProductList)
        // A gated tile starts nothing, so nextStartedActivity stays null.
        assertNull(shadowOf(dashboard).nextStartedActivity)
        dashboard.click(R.id.dashboardStandardNotificationButton)
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        dashboard.page(2)
        dashboard.click(R.id.dashboardEmi)
        assertNull(shadowOf(dashboard).nextStartedActivity)
        store.seedPackage(shop.id, Constant.STANDARD, "2099-01-01")
        // A second dashboard picks up the STANDARD package, while the first one stays alive behind
        // it.
        val standard = dashboard()
        waitUntil { TokenHelper.getShop(app)?.subscriptionPackage == Constant.STANDARD }
        standard.page(0)
        standard.click(R.id.dashboardProductList)
        assertEquals(ProductActivity::class.java.name, shadowOf(standard).nextStartedActivity.component!!.className)
        standard.page(2)
        // STANDARD covers the product list but not the online orders on page 2, which show the
        // upgrade prompt and start nothing.
        assertTrue(standard.shows(standard.getString(R.string.upgrade_subscription)))
        standard.click(R.id.dashboardOnlineOrder)
        assertNull(shadowOf(standard).nextStartedActivity)
    }

    @Test
    fun calculatorResultReachesTheDashboard() {
        login("01900000106")
        val dashboard = dashboard()
        waitUntil { dashboard.findViewById<View>(R.id.dashboardCalculator)?.isShown == true }
        dashboard.click(R.id.dashboardCalculator)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The calculator is the library's CalcDialog, found by the tag the dashboard gives it.
        val calc = dashboard.supportFragmentManager.findFragmentByTag("calc_dialog") as CalcDialog
        val view = calc.dialog!!.window!!.decorView
        // calc_btn_11 is one key of the library's layout; the assertion checks only the prefix of
        // the toast, not the number.
        view.findViewById<View>(com.maltaisn.calcdialog.R.id.calc_btn_11).performClick()
        view.findViewById<View>(com.maltaisn.calcdialog.R.id.calc_btn_ok).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Result: "))
    }

    @Test
    fun campaignOfferOpensThePaymentScreen() {
        val shop = login("01900000107")
        store.seedPackage(shop.id, Constant.ADVANCED, "2099-01-01")
        val advanced = dashboard()
        // Absence can't be awaited, so the looper runs 20 times with 50 ms pauses, about a second,
        // before checking that an ADVANCED shop gets no campaign dialog.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertNull(advanced.supportFragmentManager.findFragmentByTag("campaign"))
        // Switching the same shop to TRIAL makes the next dashboard show the campaign.
        store.seedPackage(shop.id, Constant.TRIAL, "2099-01-01")
        val dashboard = dashboard()
        // The wait covers both the fragment being added and its campaign being loaded.
        waitUntil { (dashboard.supportFragmentManager.findFragmentByTag("campaign") as? CampaignDialogFragment)?.campaign != null }
        val dialog = dashboard.supportFragmentManager.findFragmentByTag("campaign") as CampaignDialogFragment
        dialog.claim.performClick()
        val payment = shadowOf(dashboard).nextStartedActivity
        assertEquals(SubscriptionPaymentActivity::class.java.name, payment.component!!.className)
        // The payment screen learns the tier from the boolean extra "advanced".
        assertTrue(payment.getBooleanExtra("advanced", false))
    }

    @Test
    fun notificationsListLearnMoreAndDelete() {
        val shop = login("01900000108")
        for ((title, action) in listOf("Try SMS marketing" to "marketing", "Stock is low" to null))
            // Rows go straight into the store, and remote_id is copied from the generated id after
            // the insert. The second row has a null action.
            store.notifications.insert(Row.of("action", action, "details", "details", "icon", null, "shop_id", shop.id.toString(),
                "time", "2024-05-01 10:00:00", "title", title, "user_id", shop.uid.toString(), "event", null)).let { it["remote_id"] = it.str("id") }
        val dashboard = dashboard()
        shadowOf(dashboard).clickMenuItem(R.id.dashboardMenuNotification)
        val notifications = dashboard.next(NotificationActivity::class.java)
        val list = notifications.findViewById<RecyclerView>(R.id.notificationList)
        // Waiting on both counts makes sure the rows are laid out, so that
        // findViewHolderForAdapterPosition finds them.
        waitUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        // The stored time is shown reformatted as day, month name and year.
        assertTrue(notifications.shows("Try SMS marketing") && notifications.shows("01 May 2024"))
        // Position 1 holds the marketing notification, which was inserted first, so the list shows
        // the later row on top.
        val marketing = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.notificationItemLearnMore)
        marketing.performClick()
        assertEquals(MarketingActivity::class.java.name, shadowOf(notifications).nextStartedActivity.component!!.className)
        // Dismissing item 0, "Stock is low", must remove it on the server too, leaving only the
        // marketing row for this shop.
        notifications.dismiss(notifications.notificationList[0], 0)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Try SMS marketing"), store.notifications.where("shop_id", shop.id.toString()).map { it["title"] })
    }

    @Test
    fun pinKeypadBuildsAndClearsThePinAndCloses() {
        login("01900000109")
        val dashboard = dashboard()
        shadowOf(dashboard).clickMenuItem(R.id.dashboardMenuLock)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails if no lock dialog is present or if there is more than one.
        val keypad = dashboard.supportFragmentManager.fragments.filterIsInstance<LockDialogFragment>().single()
        for (key in listOf(R.id.lockDialogOne, R.id.lockDialogTwo, R.id.lockDialogThree)) dashboard.click(key)
        assertEquals("123", keypad.pin.text.toString())
        // As the assertions fix it, lockDialogClear drops the last digit ("123" to "12") and
        // lockDialogDelete empties the pin ("12" to "").
        dashboard.click(R.id.lockDialogClear)
        assertEquals("12", keypad.pin.text.toString())
        dashboard.click(R.id.lockDialogDelete)
        assertEquals("", keypad.pin.text.toString())
        // Close must remove the fragment itself; this is checked after the looper has run the
        // removal.
        dashboard.click(R.id.lockDialogClose)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(dashboard.supportFragmentManager.fragments.none { it is LockDialogFragment })
    }

    /**
     * Matches only a shown dialog whose message view holds exactly the new_version text.
     */
    private fun versionDialogShown() =
        ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.new_version) }

    @Test
    fun startSyncsChecksTheVersionOnceAndKeepsTheServerPackage() {
        val shop = login("01900000101")
        store.seedPackage(shop.id, Constant.STANDARD, "2099-01-01")
        // catalogue is the server's shared data, and changing app_version affects every later
        // request, which is why the finally block sets it back to 59.
        @Suppress("UNCHECKED_CAST") val version = store.catalogue["app_version"] as MutableMap<String, Any?>
        version["version"] = 60
        // online gives a connected network and a WorkManager bound to this Application, so work
        // the dashboard schedules is recorded here.
        TestSupport.online()
        try {
            dashboard()
            waitUntil { versionDialogShown() && TokenHelper.getShop(app)?.subscriptionPackage == Constant.STANDARD }
            // Exactly one piece of work carries the TransactionWorker tag after the first start.
            assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(TransactionWorker::class.java.name).get().size)
            // The local shop takes its end date from the server.
            assertEquals("2099-01-01", TokenHelper.getShop(app)?.end_date)
            // Clears the record of shown dialogs, so the next check sees only dialogs from the
            // second dashboard.
            ShadowDialog.reset()
            dashboard()
            // Another fixed wait of about a second of looping, after which the version dialog must
            // not have reappeared.
            repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
            assertFalse(versionDialogShown())
        } finally {
            version["version"] = 59
        }
    }

    @Test
    fun nidIsSentWithBothPhotos() {
        login("01900000102")
        val dashboard = dashboard()
        shadowOf(dashboard).clickMenuItem(R.id.dashboardMenuNID)
        val nid = dashboard.next(NIDVerificationActivity::class.java)
        nid.type(R.id.nidVerificationNUmber, "1990123456789")
        nid.click(R.id.nidVerificationSave)
        // Saving without both photos is refused with this toast.
        assertEquals("Please add photos of both sides of your NID", ShadowToast.getTextOfLatestToast())
        for (card in listOf(R.id.nidVerificationFrontImageCard, R.id.nidVerificationBackImageCard)) {
            // Each card starts a picker for result, and the test answers it with a file Uri to a
            // three-byte temporary file in data.
            nid.click(card)
            val photo = File.createTempFile("nid", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(nid).receiveResult(shadowOf(nid).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        nid.click(R.id.nidVerificationSave)
        // Waits for the screen to finish after saving; both copies of the number are checked
        // afterwards.
        waitUntil { nid.isFinishing }
        // The number lands both in the server's user row and in the locally saved user.
        assertEquals("1990123456789", store.user("01900000102")["nid_number"])
        assertEquals("1990123456789", TokenHelper.getUser(app).nid_number)
    }

    @Test
    fun menuOpensTheScreensNothingElseOpens() {
        login("01900000103")
        val dashboard = dashboard()
        shadowOf(dashboard).clickMenuItem(R.id.dashboardMenuSMS)
        val sms = dashboard.next(SMSActivity::class.java)
        // SMSActivity sets its content from view binding, so the binding's root is the first child
        // of the content frame.
        assertSame(sms.binding.root, sms.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        shadowOf(dashboard).clickMenuItem(R.id.dashboardMenuMain)
        // next also asserts the class, so this fails if the menu starts anything else.
        dashboard.next(MainActivity::class.java)
        for ((item, screen) in listOf(R.id.dashboardMenuWallet to WalletDetailsActivity::class.java, R.id.dashboardMenuQR to QRCodeActivity::class.java,
                R.id.dashboardMenuTraining to TrainingActivity::class.java, R.id.dashboardMenuRefer to ReferFriendActivity::class.java,
                R.id.dashboardMenuAbout to AboutUsActivity::class.java, R.id.dashboardMenuMap to MapsActivity::class.java)) {
            // Each item must start exactly its listed screen; because nextStartedActivity consumes
            // the intent, one item's start doesn't carry into the next check.
            shadowOf(dashboard).clickMenuItem(item)
            assertEquals(screen.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        }
    }
}
