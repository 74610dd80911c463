/*
 * Sets up a sticker picker: a horizontal menu RecyclerView and a ViewPager whose adapter receives
 * the menu adapter's data list. Menu taps change the page and page changes update the menu's
 * selected index; only page 0 shows the edit icon. The edit and cancel controls run an animation
 * that moves the menu and pager up or back and swaps the pager with a 4-column grid of items from
 * MineDataProvider. Item taps arrive in onResult, where NET items reveal a download icon and open
 * a VIP dialog. menuHeight is measured once after the first layout and feeds that animation.
 */
package com.ralsato.album

import com.ralsato.album.beans.ImageBean as MediaItem
import android.animation.Animator
import android.animation.ValueAnimator
import android.util.SparseArray
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralsato.album.beans.utils.ImageType as ImageSourceType
import com.ralsato.album.source.MineDataProvider
import com.chad.library.adapter.base.BaseBinderAdapter
import com.ralsato.album.adapter.ImageBinder
import com.ralsato.album.adapter.MaterialTopAdapter
import com.ralsato.album.adapter.OnItemResultClick
import com.ralsato.album.adapter.StickerViewPagerAdapter
import com.ralsato.album.databinding.ActivityNewMaterialBinding
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_ui.dialog.DialogBuildFactory
import com.ralsato.common_ui.dialog.controller.AlertController
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.L
import com.ralsato.common_utils.decoration.SpaceItemPositionDecoration
import com.ralsato.common_utils.layoutmanage.CenterLayoutManager
import com.ralsato.common_utils.recyclerview.closeDefaultAllAnimator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/**
 * 贴纸选择器
 */
