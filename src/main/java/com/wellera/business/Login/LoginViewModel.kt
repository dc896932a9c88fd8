/*
 * Wraps the repository's login in a LiveData that runs on the main dispatcher once observed and
 * emits the single result.
 */
package com.wellera.business.Login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

class LoginViewModel(application: Application): AndroidViewModel(application) {
    private var loginRepository: LoginRepository = LoginRepository()
    /**
     * Each call returns a new LiveData, so observers of an earlier call never receive this call's
     * result.
     */
    fun login(email: String, password: String) = liveData(
        Dispatchers.Main
    ) {
        val response = loginRepository.login(email, password)
        emit(response)
    }
}
