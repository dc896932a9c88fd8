/*
 * Tests the photo picker activity. A gallery pick whose content is the text "photo-bytes" is made
 * through TestSupport.pickFromGallery, and then the activity's result and started activities are
 * inspected through Robolectric shadows. Without cropping, the result Uri points at the picker's
 * own file copy. With cropping, that copy's Uri is passed to CropActivity in the "url" extra, and
 * the File CropActivity returns under "file" becomes the picker's result.
 */
package com.wellera.business.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.net.toFile
import com.wellera.business.DialogActivity.ChoosePhotoAppDialogActivity
import com.wellera.business.QRCode.QRAdd.CropActivity
import com.wellera.business.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** pickImage's picker: a photo picked in the gallery comes back as a file Uri of its own copy, cropped first when asked. */
@RunWith(RobolectricTestRunner::class)
class PickImageTest {
    /**
     * banner is always passed as true, so the crop test can check that the flag reaches
     * CropActivity.
     */
    private fun pickFromGallery(crop: Boolean) = Robolectric.buildActivity(ChoosePhotoAppDialogActivity::class.java, Intent().putExtra("crop", crop).putExtra("banner", true))
        .setup().get().also { TestSupport.pickFromGallery(it, "photo-bytes") }

    @Test
    fun galleryPhotoIsReturnedAsAFileCopy() {
        val activity = pickFromGallery(crop = false)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("photo-bytes", shadowOf(activity).resultIntent.data!!.toFile().readText())
    }

    @Test
    fun photoToCropGoesThroughCropActivityAndItsFileComesBack() {
        val activity = pickFromGallery(crop = true)
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, crop.intent.component!!.className)
        assertEquals("photo-bytes", Uri.parse(crop.intent.getStringExtra("url")).toFile().readText())
        assertTrue(crop.intent.getBooleanExtra("banner", false))
        val cropped = File(activity.cacheDir, "cropped.png").apply { writeText("cropped") }
        // receiveResult delivers this intent to the picker as if CropActivity had finished with
        // RESULT_OK.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("file", cropped))
        assertEquals(Uri.fromFile(cropped), shadowOf(activity).resultIntent.data)
    }
}
