// Stand-in for CookieBar2 (not served here): a bar with a title, a message and an action, laid over the top (or
// bottom) of the activity's content for the given time; tapping the action runs it and hides the bar.
package org.aviran.cookiebar2

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Unlike CookieBar2, the bar has no icon and no slide animation, and only TOP is defined here; to
 * show it at the bottom, pass Gravity.BOTTOM, which the library names CookieBar.BOTTOM.
 */
class CookieBar private constructor() {
    fun interface OnActionClickListener {
        fun onClick()
    }

    class Builder internal constructor(private val activity: Activity) {
        private var title = ""
        private var message = ""
        private var position = TOP
        private var duration = 2000L
        private var background = android.R.color.darker_gray
        private var actionColor = android.R.color.white
        private var action: String? = null
        private var listener: OnActionClickListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setCookiePosition(position: Int) = apply { this.position = position }

        fun setDuration(millis: Long) = apply { duration = millis }

        fun setBackgroundColor(colorRes: Int) = apply { background = colorRes }

        fun setActionColor(colorRes: Int) = apply { actionColor = colorRes }

        fun setAction(action: String, listener: OnActionClickListener) = apply {
            this.action = action
            this.listener = listener
        }

        fun show() {
            val root = activity.findViewById<ViewGroup>(android.R.id.content)
            val pad = (16 * activity.resources.displayMetrics.density).toInt()
            val bar = LinearLayout(activity)
            val hide = Runnable { root.removeView(bar) }
            bar.orientation = LinearLayout.VERTICAL
            bar.setPadding(pad, pad, pad, pad)
            bar.setBackgroundColor(ContextCompat.getColor(activity, background))
            bar.isClickable = true
            bar.addView(TextView(activity).apply { text = title; textSize = 16f; setTextColor(Color.WHITE) })
            if (message.isNotEmpty()) bar.addView(TextView(activity).apply { text = message; setTextColor(Color.WHITE) })
            action?.let {
                bar.addView(TextView(activity).apply {
                    text = it
                    gravity = Gravity.END
                    setTextColor(ContextCompat.getColor(activity, actionColor))
                    setOnClickListener {
                        bar.removeCallbacks(hide)
                        hide.run()
                        listener?.onClick()
                    }
                })
            }
            root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, position))
            bar.postDelayed(hide, duration)
        }
    }

    companion object {
        const val TOP = Gravity.TOP

        fun build(activity: Activity) = Builder(activity)
    }
}
