/*
 * Holds the product id, name, titles and price of one purchasable item.
 */
package com.melbeno.idphoto.bean

data class SinglePurchaseInfo(
    val productId: String,
    val productName: String,
    val title: String,
    val titleInfo: String,
    val price: Double,
)
