/*
 * Membership purchase screen that supplies the views BaseMemActivity asks for and adds its own
 * setup on top. onCreate lets the base class run first, then picks the background and which
 * agreement links are visible, then wires the click handlers. The links open agreement screens,
 * and a purchase-result callback reports each outcome to analytics together with the selected
 * product id. The product list starts as four blank ProductDataV2 entries held by VipChinaAdapter.
 */
package com.melbeno.idphoto.ui.vip

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ActivityChinaVipBinding
import com.melbeno.idphoto.ui.fragment.IdPhotoPurchaseAgreementActivity
import com.melbeno.idphoto.ui.mine.UserAgreeActivity
import com.ralsato.common_utils.AppConfig

class VipChinaActivity : BaseMemActivity<ActivityChinaVipBinding>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            // When Chinese is not shown, the English background replaces the image set in the
            // layout; otherwise the layout's image stays.
            if (!BaseApp.isShowChinese){
                imageView3.background = getDrawable(R.drawable.ic_vip_bg2_en)
            }
            //华为渠道隐藏协议入口，只显示订阅说明
            if (AppConfig.isHuaweiChannel) {
                // Exactly one group is visible at a time: either tv4, the view returned as the
                // subscription instructions, or the tv1 to tv3 agreement links.
                tv4.visibility = android.view.View.VISIBLE
                tv1.visibility = android.view.View.GONE
                tv2.visibility = android.view.View.GONE
                tv3.visibility = android.view.View.GONE
            } else {
                tv4.visibility = android.view.View.GONE
                tv1.visibility = android.view.View.VISIBLE
                tv2.visibility = android.view.View.VISIBLE
                tv3.visibility = android.view.View.VISIBLE
            }

        }

        // Runs after the visibility setup, and attaches handlers to tv1 to tv3 even when those
        // views are hidden.
        initClick()
    }

    //初始化点击事件
    private fun initClick() {
        // The purchase callback registered at the end reads the selected product only when a
        // result arrives, and nothing is logged while googleAnalyticsInterface is null.
        binding.apply {
            tv1.setOnClickListener {
                startActivity(
                    Intent(
                        this@VipChinaActivity,
                        IdPhotoPurchaseAgreementActivity::class.java
                    )
                )
            }

            // tv2 and tv3 open the same screen and differ only in the IS_USER_AGREE extra, false
            // here and true for tv3.
            tv2.setOnClickListener {
                startActivity(
                    Intent(
                        this@VipChinaActivity,
                        UserAgreeActivity::class.java
                    ).putExtra("IS_USER_AGREE", false)
                )
            }

            tv3.setOnClickListener {
                startActivity(
                    Intent(
                        this@VipChinaActivity,
                        UserAgreeActivity::class.java
                    ).putExtra("IS_USER_AGREE", true)
                )
            }
            //Google 埋点
            memCtl.setPurchaseResultCallback { purchaseResult ->
                BaseApp.googleAnalyticsInterface?.logEvent(memCtl.getSelectProduct()?.productId, purchaseResult.msg)
            }
        }
    }

    override fun createProductAdapter(): BaseProductAdapter {
        val productList = mutableListOf<ProductDataV2>()
        // Four blank items fix the list's size up front; their content is not filled in here.
        for (i in 0..3) {
            productList.add(ProductDataV2())
        }
        return VipChinaAdapter(this, productList)
    }

    override fun getAgreementCheckBox(): CheckBox {
        return binding.checkBox
    }

    override fun getBackView(): View {
        return binding.ivReturn
    }

    override fun getLinerLayoutCheckProtocol(): LinearLayout {
        return binding.linearSub
    }

    override fun getPayButton(): TextView {
        return binding.btPay
    }

    override fun getProductDesc(): TextView {
        return findViewById(R.id.tv_product_desc)
    }

    override fun getProductItem(): RecyclerView {
        return binding.rvMain
    }

    override fun getTvMemServiceDesc(): TextView {
        return binding.tvMemServiceDesc
    }

    override fun getTvProtocol(): TextView {
        return binding.textSubscribe
    }

    override fun getTvSubInstructions(): TextView {
        // tv4 doubles as the subscription-instructions view, the only link group left visible on
        // the Huawei channel.
        return binding.tv4
    }


}
