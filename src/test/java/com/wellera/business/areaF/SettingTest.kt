/*
 * Checks the settings-area screens mostly by clicking and reading the intent each screen tried to
 * start, taken from its shadow, without launching the target. It covers the about page's contact
 * links, sharing the shop's referral code, the training list loaded from the backend (and refused
 * when signed out), the marketing WebView and the map fragment's text. The marketing test calls
 * the WebView client's override and error callbacks directly to drive the dial, retry and back
 * paths.
 */
package com.wellera.business.areaF

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.SupportMapFragment
import com.wellera.business.MapsActivity
import com.wellera.business.Marketing.MarketingActivity
import com.wellera.business.R
import com.wellera.business.Setting.About.AboutUsActivity
import com.wellera.business.Setting.ReferFriendActivity
import com.wellera.business.Setting.TrainingVideo.TrainingActivity
import com.wellera.business.TestSupport
import com.wellera.business.TestSupport.waitUntil
import com.wellera.business.util.TokenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /**
     * This class uses its own start, which records no controllers, so the screens it builds are
     * never closed by a tearDown.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun <T : Activity> start(cls: Class<T>) = Robolectric.buildActivity(cls, Intent(app, cls)).setup().get()

    /**
     * nextStartedActivity removes the intent it returns and gives null when none is queued.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity

    @Test
    fun aboutUsOpensEachContact() {
        val about = start(AboutUsActivity::class.java)
        // Each button's intent data must equal its URI. Every click is checked before the next
        // one, so each reads its own intent.
        mapOf(
            R.id.aboutFB to "https://www.facebook.com/100000000000000",
            R.id.aboutIG to "https://www.instagram.com/ledgerly.app/",
            R.id.aboutLiveSupport to "fb-messenger://user/100000000000000",
            R.id.aboutCall to "tel:+8800000000000",
        ).forEach { (id, uri) ->
            about.findViewById<View>(id).performClick()
            assertEquals(uri, about.next().dataString)
        }
        about.findViewById<View>(R.id.aboutMAIL).performClick()
        // The mail button starts a chooser that wraps the mail intent in EXTRA_INTENT.
        // schemeSpecificPart drops the scheme and leaves the address.
        assertEquals("support@ledgerly.example", about.next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.schemeSpecificPart)
    }

    @Test
    fun referAFriendSharesTheShopsCode() {
        val shop = TestSupport.login()
        val refer = start(ReferFriendActivity::class.java)
        // The shop name and referral code come from the shop that login created.
        assertEquals("Test Shop", refer.findViewById<TextView>(R.id.referFriendShopName).text.toString())
        assertEquals(shop.referralCode, refer.findViewById<TextView>(R.id.referFriendCode).text.toString())
        refer.findViewById<View>(R.id.referFriendShare).performClick()
        // Sharing also goes through a chooser, and the shared text begins with "Download".
        assertTrue(refer.next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Download"))
    }

    @Test
    fun trainingVideosListTheBackendsVideos() {
        TestSupport.login()
        val training = start(TrainingActivity::class.java)
        val list = training.findViewById<RecyclerView>(R.id.trainingRecyclerview)
        // Polls until the backend's three videos are bound, then reads the first row's title.
        waitUntil { list.adapter?.itemCount == 3 }
        assertEquals("পণ্য যোগ করা", list.getChildAt(0).findViewById<TextView>(R.id.training_video_title).text.toString())
        // Signed out, the server refuses: the no-internet view shows.
        TokenHelper.resetToken(app)
        // Once resetToken has run the request carries no token, and the screen shows its
        // no-internet view instead of the list.
        val refused = start(TrainingActivity::class.java)
        waitUntil { refused.findViewById<View>(R.id.trainingNoInternet).visibility == View.VISIBLE }
    }

    @Test
    fun marketingPageWithTokenDialerRetryAndBack() {
        val shop = TestSupport.login()
        val marketing = start(MarketingActivity::class.java)
        val web = shadowOf(marketing.findViewById<WebView>(R.id.webViewSuite))
        // Before any error, the retry button is hidden.
        assertTrue(!marketing.findViewById<View>(R.id.marketingShopRetry).isShown)
        assertEquals("https://marketing-shop.example/marketing/index?shop_id=${shop.id}&language=bd", web.lastLoadedUrl)
        // The page is requested with the stored token sent as the Authorization header.
        assertEquals(TokenHelper.getToken(app), web.lastAdditionalHttpHeaders["Authorization"])

        // A minimal request for a tel: URL, so the client's override can be called directly.
        val tel = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("tel:01700000000")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true keeps the WebView from loading the URL, and the activity starts a dial
        // intent in its place.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(marketing.findViewById(R.id.webViewSuite), tel))
        assertEquals(Intent.ACTION_DIAL, marketing.next().action)

        // The code -2 is WebViewClient.ERROR_HOST_LOOKUP, and the error must bring up the retry
        // button.
        web.webViewClient.onReceivedError(marketing.findViewById(R.id.webViewSuite), -2, "offline", web.lastLoadedUrl)
        assertTrue(marketing.findViewById<View>(R.id.marketingShopRetry).isShown)
        // Loading a blank page first means the URL check after retry can only pass if retry loaded
        // the marketing page again.
        marketing.findViewById<WebView>(R.id.webViewSuite).loadUrl("about:blank")
        marketing.findViewById<View>(R.id.marketingShopRetry).performClick()
        assertEquals(View.VISIBLE, marketing.findViewById<View>(R.id.webViewSuite).visibility)
        assertTrue(web.lastLoadedUrl.startsWith("https://marketing-shop.example/"))

        // With history to go back to, back press steps the WebView back once and leaves the
        // activity open.
        web.setCanGoBack(true)
        marketing.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertTrue(!marketing.isFinishing)
    }

    @Test
    fun mapShowsTheMarkerWhereTheCameraIs() {
        val maps = start(MapsActivity::class.java) as FragmentActivity
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The fragment's root view is cast to TextView, and its text must report the marker and
        // the camera at the same coordinates.
        val map = (maps.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).requireView() as TextView
        assertEquals("Marker in Sydney at -34.0, 151.0\nCamera at -34.0, 151.0", map.text.toString())
    }
}
