/*
 * Wraps the category web call and turns any failure into a null result.
 */
package com.wellera.business.Category

import com.wellera.business.WebServiceClient.WebServiceClient

class CategoryRepository {
    /**
     * The web service client is fetched once when the repository is created and shared by its
     * calls.
     */
    val client = WebServiceClient.getWebservice()
    suspend fun addCategory(
        token: String,
        cid: Int,
        name: String
    ): CategoryAddedResponse? {
        try {
            return client.addCategory(token, cid, name)
        } catch (e: Exception) {
            return null

        }
    }

}
