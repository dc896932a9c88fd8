/*
 * Runs the repository fetch in viewModelScope and exposes its result as LiveData.
 */
package com.wellera.business.Setting.TrainingVideo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TrainingViewModel(application: Application) : AndroidViewModel(application) {

    internal var trainingRepository: TrainingRepository

    init {
        trainingRepository = TrainingRepository()
    }

    /**
     * Each call starts a new fetch and returns a new LiveData that holds no value until the fetch
     * ends.
     */
    fun getAllTrainingVideo(token: String): MutableLiveData<List<TrainingVideo>> {
        val trainingVideos = MutableLiveData<List<TrainingVideo>>()
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            trainingVideos.value = trainingRepository.getAllTrainingVideo(token)
        }
        return trainingVideos
    }
}
