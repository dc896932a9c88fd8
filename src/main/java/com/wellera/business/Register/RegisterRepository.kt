/*
 * Calls the registration web service and turns every NetworkResponse outcome into a LoginResponse,
 * so callers read a code and message instead of branching on the response type.
 */
package com.wellera.business.Register

import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.Login.LoginResponse
import com.wellera.business.Login.User
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient

class RegisterRepository {
    var client: Webservice = WebServiceClient.getWebservice()
    suspend fun register(
            password: String, brand_name: String,
            owner_name: String,
            mobile: String,
            website: String,
            email: String,
            tin: String,
            trade_license: String
    ): LoginResponse {
        // The password value fills two arguments of the web call.
        val apiResponse =
                client.register(password, password, brand_name, owner_name, mobile, website, email, tin, trade_license)
        return when (apiResponse) {
            is NetworkResponse.Success -> {
                apiResponse.body // LoginResponse
            }
            is NetworkResponse.ServerError -> {
                // Server errors keep the HTTP code and use the error body's message when present,
                // otherwise a fixed connection text.
                LoginResponse(
                        "",
                        apiResponse.code,
                        apiResponse.body?.message ?: "Could not connect with our server",
                        User()
                )
            }
            is NetworkResponse.NetworkError -> {
                // Network and unknown errors carry no HTTP code, so they are reported as 400 with
                // the exception's message or the same fallback text, a blank first field and an
                // empty User.
                LoginResponse("", 400, apiResponse.error?.localizedMessage ?: "Could not connect with our server", User())
            }
            is NetworkResponse.UnknownError -> {
                LoginResponse("", 400, apiResponse.error?.localizedMessage ?: "Could not connect with our server", User())
            }
        }
    }
}
