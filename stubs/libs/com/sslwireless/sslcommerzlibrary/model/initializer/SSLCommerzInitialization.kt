// Stand-in for the SSLCommerz payment gateway SDK (a billing service, not rebuilt here): the payment asked for.
package com.sslwireless.sslcommerzlibrary.model.initializer

class SSLCommerzInitialization(
    storeId: String?,
    storePassword: String?,
    val amount: Double,
    val currency: String?,
    tranId: String?,
    productCategory: String?,
    sdkType: String?,
)
