/*
 * Exposes registration as LiveData. The repository call runs once the LiveData has an active
 * observer, starting on the main dispatcher, and its single result is emitted.
 */
package com.wellera.business.Register

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

class RegisterViewModel(application: Application) : AndroidViewModel(application) {
    private val registerRepository = RegisterRepository()

    fun register(
        pin: String, brandName: String, ownerName: String, mobile: String,
        website: String, email: String, tin: String, tradeLicense: String
    ) = liveData(Dispatchers.Main) {
        emit(registerRepository.register(pin, brandName, ownerName, mobile, website, email, tin, tradeLicense))
    }
}
