/*
 * Integer payment-channel codes for product and purchase requests; every value is a distinct power
 * of two.
 */
package com.ralbenex.accountservices.proxy.req

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ProductsClass {
    companion object {
        const val normal = 2

        const val NONE = 1

        //华为支付
        const val Huawei = 16

        //小米支付
        const val XiaoMi = 4

        //Oppo支付
        const val Oppo = 8

        //支付宝委托扣款
        const val AliSub = 32

        //谷歌支付
        const val Google = 64
    }

}
