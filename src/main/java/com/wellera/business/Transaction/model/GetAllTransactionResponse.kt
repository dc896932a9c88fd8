/*
 * Gson model of one page of transactions, holding the rows under "data" plus paging metadata such
 * as page numbers, row range, per-page size and links to neighbouring pages. The previous, next
 * and last page URLs are declared nullable.
 */
package com.wellera.business.Transaction.model

import com.google.gson.annotations.SerializedName

data class GetAllTransactionResponse(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("data")
    val transactions: List<com.wellera.business.Transaction.model.Transaction>,
    @SerializedName("first_page_url")
    val firstPageUrl: String,
    @SerializedName("from")
    val from: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("last_page_url")
    val lastPageUrl: String?,
    @SerializedName("next_page_url")
    val nextPageUrl: String?,
    @SerializedName("path")
    val path: String,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("prev_page_url")
    val prevPageUrl: String?,
    @SerializedName("to")
    val to: Int,
    @SerializedName("total")
    val total: Int
)
