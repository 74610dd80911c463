/*
 * Exposes connectivity as a cold Flow of booleans. Each collector first gets the current state
 * from ConnectedCompat, then true or false as networks matching the request become available or
 * are lost. The callback is registered per collector and unregistered when its collection ends.
 */
package com.ralbenex.utils.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkMonitor(private val connectivityManager: ConnectivityManager) {
    /**
     * 网络状态监听器
     */
    val isConnected: Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
                super.onLost(network)
            }
        }
        // All listed capabilities must be present, while the transport types are alternatives, so
        // either Wi-Fi or cellular qualifies.
        val networkRequest = NetworkRequest.Builder().apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)// 有互联网连接
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)// 连接已核验过了
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI) // 连接到 WiFi
            addTransportType(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) //连接到移动网络
        }.build()
        // Sent before registering, so this snapshot comes ahead of any callback events.
        trySend(ConnectedCompat.isConnected(connectivityManager))
        connectivityManager.registerNetworkCallback(networkRequest, callback)
        // Keeps the flow open until the collector cancels, then releases the callback.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
}
