// Fills a gap in the served YouTube player 12.1.0, which no longer has the player UI controller that TrainingAdapter
// uses: playerUiController.setVideoTitle shows the title over the top of the player view.
package com.wellera.business.Category

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class PlayerUiController(private val view: YouTubePlayerView) {
    fun setVideoTitle(title: String?) {
        val label = view.findViewWithTag<TextView>(PlayerUiController::class) ?: TextView(view.context).also {
            it.tag = PlayerUiController::class
            it.setTextColor(Color.WHITE)
            it.setBackgroundColor(Color.argb(120, 0, 0, 0))
            view.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        }
        label.text = title
    }
}

val YouTubePlayerView.playerUiController: PlayerUiController
    get() = PlayerUiController(this)
