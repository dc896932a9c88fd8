// Stand-in for SimpleCropView (not served here): gets the cropped image or the reason it failed.
package com.isseiaoki.simplecropview.callback

import android.graphics.Bitmap

interface CropCallback {
    fun onSuccess(cropped: Bitmap)
    fun onError(e: Throwable)
}
