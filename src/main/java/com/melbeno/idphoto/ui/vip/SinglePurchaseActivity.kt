/*
 * Shows four one-time purchase tiers in a two-column grid, lets the user pick one, and buys it.
 * initView fills singlePurchaseList, binds it with the BRV setup DSL and wires the buttons;
 * haveChoicePosition links the grid's highlight to the buy button. A card tap stores its position
 * and rebinds every item. The buy button reads the same index, calls
 * OneTimePurchaseUtils.oneTimePurchase with the tier's product id, and on success credits trial
 * times through TrailTimesAdUtils and closes. Success and failure each log a Service_Purchases
 * event.
 */
package com.melbeno.idphoto.ui.vip

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.bean.SinglePurchaseInfo
import com.melbeno.idphoto.databinding.ActivitySinglePurchaseBinding
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.melbeno.idphoto.utils.oneTimePurchase.OneTimePurchaseUtils

class SinglePurchaseActivity : AppCompatActivity() {
    /**
     * Index into singlePurchaseList of the selected tier; starting at 0 preselects the first card,
     * idphoto_fifty.
     */
    private var haveChoicePosition = 0
    private var singlePurchaseList = mutableListOf<SinglePurchaseInfo>()
    private lateinit var binding: ActivitySinglePurchaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySinglePurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.apply {
            // Both headings get the same discount_title format filled with the app name.
            textView1.text = String.format(getString(R.string.discount_title), AppUtils.getAppName())
            textView2.text = String.format(getString(R.string.discount_title), AppUtils.getAppName())
            // List order sets grid order and what each index means: 0 fifty, 1 thirty, 2 twenty, 3
            // ten. Each productId must also match a branch in the success handler below, or a
            // successful purchase credits nothing and the screen stays open.
            singlePurchaseList.add(
                SinglePurchaseInfo(
                    "idphoto_fifty",
                    AppUtils.getAppName() + "-" + getString(R.string.discount_hundred) + getString(R.string.photo_making),
                    getString(R.string.discount_hundred),
                    getString(R.string.discount_hundred2),
                    50.0
                )
            )
            singlePurchaseList.add(
                SinglePurchaseInfo(
                    "idphoto_thirty",
                    AppUtils.getAppName() + "-" + getString(R.string.discount_thirty) + getString(R.string.photo_making),
                    getString(R.string.discount_thirty),
                    getString(R.string.discount_thirty2),
                    30.0
                )
            )
            singlePurchaseList.add(
                SinglePurchaseInfo(
                    "idphoto_twenty",
                    AppUtils.getAppName() + "-" + getString(R.string.discount_ten) + getString(R.string.photo_making),
                    getString(R.string.discount_ten),
                    getString(R.string.discount_ten2),
                    20.0
                )
            )
            singlePurchaseList.add(
                SinglePurchaseInfo(
                    "idphoto_ten",
                    AppUtils.getAppName() + "-" + getString(R.string.discount_three) + getString(R.string.photo_making),
                    getString(R.string.discount_three),
                    getString(R.string.discount_three2),
                    10.0
                )
            )

            ivBack.setOnClickListener {
                finish()
            }
            // Two columns, vertical, so the four tiers lay out as a 2x2 grid.
            rvSinglePurchase.grid(2, RecyclerView.VERTICAL, false, false).setup {
                addType<SinglePurchaseInfo>(R.layout.item_single_purchase)
                onBind {
                    val clBox = findView<ConstraintLayout>(R.id.cl_box)
                    val tvUserName = findView<TextView>(R.id.tv_title) //名称

                    val tvTitleInfo = findView<TextView>(R.id.tv_titleInfo) //打折信息
                    val tvPrice = findView<TextView>(R.id.tv_price) //折扣币名称

                    // Both branches are needed because item views are recycled; isSelected is set
                    // on the card and its three texts so any selected-state drawables or colors in
                    // the item layout follow the choice.
                    if (haveChoicePosition == layoutPosition) {
                        clBox.isSelected = true
                        tvUserName.isSelected = true
                        tvTitleInfo.isSelected = true
                        tvPrice.isSelected = true
                    } else {
                        clBox.isSelected = false
                        tvUserName.isSelected = false
                        tvTitleInfo.isSelected = false
                        tvPrice.isSelected = false
                    }
                }
                onClick(R.id.cl_box) {
                    haveChoicePosition = layoutPosition
                    // Rebinding all items clears the old highlight and draws the new one; tapping
                    // the card at position 2 sets haveChoicePosition to 2 and only that card binds
                    // as selected.
                    notifyDataSetChanged()
                }
            }.models = singlePurchaseList

            subscribeNow.setOnClickListener {
                // The tier is read at tap time: the last selected card, or the first one if none
                // was tapped.
                val info = singlePurchaseList[haveChoicePosition]
                OneTimePurchaseUtils.oneTimePurchase(this@SinglePurchaseActivity, info.productId) {
                    if (it) {
                        // Success credits a tier-specific count and closes; the second card,
                        // idphoto_thirty, calls addIdPhotoTrailTimes30 then finish().
                        when (info.productId) {
                            "idphoto_ten" -> {
                                TrailTimesAdUtils.addIdPhotoTrailTimes3()
                                finish()
                            }
                            "idphoto_twenty" -> {
                                TrailTimesAdUtils.addIdPhotoTrailTimes10()
                                finish()
                            }
                            "idphoto_thirty" -> {
                                TrailTimesAdUtils.addIdPhotoTrailTimes30()
                                finish()
                            }
                            "idphoto_fifty" -> {
                                TrailTimesAdUtils.addIdPhotoTrailTimes100()
                                finish()
                            }
                        }
                        // finish() does not return early, so the success event is still logged
                        // after the screen starts closing.
                        BaseApp.instance.umengBurialPoint("Service_Purchases", "source", "底色&购买成功")
                    } else {
                        // A false result only logs the failure event and leaves the screen open
                        // for another try.
                        BaseApp.instance.umengBurialPoint("Service_Purchases", "source", "底色&购买失败")
                    }
                }
            }
        }
    }
}
