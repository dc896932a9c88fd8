// Stand-in for SimpleCropView (not served here): an ImageView that draws a crop frame (of the chosen ratio) over
// its image, moves it with a drag, and crops that part of the full-size image read from a uri.
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.isseiaoki.simplecropview.callback.CropCallback

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /** CUSTOM uses the ratio of setCustomRatio; CIRCLE_SQUARE crops a square. Without a mode the frame is free. */
    enum class CropMode { CUSTOM, CIRCLE_SQUARE }

    private var ratio: Float? = null
    private var frameScale = 1f
    private var centerX = 0.5f
    private var centerY = 0.5f
    private var lastX = 0f
    private var lastY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /** The frame moves without animation in this stand-in. */
    fun setAnimationEnabled(enabled: Boolean) {}

    fun setCropMode(mode: CropMode) {
        if (mode == CropMode.CIRCLE_SQUARE) ratio = 1f
        invalidate()
    }

    fun setCustomRatio(ratioX: Int, ratioY: Int) {
        ratio = ratioX.toFloat() / ratioY
        invalidate()
    }

    /** Size of the frame against the largest that fits the image. */
    fun setInitialFrameScale(scale: Float) {
        frameScale = scale
        invalidate()
    }

    /** The frame within an image of the given size, in that image's pixels. */
    private fun frame(width: Float, height: Float): RectF {
        val r = ratio ?: (width / height)
        var w = minOf(width, height * r) * frameScale
        var h = w / r
        if (h > height) { h = height; w = h * r }
        val left = (centerX * width - w / 2).coerceIn(0f, width - w)
        val top = (centerY * height - h / 2).coerceIn(0f, height - h)
        return RectF(left, top, left + w, top + h)
    }

    /** Where the image shows inside the view. */
    private fun shown(): RectF? {
        val d = drawable ?: return null
        if (d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return null
        return RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()).also { imageMatrix.mapRect(it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = shown() ?: return
        val f = frame(image.width(), image.height()).apply { offset(image.left, image.top) }
        paint.style = Paint.Style.FILL
        paint.color = Color.argb(140, 0, 0, 0)
        canvas.drawRect(image.left, image.top, image.right, f.top, paint)
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, paint)
        canvas.drawRect(image.left, f.top, f.left, f.bottom, paint)
        canvas.drawRect(f.right, f.top, image.right, f.bottom, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * resources.displayMetrics.density
        paint.color = Color.WHITE
        canvas.drawRect(f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = shown() ?: return false
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            centerX = (centerX + (event.x - lastX) / image.width()).coerceIn(0f, 1f)
            centerY = (centerY + (event.y - lastY) / image.height()).coerceIn(0f, 1f)
            invalidate()
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    fun crop(uri: Uri) = CropRequest(uri)

    inner class CropRequest internal constructor(private val uri: Uri) {
        fun execute(callback: CropCallback) {
            try {
                val source = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                    ?: throw IllegalArgumentException("No image at $uri")
                val f = frame(source.width.toFloat(), source.height.toFloat())
                callback.onSuccess(Bitmap.createBitmap(source, f.left.toInt(), f.top.toInt(), maxOf(f.width().toInt(), 1), maxOf(f.height().toInt(), 1)))
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }
}
