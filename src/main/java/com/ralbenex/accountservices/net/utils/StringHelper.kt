/*
 * Converts between byte arrays and hex text for the encryption helper, and also gives a
 * per-character hex dump of a string.
 */
package com.ralbenex.accountservices.net.utils

import java.util.Locale

object StringHelper {
    /**
     * @param bArray 需要转换的byte数组
     * @return 转换后的Hex字符串
     * @Summary 将byte转换为字符串
     */
    @JvmStatic
    fun toHexString(bArray: ByteArray): String {
        val sb = StringBuffer(bArray.size)
        var sTemp: String
        for (b in bArray) {
            //&0xFF 作用是，如果是负数，则转换为正数
            sTemp = Integer.toHexString(0xFF and b.toInt())
            if (sTemp.length < 2) {
                sb.append(0)
            }
            sb.append(sTemp.uppercase(Locale.getDefault()))
        }
        return sb.toString()
    }

    /**
     * @param s 字符串
     * @return 转换后的十六进制字符串
     * @Summary 字符串转十六进制
     */
    fun stringToHexString(s: String): String {
        var str: String = ""
        for (i in s.indices) {
            val ch: Int = s[i].code
            // Digits are lowercase and not padded, so "A" gives "41" and a tab gives "9".
            val s4 = Integer.toHexString(ch)
            str += s4
        }
        return str
    }

    /**
     * @param data 转换后的十六进制字符串
     * @return 需要转换的字节数组
     * @Summary 字符串转字节数组
     */
    @JvmStatic
    fun fromHexString(data: String): ByteArray {
        var dataLen = data.length
        val m = data.length / 2
        val res = ByteArray(m)
        for (i in 0 until dataLen step 2) {
            // Reads two characters per byte, high nibble first, so "1F" gives 31. A pair with a
            // non-hex digit is skipped, which leaves that byte as 0.
            val h: Int = data[i].digitToIntOrNull(16) ?: continue
            val l: Int = data[i + 1].digitToIntOrNull(16) ?: continue
            res[i / 2] = ((h shl 4) + l).toByte()
        }
        return res
    }

}
