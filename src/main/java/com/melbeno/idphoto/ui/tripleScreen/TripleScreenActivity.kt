/*
 * Runs a four-page swipeable intro whose last page doubles as the purchase screen for the base
 * activity. onCreate inflates the four page layouts into viewList and hands that list to
 * IntroductoryAdapter on the view pager. It then looks up controls inside the inflated pages. The
 * getter overrides give the base class views, some from the binding and some found on the fourth
 * page. Next labels advance the pager, the close icon finishes, and two labels open the agreement
 * screen in one of two modes.
 */
package com.melbeno.idphoto.ui.tripleScreen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ActivityTripleScreenBinding
import com.melbeno.idphoto.ui.mine.UserAgreeActivity
import com.melbeno.idphoto.ui.vip.VipChinaAdapter

class TripleScreenActivity : BaseMemActivity<ActivityTripleScreenBinding>(), View.OnClickListener {
    private var tv1: TextView? = null
    private var tv2: TextView? = null
    private var tv3: TextView? = null
    private var tv4: TextView? = null
    private var tvNext1: TextView? = null
    private var tvNext2: TextView? = null
    private var tvNext3: TextView? = null
    private var btPay: TextView? = null
    private var ivClose: ImageView? = null
    private var ivDetail1: ImageView? = null
    private var ivDetail2: ImageView? = null
    private var ivDetail3: ImageView? = null
    /**
     * Page views in pager order: indexes 0 to 2 are the intro pages and index 3 is the pay page;
     * initStart relies on this order and on at least four entries.
     */
    private var viewList: MutableList<View> = ArrayList()
    private lateinit var adapter: IntroductoryAdapter
    override fun getLinerLayoutCheckProtocol(): LinearLayout {
        return binding.linearSub
    }

    override fun getTvProtocol(): TextView {
        return binding.textSubscribe // 订阅协议
    }

    override fun getAgreementCheckBox(): CheckBox {
        return binding.checkBox
    }

    override fun getTvSubInstructions(): TextView {
        // tv4, like tv1 and btPay, is only set by initStart from the fourth page, so the !! throws
        // if this is called before initStart has run or if that layout lacks the id.
        return tv4!!

    }

    override fun getProductDesc(): TextView {
        return tv1!!
    }

    override fun getBackView(): View {
        return binding.ivReturn
    }

    override fun getProductItem(): RecyclerView {
        return binding.rvMain
    }

    override fun getPayButton(): TextView {
        return btPay!!
    }

    override fun getTvMemServiceDesc(): TextView {
        return binding.tvMemServiceDesc
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: the pages must exist before the adapter takes the list, and initStart
        // reads views from the same inflated pages the pager shows.
        initView()
        initAdapter()
        initStart()
    }

    /*
     * 初始化界面
     * */
    private fun initView() {
        viewList.add(getView(R.layout.introductory_1))
        viewList.add(getView(R.layout.introductory_2))
        viewList.add(getView(R.layout.introductory_3))
        viewList.add(getView(R.layout.introductory_4))
    }

    /*
     * 初始化适配器
     * */
    private fun initAdapter() {
        adapter = IntroductoryAdapter(viewList) //创建适配器
        binding.introductoryViewPager.adapter = adapter
    }

    /*
     *  初始化开始页面
     * */
    private fun initStart() {
        tvNext1 = viewList[0].findViewById(R.id.tv_next1)
        tvNext2 = viewList[1].findViewById(R.id.tv_next2)
        tvNext3 = viewList[2].findViewById(R.id.tv_next3)
        tv3 = viewList[3].findViewById(R.id.tv_3)
        tv2 = viewList[3].findViewById(R.id.tv_2)
        tv1 = viewList[3].findViewById(R.id.tv_1)
        tv4 = viewList[3].findViewById(R.id.tv_4)
        btPay = viewList[3].findViewById(R.id.bt_pay)
        ivClose = viewList[3].findViewById(R.id.iv_close)
        ivDetail1 = viewList[0].findViewById(R.id.iv_detail1)
        ivDetail2 = viewList[1].findViewById(R.id.iv_detail2)
        ivDetail3 = viewList[2].findViewById(R.id.iv_detail3)
        tv3?.setOnClickListener(this)
        tv2?.setOnClickListener(this)
        tvNext1?.setOnClickListener(this)
        tvNext2?.setOnClickListener(this)
        tvNext3?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
        // Only the non-Chinese case swaps in the English artwork; otherwise the backgrounds set in
        // the layouts stay.
        if (!BaseApp.isShowChinese) {
            ivDetail1?.setBackgroundResource(R.mipmap.introductory_1_en)
            ivDetail2?.setBackgroundResource(R.mipmap.introductory_2_en)
            ivDetail3?.setBackgroundResource(R.mipmap.introductory_3_en)
        }
    }

    /*
     *  由布局创建页面
     *  返回值：页面
     */
    private fun getView(id: Int): View {
        // With no parent, the view stays detached until the pager's adapter adds it, and the
        // root's layout_ attributes from the XML are not applied.
        val view: View =
            LayoutInflater.from(this).inflate(
                id, null
            )
        return view
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> finish()
            // Only the first three pages have a next label, so the step goes 0 to 1, 1 to 2, or 2
            // to 3 (the pay page); the modulo would wrap 3 back to 0.
            R.id.tv_next1, R.id.tv_next2, R.id.tv_next3 -> {
                // 循环翻到下一页
                val item = (binding.introductoryViewPager.currentItem + 1) % 4
                binding.introductoryViewPager.currentItem = item
            }
            // tv_2 and tv_3 open the same agreement screen and differ only in the IS_USER_AGREE
            // extra, false here and true for tv_3.
            R.id.tv_2 -> {
                startActivity(
                    Intent(
                        this,
                        UserAgreeActivity::class.java
                    ).putExtra("IS_USER_AGREE", false)
                )
            }
            R.id.tv_3 -> {
                startActivity(
                    Intent(
                        this,
                        UserAgreeActivity::class.java
                    ).putExtra("IS_USER_AGREE", true)
                )
            }
        }
    }

    override fun createProductAdapter(): BaseProductAdapter {
        // Four default-constructed ProductDataV2 entries seed the list the adapter starts with.
        return VipChinaAdapter(this, mutableListOf(ProductDataV2(), ProductDataV2(), ProductDataV2(), ProductDataV2()))
    }
}
