package com.wellera.business.areaA

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.Backend
import com.wellera.business.Shop.Shop
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

val app: Context get() = ApplicationProvider.getApplicationContext()

/** A new user with one shop on the backend stand-in, signed in as the app keeps a session; Picasso's provider, which Android starts from the manifest. */
fun login(mobile: String): Shop = runBlocking {
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
    val client = WebServiceClient.webservice
    val account = (client.register("12345", "12345", "Karim Traders", "", mobile, null, null, null, null) as NetworkResponse.Success).body
    TokenHelper.saveToken(account.accessToken, app)
    TokenHelper.saveUser(account.user, app)
    val added = client.addShop(TokenHelper.getToken(app), "Karim Store", "1", "Dhaka", 0f, 0f, 1, 1, 1, 0f, null, null, null, false)
    (added as NetworkResponse.Success).body.shop!!.also { TokenHelper.saveShop(it, app) }
}

fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within 10 s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The screen that the given one started, started the same way. */
fun <T : Activity> Activity.next(cls: Class<T>): T {
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
fun Activity.click(id: Int) = findViewById<View>(id).performClick()
val store get() = Backend.server.store

/** TEMPORARY until util's Application (Configuration.Provider) is in the manifest. */
fun startUp() {
    Backend.server
    try { androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build()) } catch (e: Exception) {}
}
