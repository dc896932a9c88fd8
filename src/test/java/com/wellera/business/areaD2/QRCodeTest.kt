/*
 * Checks that picking an image on the QR code screen uploads it as the shop's BKASH code and hides
 * the no-image label, on this screen and on a newly opened one. It also checks that a failed
 * upload shows an error toast. changeImage opens the screen, waits for its page fragment, taps
 * change and answers the picker with a photo.
 */
package com.wellera.business.areaD2

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.wellera.business.Backend
import com.wellera.business.QRCode.QRCodeActivity
import com.wellera.business.QRCode.QRCodeFragment
import com.wellera.business.R
import com.wellera.business.TestSupport
import com.wellera.business.util.TokenHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The shop's payment QR codes: a picked image is uploaded as the bKash code and shown from then on. */
@RunWith(RobolectricTestRunner::class)
class QRCodeTest {
    @Test
    fun uploadsAPickedImageAsTheBkashCodeAndShowsIt() {
        val shop = signIn()
        val screen = changeImage()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "QR code added" }
        val qr = Backend.server.store.qrCodes.last()
        // The stored code is typed BKASH and tied to the signed-in shop.
        assertEquals(listOf("BKASH", shop.id.toString()), listOf(qr.str("type"), qr.str("shop_id")))
        assertEquals(View.GONE, screen.findViewById<TextView>(R.id.qrNoImage).visibility)
        // A newly opened screen also hides the no-image label once it has loaded the code.
        val again = Robolectric.buildActivity(QRCodeActivity::class.java).setup().get()
        TestSupport.waitUntil { again.findViewById<TextView>(R.id.qrNoImage)?.visibility == View.GONE }
    }

    @Test
    fun reportsAFailedUpload() {
        signIn()
        // A bare activity supplies the Context that saveToken needs, and the unknown token makes
        // the upload fail.
        TokenHelper.saveToken("unknown", Robolectric.setupActivity(Activity::class.java))
        changeImage()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "Could not connect with our server" }
    }

    /** Opens the codes, taps "change" on the first page and answers the picker with a photo. */
    private fun changeImage(): QRCodeActivity {
        val screen = Robolectric.buildActivity(QRCodeActivity::class.java).setup().get()
        // The change button is only clicked once the QR fragment is attached, since the fragment
        // holds the view.
        TestSupport.waitUntil { screen.supportFragmentManager.fragments.any { it is QRCodeFragment } }
        screen.findViewById<View>(R.id.qrChangeImage).performClick()
        pickPhoto(screen)
        return screen
    }
}
