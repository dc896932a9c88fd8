/*
 * Holds one seller's payout and verification record as Gson decodes it, each property bound to the
 * snake_case JSON key named in its @SerializedName annotation; SellerResponse carries it as its
 * nullable seller field.
 */
package com.wellera.business.Wallet

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashCode and copy cover all eighteen properties, and a property can
 * be renamed without changing the JSON it reads, since the annotation fixes the key.
 */
data class Seller(
    @SerializedName("account_type") val accountType: String?,
    @SerializedName("admin_to_pay") val adminToPay: Int,
    @SerializedName("bank_acc_name") val bankAccName: String?,
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("bank_payment_status") val bankPaymentStatus: Int,
    @SerializedName("bank_routing_no") val bankRoutingNo: String?,
    @SerializedName("bkash") val bkash: String?,
    @SerializedName("cash_on_delivery_status") val cashOnDeliveryStatus: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("digital_payout") val digitalPayout: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("nagad") val nagad: String?,
    @SerializedName("rocket") val rocket: String?,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("verification_info") val verificationInfo: String?,
    @SerializedName("verification_status") val verificationStatus: Int
)
