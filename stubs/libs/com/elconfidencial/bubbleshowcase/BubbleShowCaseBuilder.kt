// Stand-in for BubbleShowCase (not served here): collects what a bubble shows and where, then shows it.
package com.elconfidencial.bubbleshowcase

import android.app.Activity
import android.view.View

class BubbleShowCaseBuilder(internal val activity: Activity) {
    internal var title: String? = null
    internal var description: String? = null
    internal var listener: BubbleShowCaseListener? = null
    internal var target: View? = null

    fun title(title: String) = apply { this.title = title }

    fun description(description: String) = apply { this.description = description }

    fun listener(listener: BubbleShowCaseListener) = apply { this.listener = listener }

    /** The bubble hangs below its target, its arrow pointing up. */
    fun arrowPosition(position: BubbleShowCase.ArrowPosition) = this

    /** The target is left undimmed. */
    fun highlightMode(mode: BubbleShowCase.HighlightMode) = this

    fun targetView(view: View) = apply { target = view }

    fun show() = BubbleShowCase(this).also { it.show() }
}
