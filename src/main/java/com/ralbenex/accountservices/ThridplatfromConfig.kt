/*
 * Accessors for one platform's credentials; in ThirdPartyConfigManager, fields a platform lacks
 * return empty strings.
 */
package com.ralbenex.accountservices

interface ThridplatfromConfig {


    fun getAppID(): String

    fun getAppKey(): String

    fun getAppSecret(): String

    fun getCpID(): String
}
