/*
 * Tests the digital payment link screens. It covers creating a link for a typed amount and seeing
 * it in the list after a resume, refusing an empty amount, reporting a failed server call, and
 * sharing a link by clipboard, SMS and QR code. The list screen leads to a create screen and then
 * to a share screen. Each one is reached by following the intent the previous screen started.
 */
package com.wellera.business.areaD2

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Backend
import com.wellera.business.DialogFragment.DigitalPayentQR.DigitalPaymentQRDialogFragment
import com.wellera.business.Payment.DigitalPayment.DigitalPaymentActivity
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentShareActivity
import com.wellera.business.R
import com.wellera.business.TestSupport
import com.wellera.business.util.TokenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Digital payment links: made for an amount typed in, listed, and shared. */
@RunWith(RobolectricTestRunner::class)
class PaymentLinkTest {
    @Test
    fun createsALinkForAnAmountAndListsIt() {
        TestSupport.login()
        val list = Robolectric.buildActivity(DigitalPaymentActivity::class.java).setup()
        list.get().findViewById<View>(R.id.digitalPaymentNewLink).performClick()
        val create = next(list.get())
        create.findViewById<EditText>(R.id.digitalPaymentCreationAmount).setText("250")
        create.findViewById<View>(R.id.digitalPaymentCreationDone).performClick()
        val share = next(create)
        val link = Backend.server.store.digitalPayments.last()
        // The stored link keeps the amount as 250.0.
        assertEquals(250.0, link.dbl("amount"), 0.0)
        assertEquals(link.str("url"), share.findViewById<TextView>(R.id.digitalPaymentCode).text)
        // The share screen shows the server's url, and the amount without decimals: 250.0 becomes
        // 250.
        assertEquals("250", share.findViewById<TextView>(R.id.digitalPaymentAmount).text)
        // Pausing and resuming makes the list load again, so the new link is counted.
        list.pause().resume()
        val rows = list.get().findViewById<RecyclerView>(R.id.digitalPaymentRecyclerview)
        TestSupport.waitUntil { rows.adapter?.itemCount == 1 }
    }

    @Test
    fun refusesAnEmptyAmountAndReportsAFailedCall() {
        TestSupport.login()
        val list = Robolectric.buildActivity(DigitalPaymentActivity::class.java).setup().get()
        list.findViewById<View>(R.id.digitalPaymentNewLink).performClick()
        val create = next(list)
        create.findViewById<View>(R.id.digitalPaymentCreationDone).performClick()
        assertEquals(create.getString(R.string.due_enter_amount), ShadowToast.getTextOfLatestToast())
        // The token is replaced after the empty-amount check, so only the next create call fails.
        TokenHelper.saveToken("unknown", create)
        create.findViewById<EditText>(R.id.digitalPaymentCreationAmount).setText("10")
        create.findViewById<View>(R.id.digitalPaymentCreationDone).performClick()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == create.getString(R.string.could_not_connect) }
    }

    @Test
    fun sharesTheLinkByCopySmsAndQrCode() {
        TestSupport.login()
        // Starting the share screen straight from url and amount extras tests it without creating
        // a link.
        val intent = Intent().putExtra("url", "http://pay/abc").putExtra("amount", 1500.0)
        val share = Robolectric.buildActivity(DigitalPaymentShareActivity::class.java, intent).setup().get()
        // 1500.0 is shown with grouping and no decimals, as 1,500.
        assertEquals("1,500", share.findViewById<TextView>(R.id.digitalPaymentAmount).text)
        share.findViewById<View>(R.id.digitalPaymentCopy).performClick()
        val clipboard = share.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("http://pay/abc", clipboard.primaryClip!!.getItemAt(0).text)
        share.findViewById<View>(R.id.digitalPaymentSMS).performClick()
        // The SMS text uses the signed-in shop's name, the grouped amount and the url.
        assertEquals("Please pay BDT 1,500 to Test Shop through this link: http://pay/abc",
            shadowOf(share).nextStartedActivity.getStringExtra("sms_body"))
        share.findViewById<View>(R.id.digitalPaymentQRCode).performClick()
        // The QR dialog fragment is added asynchronously, so the fragment list is polled.
        TestSupport.waitUntil { share.supportFragmentManager.fragments.any { it is DigitalPaymentQRDialogFragment } }
        val qr = share.supportFragmentManager.fragments.first { it is DigitalPaymentQRDialogFragment }
        // A non-null drawable shows that a QR image was generated and set.
        assertNotNull((qr.view!!.findViewById<ImageView>(R.id.digitalPaymentQRCodeImage)).drawable)
    }
}
