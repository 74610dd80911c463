/*
 * Drives a save screen for a fragment: it inflates the save layout, links its paired checkboxes
 * through SwitchController groups and turns the user's choices into a SaveInfoBean that
 * SaveUtils.save consumes. The host hands over the bitmap through setSaveConfig and supplies the
 * bitmap callback and navigation hooks through onSaveControllerListener. Results of a save are
 * kept in saveResult, so share and next can reuse them instead of saving again. Dialogs come from
 * a lazily built SaveDialogFactory, whose callbacks return here. The fragment lifecycle drives
 * persistence on destroy and the high-definition default on resume.
 */
package com.ralsato.common_ui.save

import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.ralsato.common_ui.R
import com.ralsato.common_ui.databinding.SaveViewBinding
import com.ralsato.common_ui.save.bean.CoroutineResult
import com.ralsato.common_ui.save.bean.SaveInfoBean
import com.ralsato.common_ui.save.bean.SaveLoadingBean
import com.ralsato.common_ui.save.listener.OnSaveControllerListener
import com.ralsato.common_ui.save.utils.SaveConfig
import com.ralsato.common_ui.save.utils.SaveDialogFactory
import com.ralsato.common_ui.save.utils.SaveHelper
import com.ralsato.common_ui.save.utils.SaveUtils
import com.ralsato.common_ui.save.utils.SwitchController
import com.ralsato.common_utils.ShareUtil
import com.ralsato.common_utils.ToastUtils
import com.ralsato.common_utils.anim.AnimUtils
import com.ralsato.common_utils.jump.MainEvent
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil

import me.yokeyword.fragmentation.SupportFragment

