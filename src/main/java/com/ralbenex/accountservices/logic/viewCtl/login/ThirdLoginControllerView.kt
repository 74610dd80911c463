/*
 * Callbacks a screen implements so ThirdLoginController can show or hide the panel, add logos,
 * override them and start phone binding.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.ViewGroup

interface ThirdLoginControllerView {
    fun startBindPhone()
    fun getThirdPartLoginViewGroup(): ViewGroup?
    fun displayThirdPartLoginPanel()
    fun hideThirdPartLoginPanel()
    fun getWxLoginLogo(): Int?
    fun getHWLoginLogo(): Int?
    fun getQQLoginLogo(): Int?
    fun getXMLoginLogo(): Int?
}
