/*
 * Starts the app the way the launcher does, under Robolectric on a 360x640 dp xhdpi screen. The
 * package manager supplies the launch intent, its activity is built through setup, and the main
 * looper is drained. If that activity started another one, the second is built from its own intent
 * and used instead; only one such hop is followed. The visible texts are then printed, and the
 * decor view is drawn into a PNG.
 */
package com.wellera.business

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: the Application, then the launcher intent, as Android starts the app; prints the screen's texts and writes a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        // Reading Backend.server starts the server and sets backend.url before any activity is
        // created.
        println("backend stand-in at " + Backend.server.url())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The launcher may route on to another screen: follow the started activity.
        shadowOf(activity).nextStartedActivity?.let { next ->
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("screen: " + activity.javaClass.name)
        texts(activity.window.decorView).forEach { println("  " + it) }
        val root = activity.window.decorView
        // The sizes come from the layout pass that setup() performed; createBitmap rejects a zero
        // width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/launch.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + png.absolutePath)
    }

    /**
     * Walks the views depth-first in child order, and a view that isn't VISIBLE hides its whole
     * subtree. EditText is tested before TextView because it is a TextView; an empty field with
     * hint "Name" prints "[Name]".
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is EditText -> listOf("[" + (v.text.ifEmpty { v.hint ?: "" }) + "]")
        v is TextView -> if (v.text.isNullOrBlank()) emptyList() else listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
