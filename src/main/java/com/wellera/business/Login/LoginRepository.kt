/*
 * Turns the login web call into a LoginResponse for every outcome, so callers never handle
 * NetworkResponse themselves.
 */
package com.wellera.business.Login

import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient

class LoginRepository {
    var client: Webservice = WebServiceClient.webservice

    /**
     * Like RegisterRepository.register: every outcome becomes a LoginResponse, failures with an
     * empty token and a blank User.
     */
    suspend fun login(email: String, password: String): LoginResponse {
        // A success passes the server body through with its own code. A server error keeps the
        // HTTP code and the body's message when there is one. Network and unknown errors get code
        // 400 and the exception's message, or a fixed text when that is null.
        return when (val response = client.login(email, password)) {
            is NetworkResponse.Success -> response.body
            is NetworkResponse.ServerError ->
                LoginResponse("", response.code, response.body?.message ?: "Could not connect with our server", User())
            is NetworkResponse.NetworkError ->
                LoginResponse("", 400, response.error?.localizedMessage ?: "Could not connect with our server", User())
            is NetworkResponse.UnknownError ->
                LoginResponse("", 400, response.error?.localizedMessage ?: "Could not connect with our server", User())
        }
    }
}
