package com.wellera.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.haroldadmin.cnradapter.NetworkResponse
import com.squareup.picasso.PicassoProvider
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.Shop.Shop
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.TokenHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.util.TimeZone

/** Small helpers the tests share. */
object TestSupport {
    /**
     * A new user with one shop on the backend stand-in (made through the app's own client), signed in
     * in TokenHelper as the app keeps a session. It starts as a new process would: new Room databases,
     * AndroidViewModel's factory on this Application (it keeps the first one in a static field) and
     * Picasso's provider, which Android starts from the manifest. Returns the shop.
     */
    fun login(context: Context = ApplicationProvider.getApplicationContext(), mobile: String = "01" + (100000000..999999999).random()): Shop = runBlocking {
        freshDatabases()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Backend.server
        val client = WebServiceClient.webservice
        val account = (client.register("12345", "12345", "Test Brand", "Owner", mobile, null, null, null, null) as NetworkResponse.Success).body
        TokenHelper.saveToken(account.accessToken, context)
        TokenHelper.saveUser(account.user, context)
        val added = client.addShop(TokenHelper.getToken(context), "Test Shop", "1", "Dhaka", 0f, 0f, 1, 1, 1, 0f, null, null, null, false)
        (added as NetworkResponse.Success).body.shop!!.also { TokenHelper.saveShop(it, context) }
    }

    /**
     * Gives the device a connected, validated network, as work with a CONNECTED constraint needs,
     * and lets WorkManager (process-wide) start anew on this test's Application, not a former one.
     */
    fun online(context: Context = ApplicationProvider.getApplicationContext()) {
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        connectivity.setNetworkCapabilities(context.getSystemService(ConnectivityManager::class.java).activeNetwork, capabilities)
        val app = context.applicationContext
        // Robolectric leaves the process name unset when the manifest's application has meta-data;
        // WorkManager then takes this for another process and never runs work here.
        app.applicationInfo.processName = app.packageName
        val configuration = (app as Configuration.Provider).workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    /**
     * Room's databases are process-wide singletons that outlive a test: the next getDatabase builds
     * new ones on this test's Application, so screens a former test left open watch only the old ones.
     */
    fun freshDatabases() = databaseSingletons.forEach { it.set(null, null) }

    /** The INSTANCE field of each of the app's Room databases, found once in the compiled classes. */
    private val databaseSingletons by lazy {
        val classes = File("target/classes/com/wellera/business")
        classes.walk().filter { it.name.endsWith("Database.class") }
            .map { Class.forName("com.wellera.business." + it.relativeTo(classes).path.removeSuffix(".class").replace('/', '.')) }
            .filter { RoomDatabase::class.java.isAssignableFrom(it) }
            .map { it.getDeclaredField("INSTANCE").apply { isAccessible = true } }.toList()
    }

    /** Picks, in a photo chooser's camera/gallery dialog, a gallery photo holding text; the chooser copies it. */
    fun pickFromGallery(chooser: ChoosePhotoAppDialogActivity, text: String) {
        val picked = Uri.parse("content://gallery/photo/1")
        shadowOf(chooser.contentResolver).registerInputStream(picked, text.byteInputStream())
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val gallery = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        shadowOf(chooser).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))
    }

    /** Runs the main looper until the condition holds (at most 30 s: a loaded machine runs the tests slowly). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within 30 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Makes the local time now fall in the given hour of the day, by the default time zone. */
    fun atHour(hour: Int) {
        val utc = (System.currentTimeMillis() / 3_600_000 % 24).toInt()
        val offset = ((hour - utc) % 24 + 24) % 24
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", if (offset > 14) offset - 24 else offset)))
    }
}
