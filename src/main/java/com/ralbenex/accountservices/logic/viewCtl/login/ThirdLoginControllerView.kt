package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.ViewGroup

interface ThirdLoginControllerView {
    fun startBindPhone()
    val thirdPartLoginViewGroup: ViewGroup?
    fun displayThirdPartLoginPanel()
    fun hideThirdPartLoginPanel()
    /**
     * A null logo falls back to the built-in icon for that platform.
     */
    val wxLoginLogo:Int?
    val HWLoginLogo:Int?
    val QQLoginLogo:Int?
    val XMLoginLogo:Int?
}
