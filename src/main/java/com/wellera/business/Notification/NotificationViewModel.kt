/*
 * Serves notification data through a repository built in the constructor around a database DAO.
 * Reads hand back local-database LiveData while a background fetch reconciles it, and submit and
 * delete run in viewModelScope, ending when the view model is cleared.
 */
package com.wellera.business.Notification

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellera.business.Notification.NIDVerification.UserInformation
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationViewModel (application: Application) : AndroidViewModel(application) {

    internal val notificationRepository: NotificationRepository
    val notificationList = MutableLiveData<List<Notification>>()
    init {
        val notactionDao = NotificationDatabase.getDatabase(application).notifactionDao()
        notificationRepository = NotificationRepository(notactionDao)
    }


    /**
     * Returns the local LiveData for sid immediately; a null fetch result skips cleanLocalDB,
     * leaving local rows as they were.
     */
    fun getAllNotification(uid: String, sid: String): LiveData<List<Notification>> {

        viewModelScope.launch(Dispatchers.IO) {
            val list = notificationRepository.getAllNotification(uid, sid)
            if (list != null) {

                notificationRepository.cleanLocalDB(list,sid)
            }
        }

        return notificationRepository.getAllNotificationFromLocalDB(sid)
    }

    fun submitNIDVerification(
        uid: String,
        sid: String,
        nid: String,
        front: File,
        back: File
    ): MutableLiveData<UserInformation> {
        // Returned empty; observers get the repository result only once the coroutine finishes.
        var res = MutableLiveData<UserInformation>()
        // No dispatcher is given, so this runs on the main dispatcher, where setting value
        // directly is allowed.
        viewModelScope.launch {
            res.value = notificationRepository.submitNIDVerification(uid,sid,nid,front,back)
        }
       return res
    }

    fun deleteNotification(uid: String, sid: String, nid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                notificationRepository.delete(uid,sid,nid)
            } catch (e: Exception) {
                Log.w("NotificationViewModel", "Notification delete failed", e)
            }
        }
    }

}
