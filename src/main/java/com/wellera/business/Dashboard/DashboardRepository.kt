/*
 * Wraps Webservice calls for the dashboard so that any thrown exception is printed and turned into
 * a null result, leaving callers to check for null instead of catching. verifySubscription also
 * maps each NetworkResponse outcome onto a ShopAddedResponse, so callers get a code and message
 * even when the call failed.
 */
package com.wellera.business.Dashboard

import com.haroldadmin.cnradapter.NetworkResponse
import com.wellera.business.DialogFragment.CampaignDialog.Campaign
import com.wellera.business.Shop.ShopAddedResponse
import com.wellera.business.WebService.Webservice
import com.wellera.business.WebServiceClient.WebServiceClient

class DashboardRepository {


    val client: Webservice = WebServiceClient.webservice

    suspend fun checkAppVersion(uid:String):VersionCheckResponse?{
        try{
            return client.checkAppVersion(uid)

        } catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    suspend fun getCampaign(uid:String,sid: Int):Campaign?{
        try{
            return client.getCampaign(uid,sid,null)

        } catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    suspend fun verifySubscription(uid:String,sid:String): ShopAddedResponse?{
        try{
            val response = client.verifySubscription(uid,sid)

            // Each branch returns, so after this when the method only goes on to return null if an
            // exception was thrown.
            when(response){
                is NetworkResponse.Success ->{
                    return response.body

                }
                is NetworkResponse.ServerError -> {

                    // Keeps the server's status code, and its message when the error body was
                    // parsed, or else a fixed fallback text.
                    return ShopAddedResponse(response.code, response.body?.message ?: "Could not connect with our server", null)
                }
                is NetworkResponse.NetworkError -> {

                    // Network and unknown errors carry no HTTP status, so 400 is used as the code.
                    return ShopAddedResponse(400, response.error?.message ?: "Could not connect with our server", null)
                }
                is NetworkResponse.UnknownError -> {

                    return ShopAddedResponse(400, response.error?.message ?: "Could not connect with our server", null)
                }
            }


        } catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }


}
