package com.ralsato.common_utils.net

import android.content.Context
import android.net.ConnectivityManager
import com.ralbenex.utils.network.ConnectedCompat
import com.ralsato.common_utils.BaseApp

/**
 * 网络状态
 */
object NetWorkUtils {

    /**
     * True when the active network reports internet access (see [ConnectedCompat]); false with no
     * active network.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val cm = BaseApp.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return ConnectedCompat.isConnected(cm)
    }
}
