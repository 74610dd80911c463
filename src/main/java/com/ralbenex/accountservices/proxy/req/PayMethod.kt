/*
 * Integer payment-method codes, grouped in the companion of a source-retention annotation that
 * marks Int fields and parameters such as PurchaseReq.payMethod; MEIZU and HWPAY are deprecated.
 */
package com.ralbenex.accountservices.proxy.req

import kotlin.annotation.AnnotationRetention

/**
 * 支付方式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PayMethod {
    companion object {
        const val NONE = 0

        const val ALIPAY = 1

        const val WXPAY = 2

        const val ALISUB = 8

        const val Google = 9

        const val HUAWEIIAP = 7

        @Deprecated("魅族支付，已弃用")
        const val MEIZU = 6
        const val OPPO = 4
        const val VIVO = 5
        const val XIAOMIPAY = 3
        @Deprecated("华为钱包支付，已废弃，后续不再增加新的钱包支付方式，建议使用HUAWEIIAP")
        const val HWPAY = 10
    }

}
