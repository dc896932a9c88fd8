package com.wellera.business.WebServiceClient

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.wellera.business.WebService.Webservice
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app, built on first use. Its base URL is the Java system property
 * "backend.url" (it must end with "/").
 */
object WebServiceClient {
    @JvmField
    val webservice: Webservice = Retrofit.Builder()
        .baseUrl(System.getProperty("backend.url", "http://127.0.0.1:8080/"))
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .build()
        .create(Webservice::class.java)

    fun getWebservice(): Webservice = webservice
}
