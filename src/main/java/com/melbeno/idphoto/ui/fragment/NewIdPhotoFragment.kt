package com.melbeno.idphoto.ui.fragment

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbenex.accountservices.JniLib
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melbeno.idphoto.R
import com.melbeno.idphoto.adapter.IDPhotoControllerAdapter
import com.melbeno.idphoto.controller.IDPhotoBackgroundColorController
import com.melbeno.idphoto.controller.IDPhotoBaseController
import com.melbeno.idphoto.controller.IDPhotoClothingController
import com.melbeno.idphoto.controller.IDPhotoEraserController
import com.melbeno.idphoto.controller.IDPhotoTranformController
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding
import com.melbeno.idphoto.transitions.ColorTransition
import com.melbeno.idphoto.transitions.TransformTransition
import com.melbeno.idphoto.transitions.Transition
import com.melbeno.idphoto.transitions.TransitionPhotoStack
import com.melbeno.idphoto.utils.DialogUtils
import com.melbeno.idphoto.utils.IDLiveDataBus
import com.melbeno.idphoto.utils.IDPhotoDetection
import com.melbeno.idphoto.utils.IDPhotoUtil
import com.melbeno.idphoto.utils.IDType
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_base.BaseFragment
import com.ralsato.common_utils.ImageUtils
import com.ralsato.common_utils.face.FaceBean
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil
import com.ralsato.common_utils.source.ImageSource
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This is the ID photo editing screen. It switches edit controllers, keeps undo and redo through
 * the transition stack, and hands the final bitmap to the save screen through
 * OnIDPhotoSaveListener.
 */
