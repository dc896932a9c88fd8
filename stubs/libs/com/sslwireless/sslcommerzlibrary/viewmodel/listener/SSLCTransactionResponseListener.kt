// Stand-in for the SSLCommerz payment gateway SDK (a billing service, not rebuilt here): told how a payment ended.
package com.sslwireless.sslcommerzlibrary.viewmodel.listener

import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel

interface SSLCTransactionResponseListener {
    fun transactionSuccess(transactionInfo: SSLCTransactionInfoModel?)
    fun transactionFail(message: String?)
    fun merchantValidationError(message: String?)
}
