/*
 * Plugs the views of BgasActivityMemBinding into the hooks that BaseMemActivity declares, so the
 * base class can drive the screen with this layout. Each getter reads the binding held by the base
 * class on every call rather than caching views. The class keeps no state of its own and adds
 * nothing to onCreate or initUi beyond the base calls.
 */
package com.ralbenex.accountservices.ui.mem

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasActivityMemBinding
import com.ralbenex.accountservices.ui.mem.adapter.ProductAdapter
import com.google.android.material.button.MaterialButton

class MemActivity : BaseMemActivity<BgasActivityMemBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createProductAdapter(): BaseProductAdapter {
        // Seeds the adapter with four default-constructed ProductDataV2 items, so changing the 4
        // changes how many items it starts with.
        return ProductAdapter(this, List(4) { ProductDataV2()})
    }

    override fun getStatusBarColor(): Int {
        // Returns a colour resource id, not a resolved colour value, unlike ProductAdapter, which
        // resolves its colours through ContextCompat.
        return R.color.bgas_mem_bg
    }

    override fun initUi() {
        super.initUi()

    }

    override fun getProductItem(): RecyclerView = binding.bgasRvProduct

    override fun getBackView(): ImageView = binding.bgasBtnBack

    override fun getLinerLayoutCheckProtocol(): LinearLayout = binding.bgasLlCheckProtocol

    override fun getAgreementCheckBox(): CheckBox = binding.cbProtocol

    override fun getTvProtocol(): TextView = binding.bgasTvPaymentProtocol

    override fun getTvMemServiceDesc(): TextView = binding.bgasTvMemServiceDesc

    override fun getTvSubInstructions(): TextView = binding.bgasTvSubInstructions

    override fun getPayButton(): MaterialButton = binding.bgasBtnPay

    override fun getProductDesc(): TextView = binding.bgasTvDesc

    /**
     * Declared as a property with a getter, so binding is read again on each access.
     */
    override val restoreVipView: TextView get() = binding.bgasTvRestoreMem
}
