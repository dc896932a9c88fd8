/*
 * Turns the shared web service client's EMI listing and EMI creation calls into suspend functions
 * that return null on failure instead of throwing. Both methods handle errors the same way:
 * cancellation is rethrown, while any other exception is printed and turned into a null result.
 */
package com.wellera.business.EMI

import com.wellera.business.EMI.model.Emi
import com.wellera.business.Payment.DigitalPaymentNewLink.DigitalPaymentCreatedResponse
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient
import kotlin.coroutines.cancellation.CancellationException

class EMIRepository {
    val client: Webservice = WebServiceClient.webservice

    /**
     * Failures other than cancellation become null, so null means the request failed, unlike an
     * empty list.
     */
    suspend fun getAllEmi(uid: String, sid: Int): List<Emi>? {
        return try {
            client.getAllEmi(uid, sid)
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled caller stops, rather than getting a null that looks
            // like a failed request.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null result means the request threw an exception other than cancellation.
     */
    suspend fun addNewEmi(
        uid: String,
        sid: Int,
        emi: Emi,
        month: Int,
        payableAmount: Double
    ): DigitalPaymentCreatedResponse? {
        return try {
            // Only the amount and customer fields of the Emi are sent, while month and
            // payableAmount are passed separately.
            client.addEmi(
                uid,
                sid,
                emi.amount,
                emi.customerName,
                emi.customerMobile,
                emi.customerAddress,
                month,
                payableAmount
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
