/*
 * Checks phone numbers and email addresses against fixed regular expressions, where the whole
 * string has to match.
 */
package com.ralbenex.accountservices.logic.util

object AccountVerifyTool {
    fun validatePhoneNumber(phoneNumber: String): Boolean {
        val regex = Regex("^1[3-9]\\d{9}$")
        return regex.matches(phoneNumber)
    }

    fun validateEmailAddress(email: String): Boolean {
        val regex = Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
        return regex.matches(email)
    }
}
