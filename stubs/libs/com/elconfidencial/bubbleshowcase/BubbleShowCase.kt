// Stand-in for BubbleShowCase (not served here): dims the screen but for the target view and shows a bubble with a title,
// a description and a close mark below it; each tap goes to the listener, and the close mark also dismisses it.
package com.elconfidencial.bubbleshowcase

import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class BubbleShowCase internal constructor(private val builder: BubbleShowCaseBuilder) {
    /**
     * Only TOP exists in this stub; the real library also offers LEFT, RIGHT and BOTTOM.
     */
    enum class ArrowPosition { TOP }

    /**
     * Only VIEW_SURFACE exists in this stub; the real library also offers VIEW_LAYOUT.
     */
    enum class HighlightMode { VIEW_SURFACE }

    private val root = builder.activity.findViewById<ViewGroup>(android.R.id.content)
    private val overlay = FrameLayout(builder.activity)

    internal fun show() {
        val context = builder.activity
        val listener = builder.listener
        val density = context.resources.displayMetrics.density
        val bounds = Rect()
        builder.target?.let { target ->
            target.getGlobalVisibleRect(bounds)
            val origin = IntArray(2).also { root.getLocationInWindow(it) }
            bounds.offset(-origin[0], -origin[1])
        }
        fun dim(left: Int, top: Int, right: Int, bottom: Int) {
            val shade = View(context)
            shade.setBackgroundColor(Color.argb(160, 0, 0, 0))
            shade.setOnClickListener { listener?.onBackgroundDimClick(this) }
            overlay.addView(shade, FrameLayout.LayoutParams(right - left, bottom - top).apply { leftMargin = left; topMargin = top })
        }
        val width = root.width
        val height = root.height
        dim(0, 0, width, bounds.top)
        dim(0, bounds.bottom, width, height)
        dim(0, bounds.top, bounds.left, bounds.bottom)
        dim(bounds.right, bounds.top, width, bounds.bottom)
        overlay.addView(View(context).apply {
            setOnClickListener { listener?.onTargetClick(this@BubbleShowCase) }
        }, FrameLayout.LayoutParams(bounds.width(), bounds.height()).apply { leftMargin = bounds.left; topMargin = bounds.top })
        val pad = (12 * density).toInt()
        val bubble = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.rgb(33, 150, 243))
            setPadding(pad, pad, pad, pad)
            setOnClickListener { listener?.onBubbleClick(this@BubbleShowCase) }
            addView(TextView(context).apply {
                text = "✕"
                setTextColor(Color.WHITE)
                gravity = Gravity.END
                setOnClickListener {
                    listener?.onCloseActionImageClick(this@BubbleShowCase)
                    dismiss()
                }
            })
            builder.title?.let { addView(TextView(context).apply { text = it; setTextColor(Color.WHITE); textSize = 18f }) }
            builder.description?.let { addView(TextView(context).apply { text = it; setTextColor(Color.WHITE) }) }
        }
        overlay.addView(bubble, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The bubble always sits a padding below the target and draws no arrow, whereas the
            // real library draws an arrow pointing at the target.
            setMargins(pad, bounds.bottom + pad, pad, 0)
        })
        root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun dismiss() {
        root.removeView(overlay)
    }
}
