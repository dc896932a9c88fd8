package com.wellera.business.DialogActivity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.wellera.business.QRCode.QRAdd.CropActivity
import com.wellera.business.R

import java.io.File

/**
 * Asks for the app that gives the photo (camera or gallery) and hands the photo back as a file Uri
 * in data.data and as the File in extra "file": a copy in cacheDir; with extra "crop" it is cut in
 * CropActivity first (its extras "banner", "logo" pass on).
 */
class ChoosePhotoAppDialogActivity : Activity() {
    private val photo by lazy { File(cacheDir, "photo_${System.currentTimeMillis()}.jpg") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.camera), getString(R.string.gallery))) { _, which ->
                if (which == 0) startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.wellera.business.xmlToPdf.provider", photo))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), CAMERA)
                else startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY)
            }
            .setOnCancelListener { finish() }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == GALLERY)
            contentResolver.openInputStream(data!!.data!!)!!.use { input -> photo.outputStream().use { input.copyTo(it) } }
        if (resultCode == RESULT_OK && requestCode != CROP && intent.getBooleanExtra("crop", false))
            return startActivityForResult(Intent(this, CropActivity::class.java).putExtras(intent).putExtra("url", Uri.fromFile(photo).toString()), CROP)
        val picked = if (requestCode == CROP) data?.extras?.get("file") as File? else photo
        if (resultCode == RESULT_OK) setResult(RESULT_OK, Intent().setData(Uri.fromFile(picked)).putExtra("file", picked))
        finish()
    }

    companion object {
        private const val CAMERA = 1
        private const val GALLERY = 2
        private const val CROP = 3
    }
}
