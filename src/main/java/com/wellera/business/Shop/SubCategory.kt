/*
 * Holds a subcategory read from JSON, with Gson mapping fields through the SerializedName keys.
 */
package com.wellera.business.Shop

import com.google.gson.annotations.SerializedName

/**
 * Only name is required when constructing in Kotlin; the ids default to -1 and other fields to
 * null.
 */
data class SubCategory(
    @SerializedName("category_id")
    val categoryId: Int = -1,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("name")
    val name: String,
    @SerializedName("bn_name")
    val bn_name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
