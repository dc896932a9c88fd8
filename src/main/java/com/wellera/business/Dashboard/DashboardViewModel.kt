package com.wellera.business.Dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

/**
 * The dashboard's server calls. Each call builds a new LiveData that emits the repository's
 * answer, null when there is none.
 */
class DashboardViewModel(application: Application) : AndroidViewModel(application) {
    private val dashboardRepository = DashboardRepository()

    fun getCampaign(token: String, sid: Int) = liveData(Dispatchers.Main) {
        emit(dashboardRepository.getCampaign(token, sid))
    }

    fun checkAppVersion(token: String) = liveData(Dispatchers.Main) {
        emit(dashboardRepository.checkAppVersion(token))
    }

    fun verifySubscription(token: String, sid: String) = liveData(Dispatchers.Main) {
        emit(dashboardRepository.verifySubscription(token, sid))
    }
}
