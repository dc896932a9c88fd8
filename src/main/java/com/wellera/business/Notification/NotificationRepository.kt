/*
 * Keeps a local notification store in step with a remote web service and submits ID verification
 * uploads. NotificationRepository pairs a caller-supplied DAO with the shared web service client.
 * Fetched notifications are stored locally when their remote id is new. cleanLocalDB drops local
 * rows that are missing from a remote list. Deletes go to the server first and then to the local
 * store.
 */
package com.wellera.business.Notification

import androidx.lifecycle.LiveData
import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.Notification.NIDVerification.UserInformation
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.GenericResponse
import com.wellera.business.WebServiceClient.WebServiceClient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class NotificationRepository(private val notificationDao: NotificationDao) {

    val client: Webservice = WebServiceClient.webservice;

    fun getAllNotificationFromLocalDB(sid: String): LiveData<List<Notification>> =
        notificationDao.getAllNotifications()

    /**
     * Returns the fetched list, or null on any exception, so null means the request failed rather
     * than that the list was empty.
     */
    suspend fun getAllNotification(uid: String, sid: String): List<Notification>? {
        try {
            val response = client.getAllNotification(uid, sid)
            for(noti in response){
                insert(noti)
            }
            return response
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Stores the notification only when it has a remote_id and no local row already has that id.
     * The work runs in a new IO coroutine, so this returns before the row is written.
     */
    suspend fun insert(notification: Notification){
        CoroutineScope(Dispatchers.IO).launch {
            if(notification.remote_id!=null){
                val companion=notificationDao.getNotificationsByRemoteIDSuspend(notification.remote_id!!)
                if(companion==null){
                    notificationDao.insert(notification)
                }
            }
        }
    }

    suspend fun deleteNotificationFromLocalDB(uid: String, sid: String, nid: String) {
        notificationDao.delete(nid)
    }

    /**
     * The server delete runs first; if it throws, the local row is left in place.
     */
    suspend fun delete(uid: String, sid: String, nid: String): GenericResponse {
        val response = client.deleteNotification(uid, sid, nid)
        deleteNotificationFromLocalDB(uid, sid, nid)
        return response
    }

    // Removes local notifications whose remote id is not in the remote list.
    suspend fun cleanLocalDB(remoteList: List<Notification>, shopId: String) {

        CoroutineScope(Dispatchers.IO).launch{
            val notifications = notificationDao.getAllNotificationsSuspend()
            // Matching is by remote_id only. For example, a local row with remote_id "7" is
            // deleted unless some remote item also has "7".
            val notificationToDelete = notifications.filter { localItem ->
                remoteList.none { it -> it.remote_id == localItem.remote_id }
            }
            for(companion in notificationToDelete){
                // Rows are deleted by their local id, not by their remote_id.
                notificationDao.delete(companion.id.toString())
            }
        }
    }

    suspend fun submitNIDVerification(
        uid: String, sid: String, nid: String, front: File, back: File
    ): UserInformation? {
        try {
            val requestFront: RequestBody =
                front.asRequestBody("image/*".toMediaTypeOrNull())
            val requestBack: RequestBody =
                back.asRequestBody("image/*".toMediaTypeOrNull())
            val sidBody: RequestBody = sid.toRequestBody("text/plain".toMediaTypeOrNull());
            val nidNumber: RequestBody =
                nid.toRequestBody("text/plain".toMediaTypeOrNull());
            // "front" and "back" are the form field names of the upload, and each part keeps its
            // file's own name.
            val fParts: MultipartBody.Part =
                MultipartBody.Part.createFormData("front", front.name, requestFront)
            val bParts: MultipartBody.Part =
                MultipartBody.Part.createFormData("back", back.name, requestBack)

            // Any non-success response returns null, just as an exception does.
            when (val response = client.nidVerification(uid, sidBody, nidNumber, fParts, bParts)) {
                is NetworkResponse.Success -> return response.body
                else -> {}
            }
            return null
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

    }
}
