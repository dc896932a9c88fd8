/*
 * Wraps the shared client's OTP and PIN-reset calls in suspend functions that catch exceptions
 * instead of throwing them. verify and sendForgetPasswordOTP unwrap a NetworkResponse and turn
 * server, network and unknown errors into a response object that carries a code and a message. The
 * other three return the client's result directly, so only thrown exceptions are handled there.
 */
package com.wellera.business.OTP

import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.Login.LoginResponse
import com.wellera.business.Login.User
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.ErrorResponse
import com.wellera.business.WebServiceClient.WebServiceClient

class OTPRepository {
    /**
     * A public var, so callers can replace the client before calling any method.
     */
    var client: Webservice = WebServiceClient.webservice

    /**
     * Never returns null: every failure becomes a LoginResponse with an empty first field, a code,
     * a message and an empty User.
     */
    suspend fun verify(token: String, code: String): LoginResponse {
        return try {
            when (val response: NetworkResponse<LoginResponse, ErrorResponse> = client.verifyOTP(token, code)) {
                is NetworkResponse.Success -> response.body
                is NetworkResponse.ServerError -> {
                    // Keeps the server's status code. For example, a 401 whose error body says
                    // "Wrong code" yields code 401 and that message, or the fixed fallback text if
                    // the body is null.
                    LoginResponse("", response.code, response.body?.message ?: "Could not connect with our server", User())
                }
                is NetworkResponse.NetworkError -> {
                    // A network failure has no HTTP status, so the code is set to 400.
                    LoginResponse("", 400, response.error?.localizedMessage
                            ?: "Could not connect with our server", User())
                }
                is NetworkResponse.UnknownError -> {
                    LoginResponse("", 400, response.error?.localizedMessage
                            ?: "Could not connect with our server", User())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoginResponse("", 400, e.localizedMessage ?: "Could not connect with our server", User())
        }
    }

    suspend fun sendForgetPasswordOTP(mobile: String): VerifyForgotPINResponse? {
        return try {
            when (val response: NetworkResponse<VerifyForgotPINResponse, ErrorResponse> = client.sendForgetPasswordOTP(mobile)) {
                is NetworkResponse.Success -> response.body
                is NetworkResponse.ServerError -> {
                    VerifyForgotPINResponse(response.code, response.body?.message ?: "Could not connect with our server")
                }
                is NetworkResponse.NetworkError -> {
                    VerifyForgotPINResponse(400, response.error?.localizedMessage
                            ?: "Could not connect with our server")
                }
                is NetworkResponse.UnknownError -> {
                    VerifyForgotPINResponse(400, response.error?.localizedMessage
                            ?: "Could not connect with our server")
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Unlike verify, a thrown exception gives null here, so callers must handle both null
            // and an error response.
            null
        }
    }

    suspend fun resend(token: String, mobile: String): OTPResend? {
        return try {
            client.resendOTP(token, mobile)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the client's result unchanged, and gives null only if the call throws.
     */
    suspend fun verifyForgotPIN(mobile: String, code: String): VerifyForgotPINResponse? {
        return try {
            client.verifyForgotPIN(mobile, code, "MANUAL")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Sets the new PIN for a verified code; any exception gives null.
     */
    suspend fun resetPIN(mobile: String, code: String, pin: String): VerifyForgotPINResponse? {
        return try {
            client.resetPIN(mobile, code, pin)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }
}
