/*
 * Optional hooks that BaseMemActivity registers on its MemViewController. They let a screen adjust
 * the product request, transform the product list, take over list display, or claim item clicks.
 * Every default passes the data through unchanged or returns false.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import android.view.View
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductInfoReq
import com.chad.library.adapter.base.BaseQuickAdapter

interface ProductInfoReqAdapterUpdate {

    // update 更新
    fun updateProductInfoReq(req: ProductInfoReq) {
    }

    // 策略方法，用于更新数据
    fun updateProductData(list: List<ProductDataV2>): List<ProductDataV2> {
        return list
    }

    // 拦截器，用于在外部消费后处理参数进行内部处理
    fun proxyUpdateProductDataUI(productData: List<ProductDataV2>?): Boolean {
        return false
    }

    // 拦截商品列表的点击事件
    fun interceptAdapterItemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
        item: ProductDataV2?
    ): Boolean {
        // The item parameter is nullable, so overrides must handle a position that has no product.
        return false
    }

}
