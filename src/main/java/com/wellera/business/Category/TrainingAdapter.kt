/*
 * Shows training videos in a RecyclerView, each row holding a title and an embedded YouTube player
 * view. On each bind, the row's player view is handed to the context, which must implement
 * AddLifecycleCallbackListener. The video is then cued once the player is ready.
 */
package com.wellera.business.Category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellera.business.R
import com.wellera.business.Setting.TrainingVideo.AddLifecycleCallbackListener
import com.wellera.business.Setting.TrainingVideo.TrainingVideo
import com.wellera.business.util.LocaleHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import java.util.ArrayList

class TrainingAdapter(private val trainingList: ArrayList<TrainingVideo>, private val context: Context): RecyclerView.Adapter<TrainingAdapter.TrainingListViewHolder>() {

    /**
     * Construction throws ClassCastException when the context does not implement
     * AddLifecycleCallbackListener.
     */
    val addLifecycleCallbackListener = context as AddLifecycleCallbackListener

    class TrainingListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val trainingName = view.findViewById<TextView>(R.id.training_video_title)
        val trainingVideo = view.findViewById<YouTubePlayerView>(R.id.training_video_player)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.training_list_item, parent, false)
        return TrainingListViewHolder(view)
    }

    override fun onBindViewHolder(holder: TrainingListViewHolder, position: Int) {
        // The row title uses bnTitle only when LocaleHelper reports "bn", and any other language
        // gets title. The player's own title bar, set below, always uses title.
        holder.trainingName.text =  if (LocaleHelper.getLang(context) == "bn") trainingList[position].bnTitle else trainingList[position].title
        // This runs on every bind, so a recycled row passes its same player view to the listener
        // again.
        addLifecycleCallbackListener.addLifeCycleCallBack(holder.trainingVideo)
        holder.trainingVideo.playerUiController.setVideoTitle(trainingList[position].title)
        // cueVideo loads the video at 0 seconds without starting playback, once the player is
        // ready, or at once when a rebound row's player already is.
        holder.trainingVideo.getYouTubePlayerWhenReady(object: YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.cueVideo(trainingList[position].videoId,0f)
            }
        })
    }

    override fun getItemCount() = trainingList.size

}
