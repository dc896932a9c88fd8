package com.wellera.business.areaA

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import com.wellera.business.Backend
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.MainActivity
import com.wellera.business.Notification.NIDVerification.NIDVerificationActivity
import com.wellera.business.DialogFragment.LockDialog.LockDialogFragment
import com.wellera.business.R
import com.wellera.business.SMS.SMSActivity
import com.wellera.business.util.Constant
import com.wellera.business.util.TokenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
    @Before
    fun backend() = startUp()

    private fun dashboard() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    @Test
    fun newVersionIsAnnouncedOnceAndServerPackageIsKept() {
        val shop = login("01900000101")
        store.seedPackage(shop.id, Constant.STANDARD, "2099-01-01")
        @Suppress("UNCHECKED_CAST") val version = store.catalogue["app_version"] as MutableMap<String, Any?>
        version["version"] = 60
        try {
            dashboard()
            waitUntil { ShadowDialog.getLatestDialog() != null && TokenHelper.getShop(app)?.subscriptionPackage == Constant.STANDARD }
            assertEquals(app.getString(R.string.new_version), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
            assertEquals("2099-01-01", TokenHelper.getShop(app)?.end_date)
            ShadowDialog.reset()
            dashboard()
            repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
            assertNull(ShadowDialog.getLatestDialog())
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
        assertEquals("Please add photos of both sides of your NID", ShadowToast.getTextOfLatestToast())
        for (card in listOf(R.id.nidVerificationFrontImageCard, R.id.nidVerificationBackImageCard)) {
            nid.click(card)
            val photo = File.createTempFile("nid", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(nid).receiveResult(shadowOf(nid).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        nid.click(R.id.nidVerificationSave)
        waitUntil { nid.isFinishing }
        assertEquals("1990123456789", store.user("01900000102")["nid_number"])
        assertEquals("1990123456789", TokenHelper.getUser(app).nid_number)
    }

    @Test
    fun smsAndMainScreensOpenFromTheMenu() {
        login("01900000103")
        val dashboard = dashboard()
        shadowOf(dashboard).clickMenuItem(R.id.dashboardMenuSMS)
        val sms = dashboard.next(SMSActivity::class.java)
        assertSame(sms.binding.root, sms.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        shadowOf(dashboard).clickMenuItem(R.id.dashboardMenuMain)
        dashboard.next(MainActivity::class.java)
    }

    @Test
    fun pinKeypadBuildsAndClearsThePin() {
        login("01900000109")
        val dashboard = dashboard()
        shadowOf(dashboard).clickMenuItem(R.id.dashboardMenuLock)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val keypad = dashboard.supportFragmentManager.fragments.filterIsInstance<LockDialogFragment>().single()
        for (key in listOf(R.id.lockDialogOne, R.id.lockDialogTwo, R.id.lockDialogThree)) dashboard.click(key)
        assertEquals("123", keypad.pin.text.toString())
        dashboard.click(R.id.lockDialogClear)
        assertEquals("12", keypad.pin.text.toString())
        dashboard.click(R.id.lockDialogDelete)
        assertEquals("", keypad.pin.text.toString())
    }
}
