/*
 * Holds one page of a message listing as parsed by Gson: the messages in data plus paging fields
 * such as current and last page numbers, per-page count, the from/to item range, total and page
 * URLs.
 */
package com.wellera.business.OnlineShop.Messages.MessageDetails

import com.google.gson.annotations.SerializedName

data class GetAllMessageResponse(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("data")
    val `data`: List<Message>,
    @SerializedName("first_page_url")
    val firstPageUrl: String,
    @SerializedName("from")
    val from: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("last_page_url")
    val lastPageUrl: String,
    @SerializedName("next_page_url")
    val nextPageUrl: Any,
    @SerializedName("path")
    val path: String,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("prev_page_url")
    val prevPageUrl: Any,
    @SerializedName("to")
    val to: Int,
    @SerializedName("total")
    val total: Int
)
