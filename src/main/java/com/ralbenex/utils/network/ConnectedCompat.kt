/*
 * Reports whether the active network offers internet access, routing the check through a per-API
 * implementation held in impl.
 */
package com.ralbenex.utils.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

object ConnectedCompat {

    fun isConnected(connectivityManager: ConnectivityManager) = impl.isConnected(connectivityManager)

    /**
     * The implementation of each API level and its proxy
     */
    private val impl : ConnectedCompatImpl = MarshMallowImpl

    interface ConnectedCompatImpl {
        fun isConnected(connectivityManager: ConnectivityManager) : Boolean
    }

    /**
     * Returns false when there is no active network or no capabilities for it. The internet
     * capability alone does not mean the connection has been validated.
     */
    object MarshMallowImpl : ConnectedCompatImpl {
        override fun isConnected(connectivityManager: ConnectivityManager): Boolean {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            return connectivityManager.getNetworkCapabilities(activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }
    }

}
