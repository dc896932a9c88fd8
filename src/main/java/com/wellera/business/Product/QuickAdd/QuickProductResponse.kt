package com.wellera.business.Product.QuickAdd

import com.google.gson.annotations.SerializedName

/**
 *
 * Entity that represents a paginated page of default products
 *
 *
 * @param currentPage the page number of [data] this list is currently displaying.
 * @param from first index of [data],
 * @param lastPage  last page number
 * @param lastPageUrl url to load the last page of default products
 * @param nextPageUrl  url to load next page of default product
 * @param perPage  items need to fill each page from the list
 * @param prevPageUrl  url to load previous page of default products
 * @param to  last index of [data]
 * @param total total items in the default product list
 */
data class QuickProductResponse(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("data")
    val data: List<DefaultProduct>,
    @SerializedName("first_page_url")
    val firstPageUrl: String,
    @SerializedName("from")
    val from: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("last_page_url")
    val lastPageUrl: String,
    @SerializedName("next_page_url")
    val nextPageUrl: String,
    @SerializedName("path")
    val path: String,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("prev_page_url")
    val prevPageUrl: String,
    @SerializedName("to")
    val to: Int,
    @SerializedName("total")
    val total: Int
)
