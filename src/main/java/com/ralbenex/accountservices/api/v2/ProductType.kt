/*
 * Holds product kind codes, where the hundreds digit separates the kinds. 10xx is consumable, with
 * 1002 reserved for members, 11xx is subscription and 12xx is non-consumable.
 */
package com.ralbenex.accountservices.api.v2

@Retention(AnnotationRetention.SOURCE)
annotation class ProductType {
    companion object {
        /**
         * 消耗性
         */
        const val CONSUME = 1001

        /**
         * 消耗性会员专用
         */
        const val CONSUME_MEMBER = 1002

        /**
         * 订阅
         */
        const val SUBSCRIPTION = 1101


        /**
         * 非消耗性
         */
        const val NON_CONSUME = 1201
    }
}