class MaterialActivity : BaseActivity<ActivityNewMaterialBinding>(),
    OnItemResultClick, View.OnClickListener {
    /**
     * Companion-object maps, so one instance of each is shared by every instance of this activity.
     */
    companion object {
        
        @JvmField
        val refreshObservers = SparseArray<Observable<MediaItem>>()
        @JvmField
        val mineListObservers = SparseArray<Observable<ArrayList<MediaItem>>>()
    }

    /**
     * Stays 0 until the first global layout of the menu. Until then the enter animation moves only
     * by the menu's top offset.
     */
    var menuHeight: Int = 0
    lateinit var materialTopAdapter: MaterialTopAdapter
    lateinit var stickerViewPagerAdapter: StickerViewPagerAdapter
    /**
     * Null unless set from outside; the grid's ImageBinder falls back to this activity when it is
     * null.
     */
    var resultCallback: OnItemResultClick? = null
    var vipDialog: AlertController? = null
    var enterMode: Int = 1004
    var closeAfterSelection = true


    override fun getLayoutResId(): Int = R.layout.activity_new_material
    
    override fun openDataBind() = true
    

    override fun initUi() {
        enterMode = intent.getIntExtra("MaterialEnterMode", 1004)
        closeAfterSelection = intent.getBooleanExtra("CLOSE_AFTER_SELECTION", true)
        
        val menuLayoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvStickMenu.layoutManager = menuLayoutManager
        binding.rvStickMenu.addItemDecoration(
            SpaceItemPositionDecoration(
                1003,
                DisplayUtils.dp2px(this, 4F)
            )
        )
         menuLayoutManager.bindRecyclerView(binding.rvStickMenu)

        materialTopAdapter = MaterialTopAdapter(this)
        binding.rvStickMenu.adapter = materialTopAdapter

        // Scrolls the menu to the tapped entry and switches the pager to the same index. The edit
        // icon is shown only for the first entry.
        materialTopAdapter.setOnItemClickListener { _, _, position ->
            menuLayoutManager.smoothScrollToPosition(position)
            binding.vpSticker.currentItem = position

            if (position == 0) {
                binding.ivStickerEdit.visibility = View.VISIBLE
            } else {
                binding.ivStickerEdit.visibility = View.INVISIBLE
            }
        }

        stickerViewPagerAdapter = StickerViewPagerAdapter(
            this,
            materialTopAdapter.data,
            this
        )
        binding.vpSticker.adapter = stickerViewPagerAdapter

        binding.vpSticker.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Holds the last selected page. When scrolling settles to IDLE, that index is posted
            // on the "refresh_mine" LiveEventBus channel. Example: swiping to page 2 stores 2 in
            // onPageSelected, then IDLE posts 2.
            private var isScrollBefore = 0
            override fun onPageScrollStateChanged(state: Int) {
                L.e("-----$state")
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        LiveEventBus.get("refresh_mine", Int::class.java).post(isScrollBefore)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                L.e("---onPageSelected")
                isScrollBefore = position
                materialTopAdapter.setSelectIndex(position)
                if (position == 0) {
                    binding.ivStickerEdit.visibility = View.VISIBLE
                } else {
                    binding.ivStickerEdit.visibility = View.INVISIBLE
                }
            }
        })

        // The listener removes itself first, so the menu height is read once and later layouts do
        // not overwrite it.
        binding.rvStickMenu.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rvStickMenu.viewTreeObserver.removeOnGlobalLayoutListener(this)
                menuHeight = binding.rvStickMenu.height
            }
        })
        binding.ivStickerEdit.setOnClickListener(this)
        binding.stvCancel.setOnClickListener(this)

        // Grid of the user's own items, which is hidden until edit mode swaps it in for the pager.
        val gridLayoutManage = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        binding.rvEditMine.layoutManager = gridLayoutManage
        binding.rvEditMine.addItemDecoration(
            SpaceItemPositionDecoration(
                1001,
                DisplayUtils.dp2px(this, 4F)
            )
        )
        menuLayoutManager.bindRecyclerView(binding.rvEditMine)
        binding.rvEditMine.closeDefaultAllAnimator()

        val adapter = BaseBinderAdapter()
        // One binder handles every MediaItem row in the grid. Its clicks go to resultCallback when
        // set, otherwise to onResult here.
        adapter.addItemBinder(MediaItem::class.java, ImageBinder(resultCallback ?: this, true), null)
        binding.rvEditMine.adapter = adapter
        val mineList = MineDataProvider.getMineList(this)
        adapter.setNewInstance(mineList)
    }

    fun showVipDialog() {
        // Built once and reused. Both buttons only dismiss the dialog.
        if (vipDialog == null) {
            vipDialog = DialogBuildFactory(this)
                .createAlertDefaultStyleBuild()
                .setTitleResId(R.string.material_vip_dialog_title)
                .setContent1ResId(R.string.material_vip_dialog_message, null, null, null)
                .setContent2ResId(R.string.material_vip_dialog_message_high_light)
                .setCancelResId(R.string.material_vip_dialog_button_watch_video)
                .setConfirmResId(R.string.material_vip_dialog_button_upgrade_vip)
                .setShowCloseButton(false)
                .setShowButtonGradientColor(false)
                .setSingleButton(false)
                .build()

            vipDialog?.onAlertListener = (object : AlertController.OnAlertListener {
                override fun onCancel(textView: TextView) {
                    vipDialog?.dismiss()
                }

                override fun onConfirm(textView: TextView) {
                    vipDialog?.dismiss()
                }

                override fun onClickBottomPrompt(textView: TextView) {}
            })
        }
        vipDialog?.show()
    }

    override fun onClick(v: View?) {
        // Only ivStickerEdit gives true. Cancel and any other view run the exit path.
        val isEdit = when (v) {
            binding.stvCancel -> {
                binding.group1.visibility = View.VISIBLE
                binding.group2.visibility = View.GONE
                binding.llEdit.visibility = View.GONE
                false
            }
            binding.ivStickerEdit -> {
                binding.group1.visibility = View.GONE
                binding.group2.visibility = View.VISIBLE
                binding.llEdit.visibility = View.VISIBLE
                true
            }
            else -> false
        }
        val valueAnimator = ValueAnimator()
        if (isEdit) {
            // Enter animation runs from 0 to -(menuHeight + top). Example: with a height of 120
            // and a top of 30 the values go 0 to -150, so the menu slides fully off screen.
            valueAnimator.setIntValues(0, -menuHeight - binding.rvStickMenu.top)
            binding.stvCancel.isClickable = true
        } else {
            // The exit animation starts from the menu's current offset, the end value of the enter
            // animation.
            valueAnimator.setIntValues(binding.rvStickMenu.translationY.toInt(), 0)
            binding.ivStickerEdit.isClickable = true
        }
        // The menu follows the value directly, while the pager is clamped at -menuHeight. In the
        // example above the pager stops at -120 as the menu continues to -150. Both branches apply
        // the same clamp.
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            binding.rvStickMenu.translationY = value.toFloat()
            if (isEdit) {
                binding.vpSticker.translationY =
                    if (value <= -menuHeight) -menuHeight.toFloat() else value.toFloat()
            } else {
                binding.vpSticker.translationY =
                    if (value <= -menuHeight) -menuHeight.toFloat() else value.toFloat()
            }
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            // The edit icon cannot be clicked while the animation runs. On exit the pager is
            // restored and the grid hidden at the start, so the pager is visible as it slides
            // back.
            override fun onAnimationStart(animation: Animator) {
                binding.ivStickerEdit.isClickable = false
                if (!isEdit) {
                    binding.vpSticker.visibility = View.VISIBLE
                    binding.rvEditMine.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // Re-enables the edit icon. On enter the pager is hidden and the grid shown only
                // after the slide ends.
                binding.ivStickerEdit.isClickable = true
                if (isEdit) {
                    binding.vpSticker.visibility = View.INVISIBLE
                    binding.rvEditMine.visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

        })
        valueAnimator.duration = 500L
        valueAnimator.start()
    }

    /**
     * Only NET-type items react here. The view must be non-null for the lookup of iv_download
     * inside the tapped item; that icon is shown before the VIP dialog. Other source types do
     * nothing.
     */
    override fun onResult(view: View?, data: MediaItem, position: Int) {
        when (data.sourceType) {
            ImageSourceType.NET -> {
                val iv = view!!.findViewById<ImageView>(R.id.iv_download)
                iv.visibility = View.VISIBLE
                showVipDialog()
            }
            else -> {

            }
        }
    }
}
