/*
 * Holds the account base URL, overridable by a system property.
 */
package com.ralbenex.accountservices.remote

object RemoteNet {
    @JvmStatic
    var baseUrl = System.getProperty("idphoto.accountBaseUrl") ?: "https://privacy.accounts.example";
}
