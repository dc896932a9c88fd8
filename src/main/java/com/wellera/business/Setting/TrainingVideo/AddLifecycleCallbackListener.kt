/*
 * Lets a component pass a YouTube player view to a lifecycle owner.
 */
package com.wellera.business.Setting.TrainingVideo

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

interface AddLifecycleCallbackListener {
    fun addLifeCycleCallBack(youTubePlayerView: YouTubePlayerView)
}
