package com.melbeno.idphoto.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.isLogin
import com.ralbenex.accountservices.logic.startLoginActivity
import com.ralbenex.accountservices.logic.startMemActivity
import com.blankj.utilcode.util.SizeUtils
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.bean.IDPhotoGalleryBean
import com.melbeno.idphoto.bean.OrderDataBean
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoSaveNewTypeBinding
import com.melbeno.idphoto.dialog.ReviewDialog
import com.melbeno.idphoto.dialog.SavingDialog
import com.melbeno.idphoto.dialog.SavingResultDialog
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.melbeno.idphoto.utils.DialogUtils
import com.melbeno.idphoto.utils.IDLiveDataBus
import com.melbeno.idphoto.utils.IDPhotoSaveUtils
import com.melbeno.idphoto.utils.IDType
import com.melbeno.idphoto.utils.ImageUtils
import com.melbeno.idphoto.utils.oneTimePurchase.OneTimePurchaseUtils
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_base.BaseFragment
import com.ralsato.common_base.utils.MMKVUtils
import com.ralsato.common_utils.AppConfig
import com.ralsato.common_utils.PMMKVHelper
import com.ralsato.common_utils.ShareUtil
import com.ralsato.common_utils.anim.AnimUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
class NewIDPhotoSaveFragment : BaseFragment<FragmentNewIdPhotoSaveNewTypeBinding>(),
    View.OnClickListener {
    /**
     * This Handler is bound to the looper of the constructing thread. Any message shows the review
     * dialog, and onDestroy drops pending messages so none fires after the fragment is gone.
     */
    var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            ReviewDialog.newInstance(_mActivity).show(_mActivity.supportFragmentManager, "")

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    var payType: String = "1"

    private lateinit var saveIDType: SaveIDType

    private lateinit var saveDialog: SavingDialog
    lateinit var saveResultDialog: SavingResultDialog
    private var ifSticker: Boolean = false
    private var ifSixColor: Boolean = false
    /**
     * Option prices are whole yuan and are shown with a ¥ prefix.
     */
    private var PRICE_CLOTH: Int = 3
    private var PRICE_HD: Int = 3
    private var PRICE_SIX_BG: Int = 3
    private var currentPrice: Float = 0f
    var discountPrice: Float = 0f
    var ifHd: Boolean = false
    private lateinit var colors: MutableList<Int>
    var activity: Activity? = null
    /**
     * Requests go to preFragment only when it implements OnIDPhotoSaveListener. Otherwise every
     * bitmap request yields null.
     */
    private var saveListener: OnIDPhotoSaveListener? = object : OnIDPhotoSaveListener {

        override suspend fun getIDPhotoBitmap(
            type: Int,
            ifSticker: Boolean,
            ifSave: Boolean,
            clothesColor: Int
        ): Bitmap? {
            val preFragment = preFragment
            if (preFragment !is OnIDPhotoSaveListener) {
                return null
            }
            return preFragment.getIDPhotoBitmap(type, ifSticker, ifSave, clothesColor)
        }

        override fun getIDPhotoBitmap2(
            type: Int,
            ifSticker: Boolean,
            ifSave: Boolean,
            clothesColor: Int
        ): Bitmap? {
            val preFragment = preFragment
            if (preFragment !is OnIDPhotoSaveListener) {
                return null
            }
            return preFragment.getIDPhotoBitmap2(type, ifSticker, ifSave, clothesColor)
        }
    }


    /**
     * Keys are photo types (0 plain, 2 HD, 11 with clothes) and print-layout keys (PRINT_BITMAP 3,
     * PRINT_BITMAP_WITH_STICKER 999), so one map serves both caches.
     */
    private val bitmapMap: HashMap<Int, Any> by lazy { HashMap<Int, Any>(7) }
    /**
     * Reading this before binding exists throws. After the first successful read the binding is
     * kept.
     */
    private val viewBinding: FragmentNewIdPhotoSaveNewTypeBinding by lazy {
        binding ?: throw RuntimeException("not bind view")
    }
    var isAD: Boolean = true
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        colors = mutableListOf(
            ContextCompat.getColor(_mActivity, R.color.id_photo_white),
            ContextCompat.getColor(_mActivity, R.color.id_photo_black),
            ContextCompat.getColor(_mActivity, R.color.id_photo_red),
            ContextCompat.getColor(_mActivity, R.color.id_photo_red1),
            ContextCompat.getColor(_mActivity, R.color.id_photo_blue),
            ContextCompat.getColor(_mActivity, R.color.id_photo_blue1)
        )

        // The class loader is set so the Parcelable can be unmarshalled. Either a SaveIDType or a
        // bare IDType is accepted, and an IDType is wrapped. Anything else leads to pop().
        val type =
            arguments?.apply { classLoader = SaveIDType::class.java.classLoader }
                ?.getParcelable<Parcelable>(SAVE_ID_TYPE)

        val idType = if (type is SaveIDType) {
            type
        } else if (type is IDType) {
            SaveIDType(type)
        } else {
            null
        }

        // -1 is the "no custom colour" value from newInstance. A real colour is put first, which
        // raises the colour count used by the six-colour loops and the dialog maximum.
        arguments?.getInt(CUSTOMIZE_COLOR)?.let {
            if (it != -1) {
                colors.add(0, it)
            }
        }

        if (idType != null) {
            saveIDType = idType
        } else {
            pop()
        }
        LiveEventBus.get("home", Int::class.java).observe(this) {
            pop()
        }
    }

    val userAgreementFragment = IdPhotoUserAgreementFragment()
    val privateFragment = IdPhotoPrivacyFragment()
    private fun initBanner() {
        viewBinding.flAdContainer.setBannerClickListener(object :
            DialogUtils.BannerClickListener {
            override fun install() {
                invokeAD()
            }

            override fun closeAd() {
                viewBinding.flAdContainer.visibility = View.GONE
            }
        })
    }

    /**
     * This builds a synthetic tap at (0,0) on the ad container: down and up share downTime, with
     * eventTime 100 ms later. ifNext is true only while the two events are dispatched.
     */
    fun invokeAD() {
        viewBinding.flAdContainer.ifNext = true
        val downTime = SystemClock.uptimeMillis()
        val eventTime = SystemClock.uptimeMillis() + 100
        val downEvent: MotionEvent = MotionEvent.obtain(
            downTime, eventTime,
            MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0
        )
        val upEvent: MotionEvent = MotionEvent.obtain(
            downTime, eventTime,
            MotionEvent.ACTION_UP, 0.0f, 0.0f, 0
        )
        viewBinding.flAdContainer.dispatchTouchEvent(downEvent)
        viewBinding.flAdContainer.dispatchTouchEvent(upEvent)
        viewBinding.flAdContainer.ifNext = false
    }

    override fun initUi() {
        if (viewBinding.relativeLayout2.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = viewBinding.relativeLayout2.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(
                0,
                SizeUtils.dp2px(40f), 0,
                0
            )
            viewBinding.relativeLayout2.requestLayout()
        }
        if (BaseApp.isGoogleChannel() || BaseApp.isSamsungChannel()) {
            viewBinding.tvSaveTotalPrice.text = requireActivity().getText(R.string.save_to)

            if (BaseApp.isSamsungChannel()) {
                viewBinding.clVipJumper.visibility = View.GONE
            }
        } else {
            viewBinding.clVipJumper.visibility = View.VISIBLE
            viewBinding.cstrTop1.visibility = View.VISIBLE
        }
        // This runs after the channel branch above, so every non-Huawei channel ends with the VIP
        // jumper invisible.
        if (!AppConfig.isHuaweiChannel()) {
            viewBinding.clVipJumper.visibility = View.INVISIBLE
        }
        if (AppConfig.isXiaomiChannel()) {
            viewBinding.textView17.text = getString(R.string.subscribe_to_vip)
        }
        viewBinding.tvHdPrice.text = "¥" + PRICE_HD
        viewBinding.tvSixPrice.text = "¥" + PRICE_SIX_BG
        viewBinding.tvClothPrice.text = "¥" + PRICE_CLOTH
        viewBinding.idType = saveIDType
        viewBinding.controller = this


        // Clothes add PRICE_CLOTH only when isVipSticker() is true. Otherwise the label is
        // cleared, and that empty label later stops clothes from counting as bought.
        if (saveIDType.ifSticker) {
            if (PMMKVHelper().isVipSticker()) {
                currentPrice += PRICE_CLOTH.toFloat()
                viewBinding.tvClothPrice.text =
                    "¥3"
            } else {
                viewBinding.tvClothPrice.text =
                    ""
            }
            initPreviewImage(
                11,
                PRINT_BITMAP_WITH_STICKER
            )
            ifSticker = true
        } else {

            initPreviewImage(BITMAP_NUM)
        }

        if (saveIDType.hasHDSize()) {
            currentPrice += PRICE_HD.toFloat()

        }
        viewBinding.tvIdSaveSize.setText(saveIDType.titleResId)
        viewBinding.tvIdSaveOfficialPx.text =
            saveIDType.pixelW.toString() + "*" + saveIDType.pixelH + " px"
        viewBinding.tvIdSaveOfficialMm.text =
            saveIDType.millimeterW.toString() + "*" + saveIDType.millimeterH + " mm"

        if (saveIDType.hasHDSize()) {

            viewBinding.tvIdSaveHdPx.text = saveIDType.getHDPxStr()
            // The HD option starts selected when the type has an HD size. The clothes option
            // (priceTitle 1) starts selected for sticker types.
            viewBinding.llIdSaveHd.tag = PriceBtnState(true, 2)
            ifHd = true
            viewBinding.tvNoHd.visibility = View.GONE
        } else {
            // toggleHd flips visibility rather than setting it, so each extra call reverses the HD
            // rows again.
            toggleHd()
            viewBinding.tvNoHd.visibility = View.VISIBLE
        }
        if (!saveIDType.ifSticker) {
            viewBinding.tvNoCloth.visibility = View.VISIBLE
        } else {
            viewBinding.tvNoCloth.visibility = View.GONE
            viewBinding.llIdSaveCloth.tag = PriceBtnState(true, 1)
        }
        // The six-colour and pay-temp buttons start unselected.
        viewBinding.llIdSaveBg.tag = PriceBtnState(false, 3)
        viewBinding.llPayTemp.tag = PriceBtnState(false, 4)
        initListener()
        updatePrice()
        saveDialog = SavingDialog(_mActivity, 2)
        saveResultDialog = SavingResultDialog(_mActivity, true)
        IDLiveDataBus.idPhotoResaveEvent().observe(this, Observer {
            if (BaseActivity.isFastClick()) return@Observer
            getSaveBean { }

        })

        if (!BaseApp.isGoogleChannel() && !BaseApp.isSamsungChannel()) {
            JniLib.m(requireContext(), { initBanner() }, {

            })
        }


    }

    /**
     * 初始化预览图像
     */

    private fun initPreviewImage(type: Int, printType: Int = PRINT_BITMAP) {
        // The bitmap is produced off the main thread, and the two preview setters switch to Main
        // themselves before touching views.
        GlobalScope.launch {
            val bitmap = getBitmap(type) ?: return@launch
            initSinglePreviewImage(bitmap)
            initPrintPreviewImage(bitmap, printType)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!BaseApp.isGoogleChannel() && !BaseApp.isSamsungChannel()) {
            JniLib.m(requireContext(), {
                viewBinding.flAdContainer.visibility = View.VISIBLE
            }, {
                viewBinding.flAdContainer.visibility = View.GONE
                updatePrice()
            })

        }
    }

    /**
     * 初始化单人预览图
     */

    private fun initSinglePreviewImage(bitmap: Bitmap) {
        GlobalScope.launch(Dispatchers.Main) {
            viewBinding.ivSingleFormat.setImageBitmap(bitmap)

        }
    }


    private var hasPrintBitmap = true
    /**
     * 初始化打印预览图
     */

    private fun initPrintPreviewImage(
        bitmap: Bitmap,
        i: Int = PRINT_BITMAP
    ) {
        // Once print generation returns null, hasPrintBitmap stays false for the fragment's life,
        // and later calls only hide the print preview.
        if (hasPrintBitmap) {

            var printBitmap: Bitmap? = null
            if (!bitmapMap.containsKey(i)) {
                printBitmap =
                    IDPhotoSaveUtils.getPrintBitmap(_mActivity, bitmap, saveIDType)

                if (printBitmap != null) {

                    bitmapMap[i] = printBitmap
                }
            } else {
                printBitmap = bitmapMap[i] as Bitmap
            }

            if (printBitmap == null) {
                hasPrintBitmap = false
            }
            GlobalScope.launch(Dispatchers.Main) {
                viewBinding.ivPrintFormat.visibility = View.VISIBLE
                viewBinding.ivPrintFormat.setImageBitmap(printBitmap)


            }
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                viewBinding.ivPrintFormat.visibility = View.GONE
            }
        }
    }

    /**
     * 获取打印Bitmap
     * @return Bitmap?
     */

    private fun getPrintBitmap(): Bitmap? {
        val i: Int
        val bitmap = if (saveIDType.ifSticker) {
            i = 11
            ifSticker = true
            getBitmap2(11, true)
        } else {
            i = BITMAP_NUM
            getBitmap2(0, true)
        }
        var printBitmap: Bitmap? = null

        if (!bitmapMap.containsKey(i)) {
            printBitmap =
                IDPhotoSaveUtils.getPrintBitmap(
                    _mActivity,
                    bitmap!!,
                    saveIDType
                )
            if (printBitmap != null) {
                bitmapMap[i] = printBitmap
            }
        } else {
            printBitmap = bitmapMap[i] as Bitmap
        }


        if (printBitmap == null) {
            hasPrintBitmap = false
        }

        return printBitmap
    }

    lateinit var orderDataBean: OrderDataBean
    private lateinit var baseApp: BaseApp

    fun pay(view: View) {
        AnimUtils.setClickSmallScaleAnim(view)
        if (BaseApp.isGoogleChannel()) {
            JniLib.m(requireContext(), {
                startMemActivity(requireActivity())

            }, {
                saveTemp2()
                saveAfterPay()
            })
        } else if (BaseApp.isSamsungChannel()) {

            saveTemp2()
            saveAfterPay()
        } else {
            JniLib.m(requireContext(), {
                if (!requireContext().isLogin()) {
                    startLoginActivity(requireActivity())
                } else {
                    // While free saves remain, the photo is saved at no charge, one use is
                    // consumed, and the price display is refreshed to reflect the new count.
                    if (TrailTimesAdUtils
                            .getFunctionTrailTimesBoolean(TrailTimesAdUtils.saveCount_KEY)
                    ) {
                        saveTemp2()
                        saveAfterPay()
                        TrailTimesAdUtils
                            .reduceFunctionTrailTimeseOne(TrailTimesAdUtils.saveCount_KEY)
                        updatePrice()
                        Log.e(
                            "pay111",
                            "pay: 进来了4  " + TrailTimesAdUtils.getFunctionTrailTimes(
                                TrailTimesAdUtils.saveCount_KEY
                            )
                        )
                        return@m
                    }
                    // A zero price with no free saves left sends the user to the membership screen
                    // instead of a purchase.
                    if (currentPrice > 0) {
                        showLoad()
                        try {
                            orderDataBean = OrderDataBean()
                            // The millisecond timestamp doubles as the file path prefix passed to
                            // getSaveBeanBitmap. Saved files are named from it, for example
                            // orderId + "_sixprint" + i.
                            orderDataBean.orderId = System.currentTimeMillis().toString() + ""
                            val bitmap = getBitmap2(
                                getIDPhotoSaveType(),
                                ifSticker
                            )
                            orderDataBean.pic = ImageUtils.bitmaptoString(bitmap, 70)
                            // The drawing cache is enabled only long enough to snapshot the print
                            // preview as shown on screen.
                            viewBinding.ivPrintFormat.isDrawingCacheEnabled = true
                            orderDataBean.picPrint = ImageUtils.bitmaptoString(
                                Bitmap.createBitmap(viewBinding.ivPrintFormat.drawingCache), 70
                            )
                            viewBinding.ivPrintFormat.isDrawingCacheEnabled = false
                            orderDataBean.price = "" + currentPrice
                            orderDataBean.size = saveIDType.titleResId
                            orderDataBean.status = 0
                            orderDataBean.time = SimpleDateFormat("yyyy-MM-dd").format(Date())
                            orderDataBean.userToken = MMKVUtils.getToken()
                            orderDataBean.pixel = saveIDType.pixelStr
                            orderDataBean.hasBgColor = ifSixColor

                            orderDataBean.isHd = ifHd
                            baseApp = BaseApp.baseApp
                            // Clothes count as bought only while the clothes price label is
                            // non-empty. initUi clears that label when isVipSticker() is false.
                            val hasClothes =
                                ifSticker && !viewBinding.tvClothPrice.text.isEmpty()

                            orderDataBean.hasClothes = hasClothes
                            getSaveBeanBitmap(orderDataBean.orderId) {
                            }


                            // The order is stored with status 0 before purchase, and savebimp
                            // updates it to 1 after a successful purchase.
                            baseApp.daoSession.orderDataBeanDao.insert(orderDataBean)
                            // This chooses the one-time product. Six colours alone map to the
                            // bg-colour item, clothes without HD to the clothes item, and HD
                            // without clothes to the HD item. Clothes with HD fall through to the
                            // combined item.
                            if (ifSixColor && !(ifSticker && hasClothes) && !ifHd) {
                                //只有六色一次性功能
                                OneTimePurchaseUtils.oneTimePurchase(
                                    requireActivity(),
                                    "idphoto_bg_color_3"
                                ) {
                                    hideLoad()
                                    if (it as Boolean) {
                                        savebimp()

                                        BaseApp.instance.umengBurialPoint(
                                            "Service_Purchases", "source", "底色&购买成功"
                                        )
                                    } else {
                                        BaseApp.instance.umengBurialPoint(
                                            "Service_Purchases", "source", "底色&购买失败"
                                        )
                                    }
                                }
                            } else if (ifSticker && !ifHd && hasClothes) {
                                //只有换装一次性服装功能
                                OneTimePurchaseUtils.oneTimePurchase(
                                    requireActivity(),
                                    "idphoto_clothes2"
                                ) { it ->
                                    hideLoad()

                                    if (it as Boolean) {

                                        savebimp()

                                        BaseApp.instance.umengBurialPoint(
                                            "Service_Purchases",
                                            "source",
                                            "服装&${if (ifSixColor) "底色&" else ""}购买成功"
                                        )


                                    } else {
                                        BaseApp.instance.umengBurialPoint(
                                            "Service_Purchases",
                                            "source",
                                            "服装&${if (ifSixColor) "底色&" else ""}购买失败"
                                        )
                                    }
                                }
                            } else if (ifHd && !(ifSticker && hasClothes)) {
                                //只有高清功能
                                OneTimePurchaseUtils.oneTimePurchase(
                                    requireActivity(),
                                    "idphoto_hd"
                                ) {
                                    hideLoad()
                                    if (it as Boolean) {
                                        savebimp()

                                        BaseApp.instance.umengBurialPoint(
                                            "Service_Purchases",
                                            "source",
                                            "高清照&${if (ifSixColor) "底色&" else ""}购买成功"
                                        )


                                    } else {
                                        BaseApp.instance.umengBurialPoint(
                                            "Service_Purchases",
                                            "source",
                                            "高清照&${if (ifSixColor) "底色&" else ""}购买失败"
                                        )
                                    }
                                }
                            } else {
                                //有高清和替换功能
                                OneTimePurchaseUtils.oneTimePurchase(
                                    requireActivity(),
                                    "idphoto_clothes_hd"
                                ) {
                                    hideLoad()
                                    if (it as Boolean) {
                                        savebimp()

                                        BaseApp.instance.umengBurialPoint(
                                            "Service_Purchases",
                                            "source",
                                            "高清照&服装&底色&购买成功"
                                        )
                                    } else {
                                        BaseApp.instance.umengBurialPoint(
                                            "Service_Purchases",
                                            "source",
                                            "高清照&服装&底色&购买失败"
                                        )
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            hideLoad()
                            e.printStackTrace()
                        }

                    } else {
                        startMemActivity(requireActivity())
                    }
                }

            }, {
                saveTemp2()
                saveAfterPay()
            })

        }
    }

    /**
     * This runs after a successful purchase. It triggers the save, marks the order paid, rewrites
     * the order's image files and adds the photo to the gallery.
     */
    fun savebimp() {
        if (ifSticker) {
            BaseApp.instance.umengBurialPoint("Results_page", "source", "选择服装并保存")
        }
        if (ifHd) {
            BaseApp.instance.umengBurialPoint("Results_page", "source", "高清照并保存")
        }
        if (ifSixColor) {
            BaseApp.instance.umengBurialPoint("Results_page", "source", "6种底色并保存")
        }
        hideLoad()
        saveAfterPay()
        orderDataBean.status = 1
        baseApp = BaseApp.instance
        baseApp.daoSession.orderDataBeanDao.update(orderDataBean)
        getSaveBeanBitmap(orderDataBean.orderId) {
        }
        saveTemp2()
        BaseApp.instance.umengBurialPoint("Results_page", "source", "保存成功")

    }

    /**
     * The bitmap is fetched before switching to IO. A null bitmap yields an empty SaveBean instead
     * of an exception.
     */
    private suspend fun save(): ShareUtil.SaveBean {
        val type = getIDPhotoSaveType()

        val bitmap = getBitmap(type) ?: return ShareUtil.SaveBean()
        return withContext(Dispatchers.IO) {
            IDPhotoSaveUtils.save(type, this@NewIDPhotoSaveFragment, bitmap)
        }
    }

    private suspend fun saveBitmap(path: String): ShareUtil.SaveBean {
        val type = getIDPhotoSaveType()
        val bitmap = getBitmap(type) ?: return ShareUtil.SaveBean()
        return withContext(Dispatchers.IO) {
            IDPhotoSaveUtils.save(type, this@NewIDPhotoSaveFragment, path, bitmap)
        }
    }

    /**
     * upLoad = true skips the cache so each colour is rendered fresh, though the result still
     * overwrites bitmapMap[type]. Each saved file sends one progress message: 1 for print, 3 for
     * HD, 2 for the plain photo.
     */
    private suspend fun saveSix(i: Int): ShareUtil.SaveBean {
        val type = getIDPhotoSaveType()
        val bitmap = getBitmap(
            type,
            ifSticker,
            colors[i],
            true,
            true
        ) ?: return ShareUtil.SaveBean()
        return withContext(Dispatchers.IO) {
            val printBitmap =
                IDPhotoSaveUtils.getPrintBitmap(_mActivity, bitmap, saveIDType)

            if (printBitmap != null) {
                IDPhotoSaveUtils.save(printBitmap)
                mHandler.sendEmptyMessage(1)
            }
            if (ifHd) {
                getBitmap(
                    2,
                    ifSticker,
                    colors[i],
                    true,
                    true
                )?.let {
                    IDPhotoSaveUtils.save(it)
                    mHandler.sendEmptyMessage(3)
                }
            }
            val saveBean = IDPhotoSaveUtils.save(bitmap)
            if (saveBean != null) {
                mHandler.sendEmptyMessage(2)
                return@withContext saveBean
            }
            ShareUtil.SaveBean()
        }
    }

    /**
     * This handler runs on the main looper, so background saves may post to it. Every message
     * advances the progress, and the result dialog opens only once, after all expected photos are
     * counted.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            saveDialog.updateProgress()
            if (saveDialog.isAllPhotoSaved) {
                saveDialog.dismiss()
                if (!saveResultDialog.isShowing) {
                    saveDialog.resetProgress()
                    saveResultDialog.show()
                    // The review prompt appears only when the score flag is set and the user has
                    // not rated yet.
                    if (MMKVUtils.getScore() && !PMMKVHelper().isRated()) {
                        ReviewDialog.newInstance(_mActivity).show(_mActivity.supportFragmentManager, "")
                    }
                }
            }
        }
    }


    /**
     * Files are written as path + "_sixprint"/"_sixHd"/"_sixBeta" + colour index. The returned
     * SaveBean is always empty.
     */
    private suspend fun saveSixBitmap(i: Int, path: String): ShareUtil.SaveBean {
        val type = getIDPhotoSaveType()
        Log.e("savesixbit", "" + type + "," + 0 + "," + ifSticker)
        val bitmap = getBitmap(
            type,
            ifSticker,
            colors[i],
            true,
            true
        ) ?: return ShareUtil.SaveBean()
        Log.e("savesixbit", "" + bitmap)
        return withContext(Dispatchers.IO) {
            val printBitmap =
                IDPhotoSaveUtils.getPrintBitmap(_mActivity, bitmap, saveIDType)

            if (printBitmap != null) {

                ShareUtil.saveBitmapStr(
                    printBitmap, path + "_sixprint" + i
                )
            }
            if (ifHd) {
                getBitmap(
                    2,
                    ifSticker,
                    colors[i],
                    true,
                    true
                )?.let {
                    ShareUtil.saveBitmapStr(
                        it, path + "_sixHd" + i
                    )
                }
            }
            ShareUtil.saveBitmapStr(bitmap, path + "_sixBeta" + i)
            return@withContext ShareUtil.SaveBean()
        }
    }

    private suspend fun getBitmap(
        type: Int,
        ifSticker: Boolean = true,
        clothesColor: Int = -1,
        ifSave: Boolean = false,
        upLoad: Boolean = false
    ): Bitmap? {
        // A cached bitmap is returned only when upLoad is false and the entry is a Bitmap.
        // Otherwise the listener is asked again and a non-null result replaces the cache entry.
        if (!upLoad and bitmapMap.containsKey(type)) {
            if (bitmapMap[type] is Bitmap) {
                return bitmapMap[type] as Bitmap
            }
        }

        val bitmap = this.saveListener?.getIDPhotoBitmap(
            type,
            ifSticker,
            ifSave,
            clothesColor
        )
        if (bitmap != null) {
            bitmapMap[type] = bitmap
            return bitmap
        }
        return null
    }

    /**
     * This is the blocking twin of getBitmap, used from click handlers on the calling thread. It
     * follows the same caching rules.
     */
    private fun getBitmap2(
        type: Int,
        ifSticker: Boolean = true,
        clothesColor: Int = -1,
        ifSave: Boolean = false,
        upLoad: Boolean = false
    ): Bitmap? {
        if (!upLoad and bitmapMap.containsKey(type)) {
            if (bitmapMap[type] is Bitmap) {
                return bitmapMap[type] as Bitmap
            }
        }

        this.saveListener?.getIDPhotoBitmap2(
            type,
            ifSticker,
            ifSave,
            clothesColor
        )
            ?.let {
                bitmapMap[type] = it
                return it
            }
        return null
    }

    private fun setSticker(boolean: Boolean) {
        val type =
            if (boolean) 11 else BITMAP_NUM
        val printType = if (boolean) {
            PRINT_BITMAP_WITH_STICKER
        } else {
            PRINT_BITMAP
        }
        GlobalScope.launch {
            val bitmap = this@NewIDPhotoSaveFragment.getBitmap(
                type,
                boolean
            ) ?: return@launch
            initSinglePreviewImage(bitmap)
            initPrintPreviewImage(bitmap, printType)
        }
        val context = context
        if (context != null) {
            SavingDialog(context, 2)
        }
    }

    /**
     * The progress maximum must equal the number of mHandler messages one save sends. That is 2
     * without six colours, and otherwise 2 per colour plus 1 more per colour when HD is on. With 6
     * colours and HD this gives 12 + 6 = 18. With a custom colour, colors has 7 entries.
     */
    private fun changeDialogMax() {
        var max = 2
        var size = 0
        if (ifSixColor) {
            size = colors.size
            max = 2 * colors.size
        }
        max += if (ifHd) {
            size
        } else {
            0
        }

        saveDialog.changeMax(max)
    }

    private fun setSixBg(boolean: Boolean) {
        ifSixColor = boolean
    }

    private fun setHd() {

        toggleHd()
    }

    private fun toggleHd() {
        if (viewBinding.tvIdSaveHdTitle.visibility == View.GONE) {
            viewBinding.tvIdSaveHdTitle.visibility = View.VISIBLE
            viewBinding.tvIdSaveHdPx.visibility = View.VISIBLE
        } else {
            viewBinding.tvIdSaveHdTitle.visibility = View.GONE
            viewBinding.tvIdSaveHdPx.visibility = View.GONE
        }
    }

    private fun togglebackground() {
        if (viewBinding.cstrTop10.visibility == View.GONE) {
            viewBinding.cstrTop10.visibility = View.VISIBLE

        } else {
            viewBinding.cstrTop10.visibility = View.GONE
        }
    }

    fun saveAfterPay() {
        if (BaseActivity.isFastClick()) return

        getSaveBean { }
    }

    private fun initListener() {
        viewBinding.llIdSaveCloth.setOnClickListener(this)
        viewBinding.llIdSaveHd.setOnClickListener(this)
        viewBinding.llIdSaveBg.setOnClickListener(this)
        viewBinding.llPayTemp.setOnClickListener(this)
        viewBinding.tvSubs.setOnClickListener(this)

        viewBinding.tvIdSavePay.setOnClickListener(this)

        viewBinding.ivHome.setOnClickListener {
            IDLiveDataBus.idPhotoHome().post(10)
            activity?.finish()
        }

    }

    /**
     * 获取照片保存类型
     * 0 证件照,  11 换装
     * @return Int
     */

    private fun getIDPhotoSaveType(): Int {
        // Type 11 (with clothes) is used only when the ID type supports stickers and the clothes
        // button is currently selected. Otherwise the type is 0.
        return if (!saveIDType.ifSticker || !(viewBinding.llIdSaveCloth.tag as PriceBtnState).show) {
            0
        } else {
            11
        }
    }

    /**
     * Without six colours, one photo is saved and the save is finished. With six colours, each
     * colour is saved in turn, and the loop stops at the first empty SaveBean.
     */
    private fun getSaveBean(function: (ShareUtil.SaveBean) -> Unit) {
        saveDialog.show()
        Log.e("getSaveBean", "saveerror")
        GlobalScope.launch {
            if (!ifSixColor) {
                Log.e("getSaveBean333", "saveerro111r11")
                val saveBean = save()
                // isDestroy is checked after each suspending save, before switching to Main and
                // touching the fragment.
                if (isDestroy) return@launch
                withContext(Dispatchers.Main) {
                    saveBean.deliverSaveBeanAndFinish(this@NewIDPhotoSaveFragment, function)
                }
                return@launch
            }
            Log.e("getSaveBean22", "保存成功0")
            val size = colors.size
            for (i in 0 until size) {
                Log.e("getSaveBean22", "保存成功1")
                val saveBean = saveSix(i)
                if (isDestroy) {
                    Log.e("getSaveBean22", "保存成功2")
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    saveBean.deliverSaveBean(this@NewIDPhotoSaveFragment, function)
                }
                if (saveBean.isEmpty()) {
                    break
                }
                Log.e("getSaveBean22", "保存成功7")
            }
        }
    }

    /**
     * sb is reset at the start of each call. Files are written under the given path prefix, and
     * the loading indicator is hidden when the last colour starts and again at the end.
     */
    private fun getSaveBeanBitmap(path: String, function: (ShareUtil.SaveBean) -> Unit) {
        sb = StringBuilder()
        showLoad()

        GlobalScope.launch {
            if (!ifSixColor) {
                Log.e("getsaveBitmap", "ifSix" + ifSixColor + "saveBitmap")

                val saveBean = saveBitmap(path)
                if (isDestroy) return@launch
                hideLoad()
                withContext(Dispatchers.Main) {
                    saveBean.deliverSaveBeanBitmap(this@NewIDPhotoSaveFragment) {

                    }
                }
                hideLoad()
                return@launch
            }
            val size = colors.size

            for (i in 0 until size) {
                if (i == colors.size - 1) {
                    hideLoad()
                }
                Log.e("getsaveBitmap", "ifSix" + ifSixColor + "saveSixBitmap" + i + "," + colors.size)


                saveSixBitmap(i, path)
            }

            hideLoad()
        }
    }

    var sb: StringBuilder = StringBuilder()
    /**
     * Tagged buttons toggle their selection. priceTitle 1 is clothes, 2 is HD and 3 is six
     * colours, and the button's price is added on select and subtracted on deselect. llPayTemp is
     * matched by id before its tag is read.
     */
    override fun onClick(view: View?) {
        if (view != null && view.id == viewBinding.tvIdSavePay.id) {
            pay(view)
        } else if (view != null && view.id == viewBinding.llPayTemp.id) {
            saveTemp()
        } else if (view != null && view.id == viewBinding.tvSubs.id) {
            startMemActivity(requireActivity())
        } else if (view?.tag != null) {
            val tag = view.tag as PriceBtnState
            if (tag.show) {
                view.setBackgroundResource(R.drawable.bg_id_price_tag)
                tag.show = false
            } else {
                view.setBackgroundResource(R.drawable.bg_id_selected)
                tag.show = true
            }
            var price = 0
            when (tag.priceTitle) {
                1 -> {
                    setSticker(tag.show)
                    // Clothes add to the price only when isVipSticker() is true, matching initUi.
                    if (PMMKVHelper().isVipSticker()) {
                        price = PRICE_CLOTH
                    }
                    ifSticker = tag.show
                }
                2 -> {
                    price = PRICE_HD
                    ifHd = tag.show
                    setHd()
                }
                3 -> {
                    price = PRICE_SIX_BG
                    ifSixColor = tag.show

                    setSixBg(tag.show)
                    togglebackground()

                }
            }
            if (tag.show) {
                currentPrice += price
            } else {
                currentPrice -= price
            }

            changeDialogMax()
            updatePrice()
        }

    }

    /**
     * Both gallery saves store the photo, plus a print-preview snapshot when six colours are on.
     * saveTemp also shows the success dialog afterwards.
     */
    private fun saveTemp() {
        showLoad()
        val idPhotoGalleryBean = IDPhotoGalleryBean()
        idPhotoGalleryBean.photoId = System.currentTimeMillis().toString() + ""
        idPhotoGalleryBean.pic = ImageUtils.bitmaptoString(
            getBitmap2(
                getIDPhotoSaveType(),
                ifSticker
            ), 100
        )

        baseApp = BaseApp.instance
        baseApp.daoSession.idPhotoGalleryBeanDao.insert(idPhotoGalleryBean)
        if (ifSixColor) {
            viewBinding.ivPrintFormat.isDrawingCacheEnabled = true
            val printId = IDPhotoGalleryBean()
            printId.photoId = System.currentTimeMillis().toString() + ""
            getBitmap2(
                getIDPhotoSaveType(),
                ifSticker
            )
            printId.pic = ImageUtils.bitmaptoString(
                Bitmap.createBitmap(viewBinding.ivPrintFormat.drawingCache),
                100
            )
            viewBinding.ivPrintFormat.isDrawingCacheEnabled = false
            baseApp.daoSession.idPhotoGalleryBeanDao.insert(printId)
        }

        hideLoad()

        showSuccessDialog()
    }

    private fun saveTemp2() {
        showLoad()
        val idPhotoGalleryBean = IDPhotoGalleryBean()
        idPhotoGalleryBean.photoId = System.currentTimeMillis().toString() + ""
        idPhotoGalleryBean.pic = ImageUtils.bitmaptoString(
            getBitmap2(
                getIDPhotoSaveType(),
                ifSticker
            ), 100
        )
        baseApp = BaseApp.instance
        baseApp.daoSession.idPhotoGalleryBeanDao.insert(idPhotoGalleryBean)
        if (ifSixColor) {
            viewBinding.ivPrintFormat.isDrawingCacheEnabled = true
            val printId = IDPhotoGalleryBean()
            printId.photoId = System.currentTimeMillis().toString() + ""
            getBitmap2(
                getIDPhotoSaveType(),
                ifSticker
            )
            printId.pic = ImageUtils.bitmaptoString(
                Bitmap.createBitmap(viewBinding.ivPrintFormat.drawingCache),
                100
            )
            viewBinding.ivPrintFormat.isDrawingCacheEnabled = false
            baseApp.daoSession.idPhotoGalleryBeanDao.insert(printId)
        }
        hideLoad()
    }

    private fun showSuccessDialog() {
        val dialog = Dialog(_mActivity, R.style.Theme_AppCompat)
        dialog.setContentView(R.layout.dialog_success_tips)
        dialog.findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener(SuccessCancelListener(dialog, this))
        dialog.findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener(SuccessConfirmListener(dialog))
        dialog.show()
    }


    private fun updatePrice() {

        // Google and Samsung channels show no per-option prices and keep currentPrice at 0.
        if (BaseApp.isGoogleChannel() || BaseApp.isSamsungChannel()) {
            viewBinding.tvHdPrice.visibility = View.INVISIBLE
            viewBinding.tvSixPrice.visibility = View.INVISIBLE
            viewBinding.tvClothPrice.visibility = View.INVISIBLE
            currentPrice = 0f
            viewBinding.clVipJumper.visibility = View.INVISIBLE
            viewBinding.tvSaveTotalPrice1.visibility = View.VISIBLE
            viewBinding.tvSaveTotalPrice.visibility = View.GONE
        } else {
            JniLib.m(requireContext(), {
                if (!BaseApp.isGoogleChannel() || !BaseApp.isSamsungChannel()) {

                    viewBinding.clVipJumper.visibility = View.VISIBLE
                    if (!BaseApp.isHuaweiChannel()) {
                        viewBinding.textView17.text = getString(R.string.on_trial_3)
                    }
                }
                viewBinding.tvSaveTotalPrice.visibility = View.VISIBLE
                viewBinding.tvSaveTotalPrice1.visibility = View.GONE
                val functionTrailTimesBoolean =
                    TrailTimesAdUtils.getFunctionTrailTimesBoolean(
                        TrailTimesAdUtils.saveCount_KEY
                    )
                if (functionTrailTimesBoolean) {
                    viewBinding.tvHdPrice.visibility = View.INVISIBLE
                    viewBinding.tvSixPrice.visibility = View.INVISIBLE
                    viewBinding.tvClothPrice.visibility = View.INVISIBLE
                    currentPrice = 0f
                    viewBinding.tvSaveTotalPrice.text = getString(R.string.str_free_save)


                } else {
                    viewBinding.tvHdPrice.visibility = View.VISIBLE
                    viewBinding.tvSixPrice.visibility = View.VISIBLE
                    viewBinding.tvClothPrice.visibility = View.VISIBLE
                    // A zero price is rebuilt from the selected options, because the trial and
                    // channel branches reset currentPrice to 0. For example, HD plus six colours
                    // rebuilds to 3 + 3 = 6.
                    if (currentPrice == 0f) {
                        if (ifSticker) {
                            currentPrice += PRICE_CLOTH
                        }

                        if (ifHd) {
                            currentPrice += PRICE_HD
                        }
                        if (ifSixColor) {
                            currentPrice += PRICE_SIX_BG
                        }
                    }
                    // With six colours selected, the shown total is 3 lower once the sum passes 3.
                    // For example, clothes, HD and six colours give 9 and show ¥6, while six
                    // colours alone give 3 and show ¥3. currentPrice itself is left unchanged.
                    discountPrice = currentPrice
                    if (ifSixColor) {
                        if (currentPrice > 6) {
                            discountPrice -= 3
                        } else if (currentPrice > 3) {
                            discountPrice -= 3
                        }
                        changePriceColor(
                            getString(R.string.str_total) + ": ¥" + discountPrice + "(" + getString(
                                R.string.free_bg_color
                            ) + ")"
                        )
                    } else {
                        changePriceColor(getString(R.string.str_total) + ": ¥" + currentPrice)
                    }
                }

            }, {
                viewBinding.tvHdPrice.visibility = View.INVISIBLE
                viewBinding.tvSixPrice.visibility = View.INVISIBLE
                viewBinding.tvClothPrice.visibility = View.INVISIBLE
                currentPrice = 0f
                viewBinding.clVipJumper.visibility = View.INVISIBLE
                viewBinding.tvSaveTotalPrice1.visibility = View.VISIBLE
                viewBinding.tvSaveTotalPrice.visibility = View.GONE
            })
        }

    }

    /**
     * 改变价格颜色
     * @param s String
     */

    private fun changePriceColor(s: String) {
        if (!BaseApp.isGoogleChannel() && !BaseApp.isSamsungChannel()) {
            val spannableString = SpannableString(s)
            // The white span runs from just after the last ':' up to the last '(' or to the end of
            // the string. In "Total: ¥6.0(…)" only " ¥6.0" is recoloured.
            val index = s.lastIndexOf(':') + 1
            if (index != -1) {
                val i = if (s.contains("(")) {
                    s.lastIndexOf("(")
                } else {
                    s.length
                }
                spannableString.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    index,
                    i,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            viewBinding.tvSaveTotalPrice.text = spannableString
        }

    }

    override fun getLayoutResId() = R.layout.fragment_new_id_photo_save_new_type

    companion object {
        private const val SAVE_ID_TYPE = "SaveIDType"
        private const val CUSTOMIZE_COLOR = "CUSTOMIZE_COLOR"
        private const val BITMAP_NUM = 0
        private const val PRINT_BITMAP = 3
        /**
         * 3 and 999 are print-layout cache keys, chosen to differ from photo types 0, 2 and 11.
         */
        private const val PRINT_BITMAP_WITH_STICKER = 999

        /**
         * customizeColor defaults to -1, meaning no custom colour is added to the palette.
         */
        @JvmStatic
        fun newInstance(saveIDType: SaveIDType, customizeColor: Int = -1): NewIDPhotoSaveFragment {
            val bundle = Bundle()
            val fragment = NewIDPhotoSaveFragment()
            bundle.putParcelable(SAVE_ID_TYPE, saveIDType)
            bundle.putInt(CUSTOMIZE_COLOR, customizeColor)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun openDataBind(): Boolean {
        return true
    }
}
