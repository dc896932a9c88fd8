/*
 * Lets the user crop an image given as a URI string in the "url" extra, optionally turning it
 * first in 90-degree steps, and returns the result as a File in the "file" result extra. onCreate
 * picks the crop frame from the "banner" and "logo" extras, loads the image into the crop view and
 * wires the rotate and save buttons. Each rotation decodes the current uri on a worker thread,
 * writes the turned bitmap to a new cache file and points the local uri at it, so later rotations
 * and the crop use the newest file. On save, the crop is turned to match the source's EXIF
 * orientation and written to the external cache.
 */
package com.wellera.business.QRCode.QRAdd

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface

import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.ImageModule
import com.wellera.business.util.toast
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback

import kotlinx.android.synthetic.main.activity_crop.*

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class CropActivity : BaseActivity() {

    var resultUri: Uri? = null
    /**
     * Same view as the synthetic cropImageView used elsewhere, since both resolve
     * R.id.cropImageView.
     */
    lateinit var mCropView: CropImageView
    lateinit var save: Button
    lateinit var rotate: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
        mCropView = findViewById(R.id.cropImageView)
        save = findViewById(R.id.cropImageSave)
        rotate = findViewById(R.id.cropImageRotate)

        cropImageView.setAnimationEnabled(true)

        // Banner is checked first, so it wins if both flags are set; its 7:2 frame fits, for
        // example, 700x200 pixels, logo uses a circular square frame, and neither uses the default
        // mode with a frame at half scale.
        if (intent?.getBooleanExtra("banner", false) == true) {
            cropImageView.setCropMode(CropImageView.CropMode.CUSTOM)
            cropImageView.setCustomRatio(7, 2)
        } else if (intent?.getBooleanExtra("logo", false) == true) {
            cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE)
        } else {
            cropImageView.setInitialFrameScale(0.5f)
        }

        // Declared var because the rotate listener replaces it with each new cache file, and the
        // save listener crops whichever uri is current.
        var uri = Uri.parse(intent?.getStringExtra("url"))
        ImageModule.show(this, uri, cropImageView)

        rotate.setOnClickListener {
            showLoading()
            // Decoding and writing run off the main thread, and uri is reassigned only on the UI
            // thread; taps add up, so two taps give 180 degrees.
            Thread {
                val rotatedUri = rotateImage(uri, 90f)
                runOnUiThread {
                    uri = rotatedUri
                    hideLoading()
                    ImageModule.show(this, uri, cropImageView)

                    "Image rotated".toast(this)
                }
            }.start()

        }

        save.setOnClickListener {
            mCropView.crop(uri)
                    .execute(object : CropCallback {
                        override fun onSuccess(cropped: Bitmap) {

                            getFilefromBitmap(cropped)

                            // When the file has no orientation tag, getAttributeInt returns the
                            // NORMAL default and the crop is only copied by a 0-degree rotation.
                            val ei = contentResolver.openInputStream(uri)!!.use { ExifInterface(it) }
                            var orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                            var rotated = cropped
                            // Flip and transpose values fall to the else branch and leave the crop
                            // unchanged.
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 ->{rotated = rotateImage(rotated, 90f)}
                                ExifInterface.ORIENTATION_ROTATE_180 ->{ rotated = rotateImage(rotated, 180f)}
                                ExifInterface.ORIENTATION_ROTATE_270 ->{ rotated = rotateImage(rotated, 270f)}
                                ExifInterface.ORIENTATION_NORMAL ->{ rotated = rotateImage(rotated, 0f)}
                                ExifInterface.ORIENTATION_UNDEFINED ->{ rotated = rotateImage(rotated, 0f)}
                                else ->{ /*no rotation*/}
                            }

                            val intent = Intent()
                            // File is Serializable, so the caller reads it back as a serializable
                            // extra.
                            intent.putExtra("file", getFilefromBitmap(rotated))
                            setResult(RESULT_OK, intent)
                            finish()
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            "Could not crop image".toast(this@CropActivity)
                        }
                    })
        }
    }

    fun getExifInterface(context: Context, uri: Uri): ExifInterface? {
        try {
            val path: String? = uri.toString()
            if (path != null && path.startsWith("file://")) {
                // Path to file, might be on sdcard, etc.
                return ExifInterface(path)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // If Android Nougat or later, we can use ExifInterface(InputStream) instead.
                var stream: InputStream? = null
                if (path != null && path.startsWith("content://")) {
                    // Probably a content path, so open as content and pass stream
                    stream = contentResolver.openInputStream(uri)
                }
                if (stream != null) {
                    return ExifInterface(stream)
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return null
    }

    fun rotateImage(bitmap: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // With filtering on, createBitmap sizes the output to the rotated bounds, so turning a
        // 400x300 bitmap by 90 degrees gives 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun rotateImage(uri: Uri, angle: Float): Uri {

        //convert uri to bitmap
        val bmp: Bitmap

        // ImageDecoder exists from Pie; older releases use the MediaStore getBitmap call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            val source = ImageDecoder.createSource(contentResolver, uri)
            bmp = ImageDecoder.decodeBitmap(source)
        }else{
            bmp = MediaStore.Images.Media.getBitmap(contentResolver, uri)
        }

        //Create a new matrix for transformation
        val matrix = Matrix()
        matrix.postRotate(angle)

        val rotatedImage = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)

        val file = getFilefromBitmap(rotatedImage)
        // Posted to the UI thread because this runs on the rotate worker; the listener shows the
        // same image again after swapping uri.
        runOnUiThread { ImageModule.show(this, file, cropImageView) }

        return file.toUri()
    }


    fun getFilefromBitmap(photo: Bitmap): File {
        // Named by the current millisecond; two calls in the same millisecond share a name and the
        // later write replaces the earlier file.
        val file = File(externalCacheDir, System.currentTimeMillis().toString() + ".png")
        try {
            file.createNewFile()

            val bos = ByteArrayOutputStream()
            // Encodes as JPEG at quality 100 whatever the file name says, holding the whole
            // encoded image in memory before writing.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            val bitmapdata = bos.toByteArray()

            //write the bytes in file
            val fos = FileOutputStream(file)
            fos.write(bitmapdata)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            // On failure the error is toasted but the File is still returned, possibly empty or
            // never created.
            runOnUiThread { Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show() }
        }
        return file
    }
}
