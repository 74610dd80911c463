/*
 * Gives a view-binding activity a lazily built MemViewController and activity-scoped account and
 * purchase view models. The activity passes itself as both the view provider and the
 * product-request hook, and initUi registers the hook before calling init.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.logic.viewmodel.PurchaseViewModel
import com.ralbenex.commonbase.base.act.BaseVBActivity

abstract class BaseMemActivity<T : ViewBinding> : BaseVBActivity<T>(), GetMemView,
    ProductInfoReqAdapterUpdate {

    private val purchaseViewModel by viewModels<PurchaseViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()

    /**
     * Built on first access, so createProductAdapter is called only once and must be ready by the
     * time initUi runs.
     */
    val memCtl: MemViewController by lazy { MemViewController(this,createProductAdapter(),accountViewModel,purchaseViewModel) }

    abstract fun createProductAdapter(): BaseProductAdapter

    override fun initUi() {
        memCtl.setProductInfoReqUpdate(this)
        memCtl.init(this)
    }

}
