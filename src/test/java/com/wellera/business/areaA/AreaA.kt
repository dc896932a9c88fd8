/*
 * Top-level helpers for the areaA tests: the current Application context, the backend store, login
 * with a chosen mobile number, and Activity extensions that type, click and move on to the next
 * started screen.
 */
package com.wellera.business.areaA

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.wellera.business.Backend
import com.wellera.business.TestSupport
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

val app: Context get() = ApplicationProvider.getApplicationContext()
val store get() = Backend.server.store

fun login(mobile: String) = TestSupport.login(mobile = mobile)

/** The screen that the given one started, started the same way. */
fun <T : Activity> Activity.next(cls: Class<T>): T {
    // nextStartedActivity removes the intent it returns, so each call sees the start that follows.
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
fun Activity.click(id: Int) = findViewById<View>(id).performClick()
