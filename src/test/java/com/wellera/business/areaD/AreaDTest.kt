package com.wellera.business.areaD

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.Window
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.wellera.business.Shop.Shop
import com.wellera.business.TestSupport
import com.wellera.business.Transaction.model.TransactionItem
import kotlinx.coroutines.runBlocking
import com.wellera.business.Transaction.model.TransactionAddedResponse
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** What the selling and transaction tests share: a signed-in shop, online; screens started as the app starts them. */
abstract class AreaDTest {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var shop: Shop
    private val started = ArrayList<ActivityController<*>>()

    @Before
    fun signIn() {
        TestSupport.online()
        shop = TestSupport.login()
    }

    // An activity left alive would go on observing the shared databases in the next test.
    @After
    fun closeScreens() = started.forEach { runCatching { it.pause().stop().destroy() } }

    /** A sale made today on the server: two teas at 50. */
    fun sale(): TransactionAddedResponse = runBlocking {
        WebServiceClient.webservice.addTransaction(TokenHelper.getToken(app), shop.id, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()),
            100.0, 0.0, 2.0, "1", "100", "0", "Rahim", null, "01711111111", null, null, null, null,
            """[{"name":"Tea","price":"50","quantity":"1","unit_price":50},{"name":"Cake","price":"50","quantity":"1","unit_price":50}]""",
            0.0, null, null, 20.0, null, null, null)
    }

    fun item(price: Double, qty: Double = 1.0) = TransactionItem(discount = "0", local_id = null, price = "$price",
        shop_product_id = "1", shop_product_variance_id = null, quantity = "$qty", name = "Tea", unit_price = price / qty)

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).also { started += it }.setup().get()

    /**
     * Tells the window it is shown, as the window manager does on a device (Robolectric never does), and runs the
     * clock on 2 s: its Lottie animations play their second to the end.
     */
    fun playAnimations(window: Window) {
        ReflectionHelpers.callInstanceMethod<Any>(window.decorView.parent, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    fun row(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }
}
