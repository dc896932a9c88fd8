package com.wellera.business.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.net.toFile
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** pickImage's picker: a photo picked in the gallery comes back as a file Uri of its own copy. */
@RunWith(RobolectricTestRunner::class)
class PickImageTest {
    @Test
    fun galleryPhotoIsReturnedAsAFileCopy() {
        val activity = Robolectric.buildActivity(ChoosePhotoAppDialogActivity::class.java, Intent().putExtra("crop", false)).setup().get()
        val picked = Uri.parse("content://gallery/photo/1")
        shadowOf(activity.contentResolver).registerInputStream(picked, "photo-bytes".byteInputStream())
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("photo-bytes", shadowOf(activity).resultIntent.data!!.toFile().readText())
    }
}
