/*
 * Parses the query part of a URL into a map from parameter names to values.
 */
package com.ralbenex.accountservices.net.utils

object UrlUtils {
    private fun TruncateUrlPage(strURL: String): String? {
        var strAllParam: String? = null
        var str = arrayOf<String>()
        val strTrimmed = strURL.trim()
        str = strTrimmed.split("[?]".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        if (strTrimmed.length > 1 && str.size > 1) {
            for (i in 1 until str.size) {
                strAllParam = str[i]
            }
        }
        return strAllParam
    }

    fun urlSplit(URL: String): Map<String, String> {
        var strUrlParam: String?
        val mapRequest: MutableMap<String, String> = HashMap()
        // With no query, the map comes back empty.
        strUrlParam = TruncateUrlPage(URL) ?: return mapRequest
        var arrSplit = arrayOf<String>()
        arrSplit = strUrlParam.split("[&]".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        for (strSplit in arrSplit) {
            var arrSplitEqual = arrayOf<String>()
            // "a=1&b&c=" gives a=1 with b and c empty, since the trailing empty piece of "c=" is
            // dropped. "x=1=2" keeps only "1", and a repeated name keeps its last value.
            arrSplitEqual = strSplit.split("[=]".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

            //解析出键值
            if (arrSplitEqual.size > 1) {
                //正确解析
                mapRequest[arrSplitEqual[0]] = arrSplitEqual[1]
            } else {
                if (arrSplitEqual.isNotEmpty() && arrSplitEqual[0] != "") {
                    //只有参数没有值
                    mapRequest[arrSplitEqual[0]] = ""
                }
            }
        }
        return mapRequest
    }

}
