/*
 * Provides the shared behaviour for bottom control panels of the ID photo editor. Each subclass
 * supplies a ViewStub id and an inflated id. The first begin() inflates and binds the panel, runs
 * init, sets up the title, close, confirm and woman/man/child switch, and slides the bottom
 * controller layout up after layout. end() posts a move-down event, calls onEnd and hides the
 * layout, either animated or at once. The class listens to its own show and hide animators, and
 * isShowAnimator tells the shared callbacks which direction is running.
 */
package com.melbeno.idphoto.controller

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melbeno.idphoto.adapter.IDPhotoControllerAdapter
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.melbeno.idphoto.utils.IDLiveDataBus
import com.melbeno.idphoto.utils.SwitchSelectController
import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_ui.selection.SelTextView

/**
 * T is the binding created from the inflated stub; titleRes is set as the panel title each time
 * the bottom view is set up.
 */
abstract class IDPhotoBaseController<T : ViewDataBinding?>(
    protected val activity: AppCompatActivity,
    val DB: FragmentNewIdPhotoBinding,
    @StringRes private val titleRes: Int
) : ValueAnimator.AnimatorUpdateListener,
    Animator.AnimatorListener, SwitchSelectController.OnSelectChangeListener<SelTextView> {

    /**
     * 视图绑定
     */
    protected var ctlDataBind: T? = null

    /**
     * Clothing group: 0 woman, 1 man, 2 child. It is passed to SwitchSelectController as the
     * starting selection on every begin, so the last choice is kept between begins.
     */
    var selectIndex = 0

    /**
     * 证件照视图
     */
    var idPhotoView: IDPhotoView
        protected set


    @IdRes
    abstract fun getViewStubId(): Int

    @IdRes
    abstract fun getInflatedId(): Int

    /**
     * The stub inflates only once, and its inflate listener stores the binding in ctlDataBind.
     * Once the stub is replaced, findViewById returns null and the panel is found by inflatedId
     * instead.
     */
    open fun initView(@IdRes stubId: Int, @IdRes inflatedId: Int): View {
        val rootLayout = getRootLayout()
        val findViewById = rootLayout.findViewById<ViewStub>(stubId)
        if (findViewById != null) {
            findViewById.setOnInflateListener { stub, inflated -> ctlDataBind = DataBindingUtil.bind(inflated) }
        }
        return findViewById?.inflate() ?: rootLayout.findViewById(inflatedId)
    }

    private var showCtlAnimator: ObjectAnimator? = null
    private var hideCtlAnimator: ObjectAnimator? = null
    /**
     * isActive becomes true when a show animation starts and false only when a hide animation
     * ends.
     */
    protected var isActive = true
    protected var isShowAnimator = true

    open fun begin() {
        begin(true)
    }

    open fun begin(animator: Boolean) {
        val rootLayout = getRootLayout()
        DB.bottomControllerLayout.llClothe.visibility = View.GONE
        // On the first call the root is made invisible and the slide-up waits for the first layout
        // pass, so the height read in showCtlAnim has been measured.
        if (!isInitialized) {
            isInitialized = true
            toolView = initView(getViewStubId(), getInflatedId())
            /** 初始化控制布局view */
            init()
            /**初始化底部公本布局 */
            initBottomView()
            /**开始方法 */
            onBegin()
            /** 初始化控制布局的动画*/
            getRootLayout().visibility = View.INVISIBLE
            toolView?.visibility = View.VISIBLE
            //防止点击到下面的图
            toolView?.setOnClickListener { }
            // This keeps isAnimRunning true from here until the layout pass starts the show
            // animation.
            animatorLock = true
            //控制面板布局执行动画
            toolView?.apply {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        animatorLock = false
                        showCtlAnim()
                        // The listener removes itself so the slide-up runs only for the first
                        // layout.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        } else {
            /**初始化底部公共布局 */
            initBottomView()
            /**开始方法 */
            onBegin()
            // Later begins change nothing unless the root is hidden. With animator true,
            // onAnimationStart makes the views visible; otherwise they are shown at once.
            if (rootLayout.visibility != View.VISIBLE) if (animator) showCtlAnim() else {
                rootLayout.visibility = View.VISIBLE
                toolView?.visibility = View.VISIBLE
            }
        }
    }

    private var isInitialized: Boolean = false

    open fun end() {
        // Single-step controllers slide down; the others are hidden at once.
        end(isSingleStepConfirmation())
    }

    open fun end(animator: Boolean) {
        // The event and onEnd run even when the root is already hidden, so a repeated end posts
        // and calls onEnd again.
        IDLiveDataBus.idPhotoMoveDownEvent().post(2021)
        onEnd()
        val rootLayout = getRootLayout()
        if (rootLayout.visibility == View.VISIBLE)
            if (animator)
                hideCtlAnim() else {
                rootLayout.visibility = View.GONE
                toolView?.visibility = View.GONE
            }
    }

    private var toolView: View? = null

    /**
     * 取消按钮
     * @param view
     */
    open fun onClose(view: View) {
        //通知列表适配器选中值为-1
        val adapter = DB.rvController.adapter
        if (adapter != null && adapter is IDPhotoControllerAdapter) {
            adapter.setSelectIndex(-1)
        }
        //取消操作
        IDLiveDataBus.idPhotoCancelOperation().post(0)
        // Close ends with the slide-down animation whatever isSingleStepConfirmation returns.
        end(true)
    }

    open fun onCancel() {

    }

    /**
     * 确定按钮
     * @param view
     */
    open fun onConfirm(view: View) {
        //通知列表适配器选中值为-1
        val adapter = DB.rvController.adapter
        // The type check leaves other adapters untouched.
        if (adapter != null && adapter is IDPhotoControllerAdapter) {
            adapter.setSelectIndex(-1)
        }
        //确认操作
        IDLiveDataBus.idPhotoConfirmOperation().post(0)
        end(true)
    }

    protected abstract fun onBegin()

    protected abstract fun onEnd()

    /**
     * 是否执行单步操作
     * @return
     */
    abstract fun isSingleStepConfirmation(): Boolean
    protected abstract fun init()

    /**
     * 获取布局
     * @return
     */
    open fun getRootLayout(): View {
        // All visibility and translation code goes through this method, so an override moves what
        // is animated and hidden.
        return DB.bottomControllerLayout.root
    }


    /**
     * Runs on every begin, so the click listeners and a new SwitchSelectController are attached
     * again each time.
     */
    private fun initBottomView() {
        val ctlBinding = DB.bottomControllerLayout
        ctlBinding.tvTitle.setText(titleRes)
        ctlBinding.ivClose.setOnClickListener(this::onClose)
        ctlBinding.ivConfirm.setOnClickListener(this::onConfirm)
        ctlBinding.stvWoman.setOnClickListener {}
        SwitchSelectController(
            selectIndex,
            ctlBinding.stvWoman,
            ctlBinding.stvMan,
            ctlBinding.stvChild
        ).onSelectChangeListener = (object : SwitchSelectController.OnSelectChangeListener<SelTextView> {
            // Example: tapping the man option sets selectIndex to 1 and calls
            // setClothingInstance(1), and the next begin starts the switch on index 1.
            override fun onSelectChange(currentSelect: SelTextView, laseSelect: SelTextView) {
                if (ctlBinding != null) {
                    when (currentSelect.id) {
                        ctlBinding.stvWoman.id -> {
                            selectIndex = 0
                            setClothingInstance(0)
                        }

                        ctlBinding.stvMan.id -> {
                            selectIndex = 1
                            setClothingInstance(1)
                        }

                        ctlBinding.stvChild.id -> {
                            selectIndex = 2
                            setClothingInstance(2)
                        }
                    }
                }
            }

        })
    }

    open fun setClothingInstance(which: Int) {

    }

    /**
     * begin sets the clothing row to GONE, so subclasses must call this after begin to show it.
     */
    open fun setClotheVisibility(visibility: Int) {
        DB.bottomControllerLayout.llClothe.visibility = visibility
    }

    open fun showCtlAnim() {
        isShowAnimator = true
        val rootLayout = getRootLayout()
        // The animator is built once and then reused, so it keeps the root height from its first
        // use. For example, a height of 400 slides translationY from 400 to 0.
        if (showCtlAnimator == null) {
            showCtlAnimator = ObjectAnimator.ofFloat(
                rootLayout,
                "translationY",
                rootLayout.height.toFloat(),
                0f
            )
            showCtlAnimator?.apply {
                addUpdateListener(this@IDPhotoBaseController)
                addListener(this@IDPhotoBaseController)
            }
        }
        showCtlAnimator?.start()
    }

    open fun hideCtlAnim() {
        isShowAnimator = false
        val rootLayout = getRootLayout()
        // Like the show animator, this one keeps the height from its first use and slides from 0
        // down to that height.
        if (hideCtlAnimator == null) {
            hideCtlAnimator = ObjectAnimator.ofFloat(
                rootLayout,
                "translationY",
                0f,
                rootLayout.height.toFloat()
            )
            hideCtlAnimator?.apply {
                addUpdateListener(this@IDPhotoBaseController)
                addListener(this@IDPhotoBaseController)
            }
        }
        hideCtlAnimator?.start()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {

    }

    /**
     * Both animators share these callbacks. A show makes the views visible as it starts so the
     * slide can be seen, while a hide leaves them visible until onAnimationEnd.
     */
    override fun onAnimationStart(animation: Animator) {
        if (isShowAnimator) {
            isActive = true
            getRootLayout().visibility = View.VISIBLE
            toolView?.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!isShowAnimator) {
            getRootLayout().visibility = View.GONE
            toolView?.visibility = View.GONE
            isActive = false
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    protected var animatorLock: Boolean = false

    /**
     * True while waiting for the first layout or while either animator is running.
     */
    open fun isAnimRunning(): Boolean {
        return animatorLock
                || showCtlAnimator?.isRunning == true
                || hideCtlAnimator?.isRunning == true
    }

    /**
     * This follows only the animation callbacks: end(false) hides the views but leaves isActive
     * true.
     */
    open fun isRun(): Boolean {
        return isActive
    }

    /**
     * Unlike the listener set in initBottomView, this one does not update selectIndex.
     */
    override fun onSelectChange(currentSelect: SelTextView, laseSelect: SelTextView) {
        Log.e("onSelectChange", "" + laseSelect)
        val ctlBinding = DB.bottomControllerLayout
        if (ctlBinding != null) {
            when (currentSelect.id) {
                ctlBinding.stvWoman.id -> {
                    setClothingInstance(0)
                }

                ctlBinding.stvMan.id -> {
                    setClothingInstance(1)
                }

                ctlBinding.stvChild.id -> {
                    setClothingInstance(2)
                }


            }
        }
    }

    init {
        // The photo view comes from DB at construction, before any begin call.
        idPhotoView = DB.idPhotoView
    }

}
