/*
 * Integer codes for payment channels, with each channel's kind given by its doc comment. Values
 * run 1–6 and then 10–16, plus 21, which is marked @Deprecated. The deprecation note says that the
 * Huawei checkout works like Alipay payment, and that Huawei pay and Huawei subscription belong to
 * the Huawei IAP system.
 */
package com.ralbenex.accountservices.api.v2

@Retention(AnnotationRetention.SOURCE)
annotation class PayType {
    /**
     * Declaration order is not numeric order: HUAWEI_SUB (11) follows the deprecated 21. Both
     * Huawei pay entries share one doc comment, so only their values tell them apart.
     */
    companion object {
        /**
         * 支付宝
         */
        const val ALIPAY_PAY = 1

        /**
         * 微信
         */
        const val WECHAT_PAY = 2

        /**
         * 小米
         */
        const val XIAOMI_PAY = 3

        /**
         * vivo
         */
        const val VIVO_PAY = 4

        /**
         * OPPO
         */
        const val OPPO_PAY = 5

        /**
         * 魅族
         */
        const val MEIZU_PAY = 6

        /**
         * 华为
         */
        const val HUAWEI_PAY = 10

        /**
         * 华为
         */
        @Deprecated("已废弃，因为华为收银台是类似支付宝支付，华为支付和华为订阅是针对华为IAP系统的")
        const val HUAWEI_PAY_1 = 21


        /**
         * 华为订阅
         */
        const val HUAWEI_SUB = 11

        /**
         * 支付宝订阅
         */
        const val ALI_SUB = 12

        /**
         * 谷歌
         */
        const val GOOGLE_PAY = 13

        /**
         * 谷歌订阅
         */
        const val GOOGLE_SUB = 14

        /**
         * stripe卡支付
         */
        const val STRIPE_CARD_PAY = 15

        /**
         * 小米订阅
         */
        const val XIAOMI_SUB = 16

    }
}
