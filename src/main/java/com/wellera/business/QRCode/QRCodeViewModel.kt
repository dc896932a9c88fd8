/*
 * Keeps the QR code list and QR uploads for one shop, on top of a repository built from the Room
 * DAO. At construction it starts a fetch with the stored token and shop ID. getAllQRCode starts
 * the same fetch on IO and returns the locally stored list at once. addQR returns an empty holder
 * that is filled when the upload finishes.
 */
package com.wellera.business.QRCode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wellera.business.util.TokenHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QRCodeViewModel(application: Application) : AndroidViewModel(application){

    private val qrRepository: QRCodeRepository

    init {
        val qrDao = QRCodeDatabase.getDatabase(application).qrCodeDao()
        qrRepository = QRCodeRepository(qrDao)

        // Runs once when the ViewModel is built, before any caller asks; the shop ID is turned
        // into a String to fit the parameter.
        viewModelScope.launch(){
            with(qrRepository){
                getAllQrCode(TokenHelper.getToken(application),TokenHelper.getShopID(application).toString())
            }
        }

    }
    fun getAllQRCode(uid:String, sid:String): LiveData<List<Qrcode>> {
        viewModelScope.launch(Dispatchers.IO) {
            with (qrRepository) {
                getAllQrCode(uid,sid)
            }
        }
        // Returned without waiting for the launched call, so observers first see whatever rows the
        // local store already holds for sid.
        return qrRepository.getAllQrCodeFromLocalDB(sid)
    }


    fun addQR(uid:String, sid:String,imgSrc:File?,type:String): MutableLiveData<QRAddingResponse> {
        val repoData = MutableLiveData<QRAddingResponse>()
        viewModelScope.launch {
            // Setting value must happen on the main thread, and launch with no dispatcher in
            // viewModelScope runs there.
            repoData.value = with(qrRepository) {
                addQR(uid,sid,imgSrc,type)
            }
        }
        return repoData
    }
}
