package com.wellera.business.Payment

import com.wellera.business.Payment.DigitalPayment.DigitalPayment
import com.wellera.business.Payment.DigitalPaymentNewLink.DigitalPaymentCreatedResponse
import com.wellera.business.WebServiceClient.WebServiceClient
import kotlin.coroutines.cancellation.CancellationException

class PaymentRepository {
    val client = WebServiceClient.webservice
    /**
     * Any exception other than cancellation is printed and turned into null, so a null result means
     * the request failed and callers never see a failure exception.
     */
    suspend fun getAllDigitalPayment(token: String, sid: Int): List<DigitalPayment>? {
        try {
            return client.getAllDigitalPayment(token, sid)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same contract as the list call: null stands for any failure.
     */
    suspend fun createDigitalPayment(
        token: String,
        sid: Int,
        amount: Double
    ): DigitalPaymentCreatedResponse? {
        try {
            return client.createAllDigitalPayment(token, sid, amount)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