class NewIdPhotoFragment : BaseFragment<FragmentNewIdPhotoBinding>() , OnItemClickListener
    , OnIDPhotoSaveListener {


    private lateinit var imgSource: ImageSource //原始数据
    private lateinit var idType: IDType //证件大小数据

    companion object {
        const val EXTRA_IMG_PATH = "IMG_PATH"
        const val EXTRA_ID_TYPE = "ID_TYPE"

        @JvmStatic
        fun newInstance(parcelable: Parcelable, idType: IDType): NewIdPhotoFragment {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_IMG_PATH, parcelable)
            bundle.putParcelable(EXTRA_ID_TYPE, idType)
            val newIdPhotoFragment = NewIdPhotoFragment()
            newIdPhotoFragment.setArguments(bundle)
            return newIdPhotoFragment
        }
    }

    private val stack: TransitionPhotoStack = TransitionPhotoStack.inst()
    private lateinit var controllerAdapter: IDPhotoControllerAdapter
    private var currentController: IDPhotoBaseController<*>? = null

    private var tempSavedTransition: Transition? = null

    // This throws on first access if the binding is not yet available. After that the value is
    // cached for this fragment instance.
    private val fragmentBinding: FragmentNewIdPhotoBinding by lazy {
        binding ?: throw  RuntimeException("no bind view")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The undo/redo store lives for the whole process: a new editor starts with none of the
        // last photo's steps.
        stack.clear()
        showLoad()
        ifGoToSaved = false
        try {
            arguments?.let {
                // A missing ID type falls back to the default type, but a missing or empty image
                // ends the screen.
                var parcelable = it.getParcelable<IDType>(EXTRA_ID_TYPE)
                if (parcelable != null) {
                    idType = parcelable
                    Log.e("ljs", "pixelH" + parcelable.pixelH)
                } else {
                    idType = IDPhotoUtil.getDefaultIDType()
                }
                var path = it.getParcelable<Parcelable>(EXTRA_IMG_PATH)
                // When a path is present, this block ends in an if without else, so b is Unit; b
                // is null only when the image argument is missing. The returns inside the let
                // blocks leave onCreate itself.
                val b = path?.let { filePath ->
                    imgSource = ImageSource.Builder.create(filePath)
                    if (!ImageUtils.isNotEmptyBmp(imgSource)) {
                        error()
                        return
                    }
                }
                b ?: let {
                    error()
                    return
                }

            } ?: let {
                error()
                return
            }
        } catch (e: Exception) {
            error()
        }
    }

    // This hides the loading indicator, shows the error text, then leaves this fragment.
    private fun error() {
        hideLoad()
        toast(R.string.err_photo)
        pop()
    }

    private var ifGoToSaved = false
    override fun onResume() {
        super.onResume()
        JniLib.m(requireContext(), {
            fragmentBinding.flAdContainer.visibility = View.VISIBLE
        }, {
            fragmentBinding.flAdContainer.visibility = View.GONE
        })

    }

    private fun initBanner() {

        fragmentBinding.flAdContainer.setBannerClickListener(object : DialogUtils.BannerClickListener {
            override fun closeAd() {
                fragmentBinding.flAdContainer.visibility = View.GONE
            }

            override fun install() {
                invokeAD()
            }
        })
    }

    fun invokeAD() {
        // ifNext is true only while the synthetic down/up pair below is dispatched, and it is
        // reset right after.
        fragmentBinding.flAdContainer.ifNext = true
        val downTime = SystemClock.uptimeMillis()
        val eventTime = SystemClock.uptimeMillis() + 100
        val x = 0.0f
        val y = 0.0f
        // 模拟按下事件
        val downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0)
        val upEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, 0)

        fragmentBinding.flAdContainer.dispatchTouchEvent(downEvent)
        fragmentBinding.flAdContainer.dispatchTouchEvent(upEvent)

        fragmentBinding.flAdContainer.ifNext = false
    }

    override fun initUi() {
        fragmentBinding.run {
            sivUndo.setOnClickListener(::undo)
            sivRedo.setOnClickListener(::redo)
        }

        initController()

        // Detection runs 100 ms later from the main looper, after the rest of initUi, including
        // the data bus observers, has run.
        Handler().postDelayed({
            detection() //请求检测
        }, 100)
        fragmentBinding.ivBack.setOnClickListener {
            pop()
        }
        fragmentBinding.sivReset.setOnClickListener {
            Log.e("sivReset","sivReset")
            //重置
            fragmentBinding.idPhotoView.reset()
        }
        fragmentBinding.tvSave.setOnClickListener {
            Log.e("tvSave","tvSave")
            // Rapid repeated taps are dropped, so only one save screen is started.
            if (BaseActivity.isFastClick())   return@setOnClickListener
            //保存到已保存界面
            if (ifCustomizeSet) {
                // The customised background color is passed on only when one was set. The flag is
                // then cleared, so the next save uses the plain variant.
                start(NewIDPhotoSaveFragment.newInstance(createSaveIDType(), fragmentBinding.idPhotoView.bgColor))
                ifCustomizeSet = false
            } else {
                start(NewIDPhotoSaveFragment.newInstance(createSaveIDType()))
            }
            ifGoToSaved = true
        }
        initDataBus()
        // The listener removes itself after the first layout. Until then movementHeight stays 0,
        // and moveViewUp moves nothing.
        fragmentBinding.clIdTop.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                movementHeight = fragmentBinding.clIdTop.height.toFloat()
                fragmentBinding.clIdTop.viewTreeObserver.removeOnGlobalLayoutListener(this)

            }
        })

        JniLib.m(requireContext(), {
            initBanner()
        }, {
        })

    }

    private fun initDataBus() {
        val liveDataBus = IDLiveDataBus

        liveDataBus.idPhotoMoveDownEvent().observe(this,{
            restoreViewPosition()
        })
        liveDataBus.idPhotoCancelOperation().observe(this,{
            if(currentController != null){
                currentController!!.onCancel()
            }
        })

        // The transition pushed here is the one captured in setController when the current
        // controller began, so undo returns to the state before this edit.
        liveDataBus.idPhotoConfirmOperation().observe(this,{
            if(tempSavedTransition != null){
                stack.pushUndo(tempSavedTransition!!)
                updateStackUI()
            }
        })

        liveDataBus.idPhotoCustomize().observe(this,{
            ifCustomizeSet = it
        })


        LiveEventBus.get("home", Int::class.java).observe(this, Observer {
            pop()
        })
    }

    fun undo(view: View) {
        if (!stack.transitionInfo.canUndo()) return
        LiveDataBusUtil.showLoadNoMask()
        // The transition is applied off the main thread, and the buttons and loading indicator are
        // updated back on Main.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                stack.popUndo()?.let {
                    it.undo(stack.cacheDisk, fragmentBinding.idPhotoView)
                    withContext(Dispatchers.Main) {
                        updateStackUI()
                        LiveDataBusUtil.hideLoad()
                    }
                }
            } catch (e: Exception) {
                Log.e("NewIdPhotoFragment", "undo failed", e)
                withContext(Dispatchers.Main) {
                    updateStackUI()
                    LiveDataBusUtil.hideLoad()
                }
            }

        }
        // This refreshes the buttons at once. The coroutine refreshes them again after the
        // transition has been applied on the IO dispatcher.
        updateStackUI()

    }

    fun redo(view: View) {
        if (!stack.transitionInfo.canRedo()) return
        LiveDataBusUtil.showLoadNoMask()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                stack.popRedo()?.let {

                    it.redo(stack.cacheDisk, fragmentBinding.idPhotoView)
                    withContext(Dispatchers.Main) {
                        updateStackUI()
                        LiveDataBusUtil.hideLoad()
                    }
                }
            } catch (e: Exception) {
                Log.e("NewIdPhotoFragment", "redo failed", e)
                withContext(Dispatchers.Main) {
                    updateStackUI()
                    LiveDataBusUtil.hideLoad()
                }
            }
        }
        updateStackUI()
    }

    private fun updateStackUI() {
        fragmentBinding.run {
            val info = stack.transitionInfo
            sivUndo.isSelected = info.canUndo()
            sivRedo.isSelected = info.canRedo()
        }
    }

    /**
     * 初始化换背景，换底，服装贴纸的列表
     */
    private fun initController() {
        controllerAdapter = IDPhotoControllerAdapter(_mActivity, fragmentBinding)
        controllerAdapter.setOnItemClickListener(this)
        val rv = fragmentBinding.rvController
        rv.layoutManager = GridLayoutManager(requireContext(), 4)
        rv.adapter = controllerAdapter

    }

    /**
     * 证件照大小与数据的设置
     */
    private fun detection() {
        fragmentBinding.idPhotoView.idType = idType
        fragmentBinding.idPhotoView.setImageSource(imgSource)

        // A null original source ends the screen through error(). On success, hideLoad() closes
        // the loading shown in onCreate.
        fragmentBinding.idPhotoView.getOriginalSrc()?.let {
                val pd = IDPhotoDetection()
                pd.listener = (object : IDPhotoDetection.OnIDPhotoDetectionListener {
                    override fun onIDPhotoDetectionSuccess(mask: Bitmap, faceBean: FaceBean) {
                        // Results that arrive after the fragment is destroyed are ignored, and the
                        // detector is still released in that case.
                        if (!isDestroy) {
                            fragmentBinding.idPhotoView.setIDPhotoData(mask, faceBean)
                            pd.release()
                            hideLoad()
                        } else {
                            pd.release()
                        }
                    }

                    override fun onIDPhotoDetectionFail() {
                        if (!isDestroy) {
                            pd.release()
                            error()
                        } else {
                            pd.release()
                        }
                    }
                })
                pd.detection(it)
            } ?: let {
            error()
            return
        }
    }


    /**
     * 不同点击的属性的设置
     */
    private fun setController() {
        setController(controllerAdapter.controller)
    }


    // The previous controller is ended before the new one begins. Then a snapshot of the state
    // about to be edited is taken, and a later confirm pushes it onto the undo stack.
    private fun setController(controller: IDPhotoBaseController<*>) {
        currentController?.end()
        controller.begin()
        currentController = controller
        when (controller) {
            is IDPhotoBackgroundColorController -> {
                //制作保存
                tempSavedTransition = ColorTransition(fragmentBinding.idPhotoView.bgColor)
            }
            is IDPhotoTranformController -> {
                // Matrix.getValues fills exactly 9 floats, the 3x3 matrix in row-major order.
                val temp = FloatArray(9)
                fragmentBinding.idPhotoView.drawMatrix.getValues(temp)
                tempSavedTransition = TransformTransition(temp)
            }
            is IDPhotoClothingController -> {
                var temp = fragmentBinding.idPhotoView.sticker //贴纸的位图
                val stickerKey = fragmentBinding.idPhotoView.stickerKey
                tempSavedTransition = null
                //保存
                LiveDataBusUtil.showLoadNoMask()
                // The sticker snapshot is built off the main thread. Until the coroutine assigns
                // it, tempSavedTransition stays null, so a confirm pushes nothing.
                GlobalScope.launch(Dispatchers.IO) {
                    val transition = stack.createStickerTransition(temp, stickerKey)
                    withContext(Dispatchers.Main) {
                        if (currentController === controller) tempSavedTransition = transition
                        updateStackUI()
                        LiveDataBusUtil.hideLoad()
                    }
                }
            }
            is IDPhotoEraserController -> {
                // With no mask bitmap, no erase snapshot is made, and the updateStackUI call at
                // the end of this method is skipped.
                tempSavedTransition = null
                val temp = fragmentBinding.idPhotoView.maskBitmap?.let { it.copy(it.config, false) } ?: return
                val maskKey = fragmentBinding.idPhotoView.maskKey

                GlobalScope.launch(Dispatchers.IO) {
                    val transition = stack.createEraseTransition(temp, maskKey)
                    Log.e("ljs","maskKey: ${maskKey}")
                    withContext(Dispatchers.Main) {
                        if (currentController === controller) tempSavedTransition = transition
                        updateStackUI()
                        LiveDataBusUtil.hideLoad()
                    }
                }
            }

        }
        updateStackUI()
    }

    /**
     * 用于保存时获取最后的图像
     */

    override suspend fun getIDPhotoBitmap(
        type: Int,
        ifHd: Boolean,
        ifSetBgColor: Boolean,
        bgColor: Int
    ): Bitmap? {
        // Setting the background color changes the view itself, so it stays in effect after this
        // call.
        if (ifSetBgColor) {
            fragmentBinding.idPhotoView.bgColor = bgColor
        }
        return fragmentBinding.idPhotoView.getResultByType(type, ifHd)
    }

    // Same result as getIDPhotoBitmap, but callable outside a coroutine.
    override fun getIDPhotoBitmap2(type: Int,
                                   ifHd: Boolean,
                                   ifSetBgColor: Boolean,
                                   bgColor: Int) : Bitmap?{
        if (ifSetBgColor) {
            fragmentBinding.idPhotoView.bgColor = bgColor
        }
        return fragmentBinding.idPhotoView.getResultByType(type, ifHd)
    }

    fun getStickerBitmap() {
        fragmentBinding.idPhotoView.sticker
    }

    private var ifCustomizeSet = false //用于判断是否颜色框中进行过操作
    // The position is not used; the controller is taken from controllerAdapter.controller.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        setController()
        moveViewUp()
    }

    private var movementHeight = 0f
    private fun moveViewUp() {

        // clIdTop and rlIdCenter both move up by clIdTop's measured height. For example, a height
        // of 240 px gives translationY -240. restoreViewPosition sets both back to 0.
        val animatorRecyclerView = ObjectAnimator.ofFloat(fragmentBinding.clIdTop, "translationY", -movementHeight)
        animatorRecyclerView.start()

        val animatorConstraintLayout = ObjectAnimator.ofFloat(fragmentBinding.rlIdCenter, "translationY", -movementHeight)
        animatorConstraintLayout.start()
    }


    private fun restoreViewPosition() {

        val animatorRecyclerView = ObjectAnimator.ofFloat(fragmentBinding.clIdTop, "translationY", 0.0f)
        animatorRecyclerView.start()

        val animatorConstraintLayout = ObjectAnimator.ofFloat(fragmentBinding.rlIdCenter, "translationY", 0.0f)
        animatorConstraintLayout.start()
    }

    // The sticker flag is true whenever the view currently holds a sticker bitmap.
    private fun createSaveIDType(): SaveIDType {
        val type = SaveIDType(fragmentBinding.idPhotoView.idType)
        fragmentBinding.idPhotoView.let {
            type.setHDSize(it.hqSize)
            type.setOrdinarySize(it.ordinarySize)
            type.ifSticker = it.sticker != null
        }
        return type
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }

    override fun getLayoutResId(): Int {
        return  R.layout.fragment_new_id_photo
    }

    override fun openDataBind()  = true


}
