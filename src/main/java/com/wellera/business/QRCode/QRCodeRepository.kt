/*
 * Fetches QR codes from the web service and mirrors them into the local DAO, and serves the stored
 * list as LiveData. Adding a code takes two calls: the image upload returns a URL, then that URL
 * is registered with the shop ID and type. Network and file failures come back as null or as a
 * QRAddingResponse with code 400 instead of exceptions.
 */
package com.wellera.business.QRCode

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.getSizeInMb

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class QRCodeRepository(private val qrCodeDao: QRCodeDao) {

    val client: Webservice = WebServiceClient.webservice

    val gson = Gson()

    fun getAllQrCodeFromLocalDB(sid: String): LiveData<List<Qrcode>> {
        return qrCodeDao.getAllQR(sid)
    }

    /**
     * Returns the server list after queuing each entry for local storage. Returns null both when
     * the call gives null and when it throws.
     */
    suspend fun getAllQrCode(uid: String,sid: String):List<Qrcode>? {
        return  try {

            val response = client.getAllQRCode(uid,sid)

            if(response != null)
            {
                for (codes in response)
                {
                    insert(codes)
                }

                response
            }
            else
                null

        } catch (e: Exception) {
            null
        }
    }


    // Stores the code only when none of its type exists yet or the stored one differs
    suspend fun insert(qr: Qrcode) {
        // The DAO work runs in a new IO-scope coroutine, so this function returns before the
        // lookup and insert complete.
        CoroutineScope(Dispatchers.IO).launch {

            val oldQR =  qrCodeDao.getQrByTypeSuspend(qr.type)

            if(oldQR == null )
            {
                qrCodeDao.insert(qr)
            } else {
                if(oldQR != qr) qrCodeDao.insert(qr)
            }
        }
    }



    suspend fun addQR(
        uid: String,
        sid: String,
        imgSrc: File?,
        type: String
    ): QRAddingResponse {

        return try {

            // A null size counts as 0.0, so a null file falls through to the "Image not found"
            // branch. A 15.2 MB file returns 400 with no network call.
            if((imgSrc.getSizeInMb() ?: 0.0) > 14.0)
            {
                QRAddingResponse(400, "File size too big. Max 12 MB", null)
            }
            else  if(imgSrc != null)
            {
                val requestFile = imgSrc.asRequestBody("image/*".toMediaTypeOrNull())
                // The text part sent with the image is always the fixed string "QR".
                val textBody = "QR".toRequestBody("text/plain".toMediaTypeOrNull())
                val fileToUpload = MultipartBody.Part.createFormData("image", imgSrc.name, requestFile)

                val upload = client.upload(uid, fileToUpload, textBody)

                val url = upload.url


                // The upload's URL is passed straight on, and the registration response becomes
                // this function's result.
                client.addQRCode(uid, sid, url, type)
            }
            else{
                QRAddingResponse(400, "Image not found", null)
            }

        } catch (e: Exception) {
            // Any exception from the file read or either network call maps to the same 400
            // response.
            e.printStackTrace()
            QRAddingResponse(400, "Could not connect with our server", null)
        }
    }



}
