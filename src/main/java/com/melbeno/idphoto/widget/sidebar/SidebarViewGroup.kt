/*
 * A custom ViewGroup that shows a grouped, vertically scrolling list on the left, an alphabet
 * strip on the right and a centred letter popup above both. setDataList groups IDType entries into
 * sections by pinyin initial. Each outer row binds its own nested, non-scrolling child list, and
 * clicks in that list go to onIDTypeSelected. Scrolling the outer list highlights the letter of
 * the first visible section, and touching a letter shows the popup and jumps to the matching
 * section.
 */
package com.melbeno.idphoto.widget.sidebar

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.melbeno.idphoto.R
import com.melbeno.idphoto.bean.SidebarItem
import com.melbeno.idphoto.utils.IDType
import com.ralsato.common_ui.magicindicator.buildins.UIUtil

class SidebarViewGroup(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    private val TAG = "SidebarViewGroup"
    /**
     * Starts as a dp value that init converts to pixels with dip2px; onMeasure then always uses it
     * as the measured height.
     */
    private var viewHeight = 500.0

    // 原始数据列表
    private var dataList: List<IDType> = mutableListOf()

    // 右侧的SideBar
    private val alphabetSidebar = AlphabetSidebar(context)

    // 左侧主内容（如RecyclerView）
    private val rvSidebar = RecyclerView(context)

    // 中心字母提示框
    private val currentLetterTip = CurrentLetterTip(context)

    // 侧边栏左边 项目列表
    private var sidebarItemList: List<SidebarItem<IDType>> = listOf()

    // 最近一次绑定的子列表适配器
    private var rvChildAdapter: BindingAdapter? = null

    /**
     * Its models are the same list as sidebarItemList, so adapter positions and list indexes
     * match.
     */
    private val rvSidebarAdapter: BindingAdapter


    /**
     * Replaces all sections and redraws the outer list; the extra child refresh reaches only the
     * last bound row's adapter.
     */
    fun setDataList(dataList: List<IDType>) {
        this.dataList = dataList
        sidebarItemList = PinyinUtil.classifyStringsByPinyinInitial(dataList)
        rvSidebarAdapter.models = sidebarItemList
        rvSidebarAdapter.notifyDataSetChanged()
        rvChildAdapter?.notifyDataSetChanged()
    }

    init {
        viewHeight = UIUtil.dip2px(context, viewHeight).toDouble()
        addView(alphabetSidebar)
        currentLetterTip.setVisibility(View.GONE)
        // Each outer bind runs setup again on that row's nested RecyclerView, creating a fresh
        // child adapter that is filled with the section's list; the child's scrolling is disabled
        // so only the outer list scrolls.
        rvSidebarAdapter = rvSidebar.linear().setup {
            addType<SidebarItem<IDType>> { R.layout.item_sidebar }
            onBind {
                val rvChild = findView<RecyclerView>(R.id.rv_child)
                rvChild.linear(scrollEnabled = false).setup {
                    addType<IDType> { R.layout.item_sidebar_child }
                    onClick(R.id.cl_box) {
                        val model = getModel<IDType>()
                        onIDTypeSelected?.invoke(model)
                    }
                }.also {
                    rvChildAdapter = it
                    it.models = getModel<SidebarItem<IDType>>().list
                }
            }
        }
        rvSidebar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // 获取第一个可见项的位置
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    // 检查是否有可见项
                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                        // 根据第一个可见项同步右侧当前字母
                        if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition < sidebarItemList.size) {
                            val leteer = sidebarItemList[firstVisibleItemPosition].index
                            alphabetSidebar.setCurrentLetter(leteer)
                        }
                    }
                }
            }
        })
        rvSidebarAdapter.models = sidebarItemList
        addView(rvSidebar)
        addView(currentLetterTip)
        // Both press and release scroll to the matching section. The loop does not break, so if
        // two sections share a letter the later one ends up on top. Example: with sections A, B,
        // C, touching C scrolls position 2 to the top with offset 0.
        alphabetSidebar.onLetterTouched = { isPressed, letter ->
            if (isPressed) {
                letter?.let(currentLetterTip::setLetter)
                currentLetterTip.setVisibility(View.VISIBLE)
            } else {
                currentLetterTip.setVisibility(GONE)
            }
            for ((index, item) in sidebarItemList.withIndex()) {
                if (item.index == letter) {
                    var layoutManager = rvSidebar.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(index, 0)
                    }
                }

            }
        }
    }

    /**
     * Every child is measured with the parent's own specs unchanged; the width follows the spec
     * while heightMeasureSpec is ignored for the parent's own height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        alphabetSidebar.measure(widthMeasureSpec, heightMeasureSpec)
        rvSidebar.measure(widthMeasureSpec, heightMeasureSpec)
        currentLetterTip.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            viewHeight.toInt()
        );
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 布局字母侧边栏在右侧
        val sidebarWidth = alphabetSidebar.measuredWidth
        // The strip is pinned to the right edge at its measured width, and the list takes the
        // remaining width.
        alphabetSidebar.layout(width - sidebarWidth, 0, width, height)

        // 布局RecyclerView在左侧
        rvSidebar.layout(0, 0, width - sidebarWidth, height)
        // 居中 字母提示框
        val tipWidth = currentLetterTip.measuredWidth
        val tipHeight = currentLetterTip.measuredHeight
        // Centring example: with width 1080 and a tip 200 wide, left is 440 and right is 640;
        // integer halving can lose a pixel for odd sizes.
        val left = width / 2 - tipWidth / 2
        val top = height / 2 - tipHeight / 2
        val right = width / 2 + tipWidth / 2
        val bottom = height / 2 + tipHeight / 2
        currentLetterTip.layout(left, top, right, bottom)
        Log.d(TAG, "onLayout,currentLetterTip=${currentLetterTip.width}  ${currentLetterTip.height}")

    }


    /**
     * Called from a child row's cl_box click with that row's IDType.
     */
    var onIDTypeSelected: ((IDType) -> Unit)? = null
}
