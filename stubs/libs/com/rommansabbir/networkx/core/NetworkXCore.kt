// Stand-in for NetworkX (not served here): answers whether the device has a connected network, from ConnectivityManager.
package com.rommansabbir.networkx.core

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.rommansabbir.networkx.strategy.NetworkXObservingStrategy

class NetworkX internal constructor(private val connectivity: ConnectivityManager) {
    @Suppress("DEPRECATION")
    fun isInternetConnected() = connectivity.activeNetworkInfo?.isConnected == true
}

object NetworkXCore {
    @get:JvmName("networkX")
    lateinit var networkX: NetworkX
        private set

    fun init(application: Application, strategy: NetworkXObservingStrategy) {
        networkX = NetworkX(application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }

    fun getNetworkX() = networkX
}
