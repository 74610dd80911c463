/*
 * Optional login icon resources; a null return makes AliLoginController use its bundled icon.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

interface CustomIconRetriever {
    fun getHWIcon() : Int?
    fun getXMIcon() : Int?
    fun getQQIcon() : Int?
    fun getWXIcon() : Int?

}
