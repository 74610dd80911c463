/*
 * Runs a discount offer screen on top of BaseMemActivity, which reaches this layout's views
 * through the getter overrides near the end. initUi starts a countdown coroutine, shows the
 * discount values from UninstallMenuDiscount and draws any stored discount product at once.
 * updateProductInfoReq makes the product request fresh and limits it to the discount product id.
 * proxyUpdateProductDataUI sends a single returned product to updateUIByProductData, which stores
 * it in productDataV2, where memCtl's getSelectProduct supplier reads it.
 */
package com.ralbenex.accountservices.ui.mem.uninstall

import android.graphics.Color
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.UninstallMenuDiscount
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductInfoReq
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasActivityUninstallMenuBinding
import com.ralbenex.accountservices.ui.mem.adapter.ProductAdapter
import com.ralbenex.commonbase.utils.getHtmlSpanned
import com.google.android.material.button.MaterialButton
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UninstallMenuDiscountActivity : BaseMemActivity<BgasActivityUninstallMenuBinding>() {
    /**
     * The adapter starts with four default-constructed ProductDataV2 entries.
     */
    override fun createProductAdapter(): BaseProductAdapter =
        ProductAdapter(this, mutableListOf<ProductDataV2>().apply {
            repeat(4) {
                add(ProductDataV2())
            }
        })
    /**
     * Sets full-screen mode with a transparent status bar and dark status icons, then returns
     * true.
     */
    override fun customImmersionBar(immersionBar: ImmersionBar): Boolean {
        immersionBar.apply {
            fullScreen(true)
            transparentStatusBar()
            statusBarDarkFont(true)
        }
        return true
    }

    override fun initUi() {
        super.initUi()
        // The lambda reads productDataV2 each time it is called, so it yields null until
        // updateUIByProductData has stored a product.
        memCtl.getSelectProduct = {
            productDataV2
        }
        val showDiscountTime = UninstallMenuDiscount.getShowDiscountTime()
        // Ticks the discount countdown once per second until it runs out
        lifecycleScope.launch {
            // Example: shown at 10:00:00.000 with a countdown of 3,600,000 ms, the offer ends at
            // 11:00:00.000.
            val endTimeMillis: Long =
                showDiscountTime + UninstallMenuDiscount.countdown
            while (isActive) {
                val currentTimeMillis: Long = System.currentTimeMillis()
                val timeRemaining: Long =
                    endTimeMillis - currentTimeMillis
                // If the offer has ended, even before the screen opened, all three fields show 00
                // and the loop stops.
                if (timeRemaining <= 0) {
                    withContext(Dispatchers.Main) {
                        binding.bgasTvCountdownHour.text ="00"
                        binding.bgasTvCountdownMinutes.text =   "00"
                        binding.bgasTvCountdownSeconds.text =   "00"
                    }
                    break
                }
                // Example: 3,725,000 ms left gives 1 hour, then 125,000 ms gives 2 minutes, then 5
                // seconds, shown as 01:02:05. Hours are not wrapped at 24.
                val hours: Int = (timeRemaining / (1000 * 60 * 60)).toInt()
                val minutes: Int = (timeRemaining % (1000 * 60 * 60) / (1000 * 60)).toInt()
                val seconds: Int = (timeRemaining % (1000 * 60) / 1000).toInt()
                withContext(Dispatchers.Main) {
                    binding.bgasTvCountdownHour.text =   "%02d".format(hours)
                    binding.bgasTvCountdownMinutes.text =   "%02d".format(minutes)
                    binding.bgasTvCountdownSeconds.text =   "%02d".format(seconds)

                }
                // Waits only until the next whole wall-clock second. At ...1234 ms the delay is
                // 766 ms, so updates stay in step with second boundaries.
                delay(1000L - (currentTimeMillis % 1000L))
            }
        }
        val uninstallMenuDiscountPoint = UninstallMenuDiscount.getUninstallMenuDiscountPoint()
        binding.bgasDiscountPoint.text = "${uninstallMenuDiscountPoint}"
        // The format argument is the point value times ten, truncated to Int, so 8.5 becomes 85.
        binding.bgasTvContent2.text = String.format(getString(R.string.bgas_uninstall_menu_discount_content_discount) , (uninstallMenuDiscountPoint *10).toInt())

        // A stored discount product is drawn at once, without waiting for the product request.
        UninstallMenuDiscount.getCurrentDiscountProductData()?.let {
            updateUIByProductData(it)
        }

    }

    override fun updateProductInfoReq(req: ProductInfoReq) {
        super.updateProductInfoReq(req)
        // Turns off locally preloaded data and caching, so the product data comes from a fresh
        // request.
        req.setPreUseLocalData(false)
        req.setNotCache(true)
        val uninstallMenuDiscountProductId = UninstallMenuDiscount.getUninstallMenuDiscountProductId()
        // The request is limited to the discount product only when its id is non-blank. Otherwise
        // the ids from super stay in place.
        if (!uninstallMenuDiscountProductId.isNullOrBlank()) {
            req.setReqProductIDs(mutableListOf(UninstallMenuDiscount.getUninstallMenuDiscountProductId()!!))
        }
    }



    override fun proxyUpdateProductDataUI(productData: List<ProductDataV2>?): Boolean {
        // Exactly one product is drawn here and the method returns true. Null, empty or
        // multi-product lists go to the base handling.
        if (!productData.isNullOrEmpty()&&productData.size == 1 ) {
            updateUIByProductData(productData[0])
            return true
        }
        return super.proxyUpdateProductDataUI(productData)
    }

    fun updateUIByProductData(productData: ProductDataV2 ){
        // Stored before memCtl.updateUI runs, so the getSelectProduct supplier already returns
        // this product.
        productDataV2 = productData
        // Removes the placeholder backgrounds and stops the shimmer before filling in the real
        // text.
        binding.bgasProductTitle.setBackgroundColor(Color.TRANSPARENT)
        binding.bgasProductSubtitle.setBackgroundColor(Color.TRANSPARENT)
        binding.bgasProductSubject.setBackgroundColor(Color.TRANSPARENT)
        binding.bgasTvDesc.setBackgroundColor(Color.TRANSPARENT)
        binding.bgasSclDiscountCount.hideShimmer()
        // A null title or subtitle leaves that field with null text.
        binding.bgasProductTitle.text = productData.title?.getHtmlSpanned()
        binding.bgasProductSubtitle.text = productData.subTitle?.getHtmlSpanned()
        memCtl.updateUI(productData)
    }
    override fun getStatusBarColor(): Int {
        return R.color.bgas_mem_bg
    }

    override fun getProductItem(): RecyclerView {
        return binding.bgasRvProduct
    }

    override fun getProductDesc(): TextView {
        return binding.bgasTvDesc
    }

    override val restoreVipView: TextView get() {
        return binding.bgasTvRestoreMem
    }

    override fun getBackView(): ImageView {
        return binding.bgasIvClose
    }

    override fun getLinerLayoutCheckProtocol(): LinearLayout {
        return binding.bgasLlCheckProtocol
    }
    override fun getAgreementCheckBox(): CheckBox {
        return binding.cbProtocol
    }
    override fun getTvProtocol(): TextView {
        return binding.bgasTvPaymentProtocol
    }


    override fun getTvMemServiceDesc(): TextView {
        return binding.bgasTvMemServiceDesc
    }

    override fun getTvSubInstructions(): TextView {
        return binding.bgasTvSubInstructions
    }

    override fun getPayButton(): MaterialButton {
        return binding.bgasBtnPay
    }
    /**
     * Written only by updateUIByProductData and read by the getSelectProduct supplier set in
     * initUi.
     */
    var productDataV2: ProductDataV2? = null
}
