/*
 * Holds one user record that Gson fills from JSON, mapping the snake_case keys named in the
 * annotations onto the fields.
 */
package com.wellera.business.Login

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; keys missing
 * from the JSON then keep empty strings, -1 for id and 0 for nid_verified, while the nullable
 * fields can still hold null.
 */
data class User(
    @SerializedName("brand_name")
    var brandName: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("email")
    var email: String? = "",
    @SerializedName("id")
    var id: Int = -1,
    @SerializedName("logo_url")
    var logoUrl: String? = "",
    @SerializedName("mobile_number")
    var mobileNumber: String = "",
    @SerializedName("owner_name")
    var ownerName: String? = "",
    @SerializedName("tin")
    var tin: String? = "",
    @SerializedName("trade_license")
    var tradeLicense: String? = "",
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("website")
    var website: String? = "",
    @SerializedName("nid_verified")
    var nid_verified: Int? = 0,
    @SerializedName("nid_number")
    var nid_number: String? = "",
)
