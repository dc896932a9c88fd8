// Stand-in for the SSLCommerz payment gateway SDK (a billing service, not rebuilt here): a paid transaction as the gateway reports it.
package com.sslwireless.sslcommerzlibrary.model.response

class SSLCTransactionInfoModel(val tranId: String?, val riskLevel: String?, val riskTitle: String?)
