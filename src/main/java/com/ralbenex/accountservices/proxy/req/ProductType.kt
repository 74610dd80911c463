/*
 * Integer product-type codes; both request classes default to SUBSCRIPTION, consumable factories
 * set CONSUMABLES.
 */
package com.ralbenex.accountservices.proxy.req

import kotlin.annotation.AnnotationRetention

/**
 * 商品类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ProductType {
    companion object {
        const val CONSUMABLES = 0

        const val NON_CONSUMABLES = 1

        const val SUBSCRIPTION = 2
    }

}
