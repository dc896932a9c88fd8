/*
 * Shows the training video list. On create it reads the stored token and asks the view model for
 * videos. When the returned LiveData delivers a list, it builds the RecyclerView around the shared
 * trainingVideoList. An empty result reveals the no-internet view. Player views passed back
 * through addLifeCycleCallBack are tied to this activity's lifecycle.
 */
package com.wellera.business.Setting.TrainingVideo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellera.business.Category.TrainingAdapter
import com.wellera.business.R
import com.wellera.business.util.BaseActivity
import com.wellera.business.util.TokenHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class TrainingActivity : BaseActivity(), AddLifecycleCallbackListener {

    private val viewModel: TrainingViewModel by viewModels()
    private lateinit var viewAdapter : TrainingAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var recyclerview: RecyclerView
    lateinit var back: ImageView
    private lateinit var noInternet: LinearLayout

    /**
     * The adapter is built on this same list instance, so adding to it and then notifying the
     * adapter is how new rows appear.
     */
    val trainingVideoList = ArrayList<TrainingVideo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training)

        back = findViewById(R.id.trainingBack)
        noInternet = findViewById(R.id.trainingNoInternet)

        back.setOnClickListener {
            onBackPressed()
        }

        val token = TokenHelper.getToken(this)

        // The observer runs after the view model's coroutine sets a value; it does not run before
        // that.
        viewModel.getAllTrainingVideo(token).observe(this) {
            it ?: return@observe
            // The layout manager, adapter and RecyclerView are set up inside the observer, so
            // nothing is attached until data arrives.
            viewManager = LinearLayoutManager(this)
            viewAdapter = TrainingAdapter(trainingVideoList, this)
            recyclerview = findViewById<RecyclerView>(R.id.trainingRecyclerview).apply {
                setHasFixedSize(true)
                layoutManager = viewManager
                adapter = viewAdapter
            }
            ViewCompat.setNestedScrollingEnabled(recyclerview, false)

            // Items are appended rather than replacing the list, so each emission adds to what is
            // already shown.
            trainingVideoList.addAll(it)
            viewAdapter.notifyDataSetChanged()
            // The repository turns any exception into an empty list, so a failed call and a server
            // reply with no videos both show this view.
            if (it.size == 0) noInternet.visibility = View.VISIBLE
        }

    }

    // Binds the player view to this activity's lifecycle
    override fun addLifeCycleCallBack(youTubePlayerView: YouTubePlayerView) {
        lifecycle.addObserver(youTubePlayerView)
    }

}
