package com.wellera.business.areaD2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.wellera.business.TestSupport
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A signed-in user with a new shop. */
internal fun signIn() = TestSupport.login()

/** Waits for the screen that from starts, and starts it with that intent. */
internal fun next(from: Activity): FragmentActivity {
    var intent: Intent? = null
    TestSupport.waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<FragmentActivity>, intent).setup().get()
}

/** Answers the photo picker that screen started with a small picture file. */
internal fun pickPhoto(screen: Activity) {
    val photo = File(screen.cacheDir, "photo.png")
    photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
}
