/*
 * An Activity extension that opens the configured bind-phone screen in a single call.
 */
@file:JvmName("BindMobileKt")

package com.ralbenex.accountservices.logic

import android.app.Activity

/**
 * 给Activity添加一个扩展方法
 */
fun Activity.startBindMobileActivity(isBindAndLogin: Boolean) {
    startActivity(BindMobile.getInstance().getStartBindMobileIntent(this, isBindAndLogin))
}
