/*
 * Fetches training videos from the shared web service with the given token; any exception becomes
 * an empty list.
 */
package com.wellera.business.Setting.TrainingVideo

import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient

class TrainingRepository {

    var client: Webservice = WebServiceClient.webservice

    suspend fun getAllTrainingVideo(token: String): List<TrainingVideo> {

        return try {
            val response = client.getAllTrainingVideo(token)
            response
        } catch (e: Exception) {
            listOf()
        }
    }
}
