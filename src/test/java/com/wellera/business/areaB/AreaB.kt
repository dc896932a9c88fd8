package com.wellera.business.areaB

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.wellera.business.Backend
import com.wellera.business.Shop.Shop
import com.wellera.business.TestSupport
import com.wellera.business.util.GlobalValueHelper
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

val app: Application get() = ApplicationProvider.getApplicationContext()
val store get() = Backend.server.store

/**
 * A new user with one shop ("Test Shop", FREE) signed in (TestSupport.login), the server's tables
 * loaded, and the files' provider, which Android starts from the manifest.
 */
fun signIn(): Shop = TestSupport.login(app).also {
    TestSupport.online(app)
    Robolectric.buildContentProvider(androidx.core.content.FileProvider::class.java).create(app.packageManager.resolveContentProvider("com.wellera.business.xmlToPdf.provider", 0))
    runBlocking { GlobalValueHelper.updateAllGlobals(app) }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T = Robolectric.buildActivity(cls, intent).setup().get()

/** The screen that the given one started last, started the same way. */
fun <T : Activity> Activity.next(cls: Class<T>): T = open(cls, shadowOf(this).nextStartedActivity.also { check(it.component!!.className == cls.name) })

fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/** Binds row i of a list as the list would and returns its view. */
fun RecyclerView.row(i: Int): View {
    @Suppress("UNCHECKED_CAST")
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return adapter.createViewHolder(this, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
}