class SaveViewController(private val fragment: SupportFragment) : SwitchController.OnCheckedChangeListener, LifecycleObserver,
    SaveDialogFactory.OnSaveDialogListener {

    /**
     * Inflated eagerly with the fragment's inflater, so the fragment's layoutInflater must be
     * usable when the controller is constructed.
     */
    val binding = SaveViewBinding.inflate(fragment.layoutInflater)
    private val context: Context = binding.root.context

    private val formatSwitchTag = 1
    private val claritySwitchTag = 2
    private val draftBoxSwitchTag = 3
    /**
     * Built on first access with whatever saveType holds then, so saveType has to be assigned
     * before anything touches saveConfig.
     */
    private val saveConfig: SaveConfig by lazy { SaveConfig(saveType) }
    private var saveType: Int = -1 // 保存图片时的业务类型
    private val saveInfoBean = SaveInfoBean()

    private var isSave = false
    private var isSavedDraft = false // 是否保存了草稿
    private var saveResult: ShareUtil.SaveBean? = null

    var onSaveControllerListener: OnSaveControllerListener? = null

    var saveLoadingBean: SaveLoadingBean? = null

    /**
     * Also captures saveType at first access and registers this controller for dialog callbacks;
     * onDestroy will create it if no dialog was ever shown.
     */
    private val saveDialogFactory: SaveDialogFactory by lazy {
        SaveDialogFactory(fragment, saveType).apply {
            onSaveDialogListener = this@SaveViewController
        }
    }

    init {
        fragment.run {
            binding.ivBack.setOnClickListener {
                pop()
            }
            // Hands this controller to the layout's data binding, which is how album, next, share,
            // sticker and the other view-taking methods get invoked.
            binding.setSaveCtl(this@SaveViewController)
            // 监听Fragment生命周期
            lifecycle.addObserver(this@SaveViewController)

            // 格式选择点击监听
            val formatSwitchController = SwitchController(formatSwitchTag)
            formatSwitchController.addCheck(binding.cbJpg, binding.cbPng)
            formatSwitchController.onCheckedChangeListener = this@SaveViewController
            // 清晰度选择点击监听
            SwitchController(claritySwitchTag).apply {
                addCheck(binding.cbOrdinary, binding.cbHighDefinition)
                onCheckedChangeListener = this@SaveViewController
                // Consuming ACTION_DOWN stops the high-definition box from ever toggling when
                // SaveConfig forbids it; every other event returns false and is handled normally.
                onTouchListener = View.OnTouchListener { v, event ->
                    when {
                        v.id == binding.cbHighDefinition.id && !saveConfig.canSaveHighResolution()
                                && event.actionMasked == MotionEvent.ACTION_DOWN -> {
                            // 不允许保存高分辨率时，拦截按下事件并弹窗提示
                            saveDialogFactory.showSaveNumPromptDialog()
                            true
                        }
                        else -> false
                    }
                }
            }
            // 草稿选择点击监听
            SwitchController(draftBoxSwitchTag).apply {
                addCheck(binding.cbYes, binding.cbNo)
                onCheckedChangeListener = this@SaveViewController
            }
        }
    }

    private fun getSaveCallback(isHighResolution: Boolean): SaveHelper.GetCallBack<Bitmap, Int>? {
        return onSaveControllerListener?.onGetResult(isHighResolution)
    }

    /**
     * Passes the checkbox state through highResolutionFilter, so the listener may be asked for a
     * normal-resolution bitmap even when the box is ticked.
     */
    private fun getSaveCallback(): SaveHelper.GetCallBack<Bitmap, Int>? {
        // 高清图选项经 SaveConfig 过滤
        return getSaveCallback(saveConfig.highResolutionFilter(binding.cbHighDefinition.isChecked))
    }

    /**
     * A caller-supplied callback fully replaces the default one, which stores the result and shows
     * the success dialog only for album saves.
     */
    private fun save(function: ((CoroutineResult<ShareUtil.SaveBean>) -> Unit)? = null) {
        // This is set when a save starts, not when it succeeds. Only a save started from next()
        // clears it again on failure.
        isSave = true
        SaveUtils.save(
            getSaveCallback(),
            saveInfoBean,
            function ?: {
                it.handle({ saveResult ->
                    this.saveResult = saveResult
                    if ((saveInfoBean.isSaveAlbum)) {
                        saveDialogFactory.showSaveSuccessDialog()
                    }
                }, {})
            }
        )
        // Runs right after SaveUtils.save returns, not inside its result callback; isSavedDraft
        // limits the draft request to once per controller, and only when the config allows drafts
        // and the user picked yes.
        if (!isSavedDraft && saveConfig.canSaveDraft() && binding.cbYes.isChecked) {
            isSavedDraft = true
            onSaveControllerListener?.onSaveDraft()
        }
    }

    /**
     * 更新保存图片UI
     */
    private fun updateSaveImgUI() {
        // Format 0 stands for JPG and 1 for anything else, matching onCheckedChanged.
        binding.saveImg.apply {
            if (binding.cbJpg.isChecked) {
                setImageFormat(0)
            } else {
                setImageFormat(1)
            }
            isCut = binding.cbClipping.isChecked
        }
    }

    /**
     * Reads the current checkbox state each time, so it must run right before save to capture the
     * latest choices; broadcasting follows isSaveAlbum.
     */
    private fun updateSaveInfo(isSaveAlbum: Boolean = true) {
        saveInfoBean.run {
            isJpg = binding.cbJpg.isChecked
            isCutting = binding.cbClipping.isChecked
            isHighResolution = binding.cbHighDefinition.isChecked
            this.isSaveAlbum = isSaveAlbum
            bgColor = binding.saveImg.bgColor
            isSendBroadCast = isSaveAlbum
            // Only types 0, 2 and 6 set share types; any other type leaves whatever values the
            // reused bean already holds.
            when (this@SaveViewController.saveType) {
                0 -> {
                    setShareVipType(1004)
                    setChooseShareType(1005)
                }
                2 -> {
                    setShareVipType(1006)
                    setChooseShareType(1006)
                }
                6 -> {
                    setShareVipType(1005)
                    setChooseShareType(1007)
                }
            }
        }
    }

    /**
     * 保存
     */
    fun album(view: View) {
        AnimUtils.setClickSmallScaleAnim(view)
        updateSaveInfo(true)
        save()
    }

    /**
     * 裁剪
     */
    fun clippingCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.saveImg.isCut = isChecked
    }

    /**
     * 社区
     */
    fun community(view: View) {

    }

    /**
     * 下一步，保存到相册
     */
    fun next(view: View) {
        AnimUtils.setClickSmallScaleAnim(view)
        // After a started save, the tap only moves on. Otherwise it saves, and on success shows a
        // toast and calls onNext. Failure resets isSave, so the next tap tries again.
        if (isSave) {
            onSaveControllerListener?.onNext()
        } else {
            updateSaveInfo(true)
            save {
                it.handle({ saveResult ->
                    ToastUtils.showToast(
                        context,
                        R.string.label_save_album_success,
                        2000
                    )
                    this.saveResult = saveResult
                    onSaveControllerListener?.onNext()
                }, { isSave = false })
            }
        }
    }


    /**
     * 分享
     */
    fun share(view: View) {
        AnimUtils.setClickSmallScaleAnim(view)
        // Reuses a non-empty earlier result. Otherwise it saves first and shares from the success
        // callback, and on failure nothing is shared.
        if (saveResult != null && saveResult!!.notEmpty()) {
            share(saveResult!!)
        } else {
            updateSaveInfo(true)
            save {
                it.handle({ saveResult ->
                    this.saveResult = saveResult
                    share(saveResult)
                }, {})
            }
        }
    }

    private fun share(saveBean: ShareUtil.SaveBean) {
        ShareUtil.share(
            fragment.activity,
            1000,
            2002,
            null,
            saveBean
        )
    }

    /**
     * 分享升级
     */
    fun shareUpgrade(view: View) {
    }

    /**
     * 生成贴纸原图
     */
    fun sticker(view: View) {
        AnimUtils.setClickSmallScaleAnim(view)
        updateSaveInfo(false)
        save()
    }

    /**
     * 选择自定义颜色
     */
    fun selectCustomColor(view: View) {
        AnimUtils.setClickSmallScaleAnim(view)
        saveDialogFactory.showPaletteDialog()
    }

    /**
     * Reuses the current saveType, which stays -1 unless an earlier call set it.
     */
    fun setSaveConfig(saveLoadingBean: SaveLoadingBean, callBack: () -> Unit) {
        setSaveConfig(saveLoadingBean, saveType, callBack)
    }

    fun setSaveConfig(saveLoadingBean: SaveLoadingBean, saveType: Int = -1, callBack: () -> Unit) {
        // saveLoadingBean is set first because onResume checks it to tell whether the screen has
        // been configured.
        this.saveLoadingBean = saveLoadingBean
        binding.saveImg.setOriginalBitmap(saveLoadingBean.saveBitmap)
        this.saveType = saveType
        saveConfig.updateUiAsync(binding, saveLoadingBean, callBack)
        // Runs right after the async config update is started, so it reflects the checkbox state
        // at this moment, not after callBack fires.
        updateSaveImgUI()
    }

    /**
     * 当切换按钮点击
     */
    override fun onCheckedChanged(
        switchTag: Int,
        currentCheckButton: CompoundButton,
        lastCheckButton: CompoundButton
    ) {
        val saveImg = binding.saveImg

        // Only the format group reacts here; clarity and draft choices are read later from
        // isChecked in updateSaveInfo and save.
        when (switchTag) {
            formatSwitchTag -> {
                val isJpg = binding.cbJpg.isChecked
                // When custom colors are not allowed, the custom color button's visibility is left
                // unchanged; when they are, it shows only for JPG.
                if (saveConfig.canCustomColor()) {
                    binding.tvCustomColor.visibility = if (isJpg) View.VISIBLE else View.GONE
                }
                saveImg.setImageFormat(
                    if (isJpg) 0 else 1
                )
            }
        }
    }

    /**
     * 设置自定义颜色
     */
    override fun onCustomColor(color: Int) {
        // The colour chosen in the palette dialog becomes the preview's background and is copied
        // into saveInfoBean.bgColor on the next updateSaveInfo.
        binding.saveImg.bgColor = color
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Lets SaveConfig store the final UI state from the binding before the dialog factory
        // releases its dialogs.
        saveConfig.save(binding)
        saveDialogFactory.onDestroy()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (saveLoadingBean != null) {
            binding.cbHighDefinition.apply {
                // Ticks high definition by default on each resume after configuration, only if the
                // box is visible, not yet ticked and allowed by SaveConfig.
                if (isVisible && !isChecked && saveConfig.canSaveHighResolution()) {
                    isChecked = true
                }
            }
        }
    }


    ////////////////////////////
    ////////保存弹窗操作///////////
    ///////////////////////////

    override fun onBackHomepage() {
        onSaveControllerListener?.onBackHomepage()
    }

    override fun onBecomeVip() {
    }

    override fun onSeekVideo() {
        TODO("Not yet implemented")
    }

    override fun onShare() {
        // Broadcasts a MainEvent on the LiveData bus instead of calling the listener, so whichever
        // component observes that event handles sharing.
        LiveDataBusUtil.post(
            MainEvent(
                1003,
                1002,
                1013
            )
        )
    }

}
