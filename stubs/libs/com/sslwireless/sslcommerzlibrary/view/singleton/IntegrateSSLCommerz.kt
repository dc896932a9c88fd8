// Stand-in for the SSLCommerz payment gateway SDK. A billing service is not rebuilt here: every payment answers
// unpaid (transactionFail). testGateway is the one way to another answer, and only test code may set it.
package com.sslwireless.sslcommerzlibrary.view.singleton

import android.content.Context
import com.sslwireless.sslcommerzlibrary.model.initializer.SSLCommerzInitialization
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.SSLCTransactionResponseListener

class IntegrateSSLCommerz private constructor() {
    private var payment: SSLCommerzInitialization? = null

    fun addSSLCommerzInitialization(initialization: SSLCommerzInitialization) = apply { payment = initialization }

    fun buildApiCall(listener: SSLCTransactionResponseListener) {
        val payment = payment ?: return listener.merchantValidationError("No payment to make")
        testGateway?.let { return it(payment, listener) }
        listener.transactionFail("Payment of ${payment.amount} ${payment.currency} was not made: no payment gateway here")
    }

    companion object {
        /** Set by tests only. */
        @JvmStatic
        var testGateway: ((SSLCommerzInitialization, SSLCTransactionResponseListener) -> Unit)? = null

        fun getInstance(context: Context) = IntegrateSSLCommerz()
    }
}
