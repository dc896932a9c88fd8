package com.wellera.business.areaE

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.wellera.business.Shop.Shop
import com.wellera.business.TestSupport
import com.wellera.business.TestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

val app: Application get() = ApplicationProvider.getApplicationContext()

/** A signed-in user with a new shop (TestSupport.login). */
fun signIn(): Shop = TestSupport.login()

private val started = ArrayList<ActivityController<*>>()

/** Starts an activity as the app does (the intent, then the whole lifecycle to resumed). */
fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
    Robolectric.buildActivity(cls, intent).also { started.add(it) }.setup().get()

/** Ends the screens a test started, which would go on observing the shared databases in the next test. */
fun closeScreens() {
    started.forEach { runCatching { it.pause().stop().destroy() } }
    started.clear()
}

/** Starts the screen that `from` started last, which must be cls. */
fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return start(cls, intent)
}

/** Hands the result that child finished with back to parent, as Android does. */
fun returnResult(parent: Activity, child: Activity) {
    val shadow = shadowOf(child)
    shadowOf(parent).receiveResult(child.intent, shadow.resultCode, shadow.resultIntent)
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.click(id: Int) = findViewById<View>(id).performClick()

/** Every text the screen shows, in its visible views. */
fun texts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** Waits until the screen shows a text containing text. */
fun Activity.waitShows(text: String) = waitUntil { texts(window.decorView).any { it.contains(text) } }
