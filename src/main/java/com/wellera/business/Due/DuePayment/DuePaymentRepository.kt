/*
 * Sends changes to a customer's due to the remote web service and, for updates and deletions,
 * copies the result into the local due and due-item stores. Each method suspends on one server
 * call through the shared client. It turns a failure into a response with code 400 and "Could not
 * connect to server" instead of throwing, except that updateDue rethrows coroutine cancellation.
 * The digital-payment path writes nothing locally.
 */
package com.wellera.business.Due.DuePayment

import com.wellera.business.Due.DueAdd.DueAddedResponse
import com.wellera.business.Due.DueList.Due
import com.wellera.business.Due.DueList.DueDao
import com.wellera.business.Due.DueList.DueListItemDao
import com.wellera.business.Payment.DigitalPaymentShare.DigitalPaymentDueAddedResponse
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.GenericResponse
import com.wellera.business.WebServiceClient.WebServiceClient
import com.wellera.business.util.convertToEnglishDigits
import kotlinx.coroutines.CancellationException

class DuePaymentRepository(val dueDao: DueDao,
                           val dueListItemDao: DueListItemDao) {
    /**
     * Single client taken from WebServiceClient and used by every method here.
     */
    val client: Webservice = WebServiceClient.webservice

    suspend fun updateDueDigitalPayment(
        uid: String?,
        sid: String,
        due: Due,
        amount: Double,
    ): DigitalPaymentDueAddedResponse {

        return try {
            // A null address is sent as an empty string, and a successful server response is
            // passed back unchanged.
            client.updateDueDigitalPayment(
                uid,
                sid,
                due.customerId,
                due.customerName,
                due.customerMobile,
                due.customerAddress ?: "",
                amount
            )

        } catch (e: Exception) {
            e.printStackTrace()
            DigitalPaymentDueAddedResponse(400, "Could not connect to server", null, "")
        }
    }

    suspend fun updateDue(uid: String?, sid: String, due: Due, amount: Double): DueAddedResponse {

        // Local writes run only after the server call returns; an exception from the call comes
        // back as a 400 response instead of being thrown, one from the writes is only printed.
        try {
            val response = client.updateDue(
                uid, sid, due.customerId, due.customerName, due.customerMobile, due.customerAddress?:"",
                amount
            )
            try {
                dueDao.getDueByNumberSuspend(due.customerMobile, sid)
                // Any due items in the response are stored before the due record is deleted or
                // updated.
                response.dueItems?.let {
                    dueListItemDao.insert(it)
                }
                // A remaining due of zero or less removes the local record
                if(
                    (convertToEnglishDigits(due.dueAmount.toString()).toDoubleOrNull()?:0.0) <= 0.0){
                    // The amount is converted with convertToEnglishDigits before parsing, and text
                    // that still fails to parse counts as 0.0. So 0 or -50 deletes the record,
                    // while 120.5 updates it.
                    dueDao.delete(due.customerMobile, sid)
                }else{
                    dueDao.update(due)

                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine is not absorbed by the generic handler
                // below.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The server response is returned even when a local write has failed.
            return response

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return DueAddedResponse(400, "Could not connect to server",null,null)
        }
    }

    suspend fun deleteDue(uid: String?, sid: String, mobile: String): GenericResponse {
        try {
            val response = client.deleteDue(uid, sid, mobile)


            // If this local delete throws, the caller gets the 400 response even though the server
            // call already returned.
            dueDao.delete(mobile, sid)
            return response


        }catch (e:Exception){
            e.printStackTrace()
            return GenericResponse(400, "Could not connect to server")
        }
    }
}
