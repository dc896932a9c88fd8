package com.wellera.business.areaA

import android.content.Intent
import android.widget.Button
import com.wellera.business.Backend
import com.wellera.business.Dashboard.DashboardActivity
import com.wellera.business.R
import com.wellera.business.Webview.WebviewActivity
import com.wellera.business.Welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun backend() { Backend.server }

    @Test
    fun launcherRoutesByTheStoredSession() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals("Register", welcome.findViewById<Button>(R.id.welcomeRegister).text)
        login("01700000101")
        val signedIn = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(DashboardActivity::class.java.name, shadowOf(signedIn).nextStartedActivity.component!!.className)
    }

    @Test
    fun webViewLoadsTheGivenPage() {
        val intent = Intent(app, WebviewActivity::class.java).putExtra("url", "https://shop.example/help/").putExtra("title", "Help")
        val web = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        assertEquals("https://shop.example/help/", shadowOf(web.binding.webview).lastLoadedUrl)
        assertEquals("Help", web.title)
    }
}
