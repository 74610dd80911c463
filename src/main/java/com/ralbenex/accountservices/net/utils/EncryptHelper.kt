/*
 * Symmetric DES in CBC mode with PKCS5 padding, keyed and initialised from the strKey and strParam
 * byte arrays. It turns UTF-8 text into an uppercase hex string through StringHelper, and turns
 * that hex back into text. Null or empty input yields null in both directions.
 */
package com.ralbenex.accountservices.net.utils

import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

object EncryptHelper {
    private val strKey = byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)
    private val strParam = byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)

    fun desEncrypt(str: String?): String? {
        if (str == null || str.isEmpty()) {
            return null
        }
        val cryptoCipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        val desKeySpec = DESKeySpec(strKey)
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val secretKey = keyFactory.generateSecret(desKeySpec)
        val paramSpec = IvParameterSpec(strParam)
        cryptoCipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec)
        // Padding rounds up to whole 8-byte blocks, so a 5-byte string becomes 8 bytes, which is
        // 16 hex characters.
        val bytes = cryptoCipher.doFinal(str.toByteArray(Charset.forName("UTF-8")))

        return com.ralbenex.accountservices.net.utils.StringHelper.toHexString(bytes).uppercase(Locale.getDefault())
    }

    @Throws(java.lang.Exception::class)
    fun desDecrypt(str: String?): String? {
        if (str == null || str.isEmpty()) {
            return null
        }
        val byteArray = com.ralbenex.accountservices.net.utils.StringHelper.fromHexString(str)
        val cryptoCipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        val desKeySpec = DESKeySpec(strKey)
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val secretKey = keyFactory.generateSecret(desKeySpec)
        val paramSpec = IvParameterSpec(strParam)
        cryptoCipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec)
        // Hex not produced by desEncrypt normally fails the padding check here and throws. The
        // result is decoded as UTF-8, the charset desEncrypt encodes with.
        val bytes = cryptoCipher.doFinal(byteArray)
        return String(bytes)
    }

}
