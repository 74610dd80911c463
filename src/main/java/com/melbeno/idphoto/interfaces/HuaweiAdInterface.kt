/*
 * Declares one call that initialises the Huawei ad SDK with a Context.
 */
package com.melbeno.idphoto.interfaces

import android.content.Context

interface HuaweiAdInterface {

    /**
     * 初始化华为广告sdk
     */
    fun initHuaweiAd(context: Context)
}
