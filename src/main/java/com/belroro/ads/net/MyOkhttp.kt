/*
 * Sends a form POST with the app name, the channel and an optional version, and returns the
 * response body as text. It returns null when an input is missing or the call throws an
 * IOException.
 */
package com.belroro.ads.net

import android.util.Log
import java.io.IOException
import okhttp3.Cookie
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object MyOkhttp {

    var cookieStore = HashMap<String, List<Cookie>>()

    fun post(url: String?, appId: String?, cid: String?, ver: String?): String? {
        // A new client is built on each call, and cookieStore is not attached to it.
        val client = OkHttpClient()
        var formBody: FormBody? = null

        // Without both appId and cid no form is built, so no request is made and null is returned.
        formBody = if (appId != null && cid != null) {
            val builder = FormBody.Builder().add("appName", appId).add("channel", cid)
            // A null or blank version is left out, so a version of "  " sends only appName and
            // channel.
            if (ver != null && ver.isNotBlank()) {
                builder.add("version", ver)
            }
            builder.build()
        } else {
            null
        }
        var request: Request? = null
        if (url != null && formBody != null) {
            request = Request.Builder()
                .url(url)
                .post(formBody)
                .build()
        }

        var response: Response? = null
        try {
            response = request?.run {
                client.newCall(this).execute()
            }
            return response?.body?.string()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("test_", "post: error: IOException: " + e.message)
        }
        return null
    }

}
