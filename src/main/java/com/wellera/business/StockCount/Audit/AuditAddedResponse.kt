/*
 * Models a server reply to adding an audit, which carries the audit, its items, a message and a
 * status code.
 */
package com.wellera.business.StockCount.Audit

import com.google.gson.annotations.SerializedName

/**
 * When values are not supplied, the audit and items are null, the message is empty and the code is
 * 400.
 */
data class AuditAddedResponse(
    @SerializedName("Audit") val audit: Audit? = null,
   @SerializedName("Audit Items") val auditItems: List<AuditItem>? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("code") val code: Int = 400
)
