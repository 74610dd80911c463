/*
 * Shows a picked photo and sends it, downsized and JPEG-encoded, as a multipart form to one of two
 * endpoints chosen by the intent's mode. Each base64 image that comes back is decoded and added to
 * a list with checkboxes, and checked entries can be saved to the album. Control runs from initUi
 * to requestAiIdPhoto, then to getResponse, which executes the call on an IO coroutine, and then
 * to disposeResponse, which shows a loading view and collects the response flow. The adapter and
 * the save button share resultData. All coroutines run in activityScope, which onDestroy cancels.
 */
package com.melbeno.idphoto.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.ralbenex.accountservices.logic.Mem
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.bean.AiIdPhoto
import com.melbeno.idphoto.bean.AiIdPhotoResult
import com.melbeno.idphoto.bean.FaceBean
import com.melbeno.idphoto.databinding.ActivityAiIdPhotoBinding
import com.melbeno.idphoto.databinding.DialogAiIdPhotoErrorBinding
import com.melbeno.idphoto.network.ApiResponse
import com.melbeno.idphoto.network.RequestBuilder
import com.melbeno.idphoto.network.api.FullStack
import com.melbeno.idphoto.network.oss.PopupWindowUtil
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.melbeno.idphoto.utils.BitmapZoomUtil
import com.melbeno.idphoto.utils.Base64Util
import com.melbeno.idphoto.utils.FaceBitmapUtils
import com.melbeno.idphoto.utils.IDPhotoSaveUtils
import com.ralsato.common_utils.CanvasUtils
import com.melbeno.idphoto.utils.face.FaceEditUtils
import com.melbeno.idphoto.widget.LoadDownView
import com.melbeno.idphoto.widget.WatermarkView
import com.ralsato.common_base.BaseActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call

/**
 * The activity's state is set in initUi and then read by the request, response and adapter code.
 */
class AiIdPhotoActivity : BaseActivity<ActivityAiIdPhotoBinding>() {
    var uri: Uri? = null
    /**
     * 333 selects the US endpoint, the US title and the extra sex field; 555 selects the Miao
     * endpoint; any other value builds a body but sends nothing.
     */
    var idPhotoMode = 0

    var sex = 0

    lateinit var rvResultAdapter: BindingAdapter
    /**
     * The same list instance is passed to the adapter as its models. Checkbox changes are written
     * back into it by position, and the save button reads it.
     */
    var resultData: MutableList<AiIdPhotoResult> = mutableListOf()

    private val requestBuilder = RequestBuilder(BaseApp.context)

    /**
     * Used only to pick suffix; the upload itself always encodes JPEG.
     */
    var compressFormat = Bitmap.CompressFormat.JPEG

    var suffix: String = ""

    var srcBmp: Bitmap? = null

    /**
     * Rebuilt on every requestAiIdPhoto call, so it holds only the latest request's form.
     */
    private lateinit var body: MultipartBody

    var faceBean: FaceBean? = null
    var modelBean: FaceBean? = null
    var bgBean: FaceBean? = null

    /**
     * A new view is created for each response flow; the Error and Success branches close it.
     */
    lateinit var loadDownView :LoadDownView

    private var spList: Array<String>? = null

    /**
     * SupervisorJob keeps a failing child from cancelling its siblings. Main is the default
     * dispatcher, so plain launches here may touch views.
     */
    private val activityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object {
        val TAG: String = "AiIdPhotoActivity"
        val ID_PHOTO_MODE = "id_photo_mode"
        val ID_PHOTO_URI = "id_photo_uri"
        val ID_PHOTO_SEX = "id_photo_sex"

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ai_id_photo
    }

    override fun openDataBind(): Boolean {
        return true
    }

    var resultBitmap : Bitmap?=null

    override fun initUi() {
        uri = intent.getParcelableExtra(ID_PHOTO_URI)

        idPhotoMode = intent.getIntExtra(ID_PHOTO_MODE, 0)
        sex = intent.getIntExtra(ID_PHOTO_SEX, 0)

        if(idPhotoMode == 333){
            binding.tvTitle.setText(getString(R.string.us_id_photo))
        }else{
            binding.tvTitle.setText(getString(R.string.miao_id_photo))
        }

        // With the default JPEG format this gives "_retouch.jpg".
        suffix = if (compressFormat == Bitmap.CompressFormat.JPEG) {
            "_retouch.jpg"
        } else {
            "_retouch.png"
        }

        val uri2File = UriUtils.uri2File(uri)

        Log.d(TAG, "path=>${uri2File.path}")

        // Can yield null, which is why the lines below use safe calls.
        val bitmap =
            BitmapZoomUtil.resizeImage(uri2File.absolutePath, 900, 900)

        Log.d(TAG, "size=>${bitmap?.byteCount}")

        val width = bitmap?.width
        val height = bitmap?.height

        Log.d(TAG, "width=>$width,height=>$height")

        // From here on the bitmap must be non-null; the !! throws NullPointerException otherwise.
        Log.d(TAG, "getBitmapSize=>${getBitmapFileSize(bitmap!!)}")
            Glide.with(this)
                .load(bitmap)
                .into(binding.ivPic)

        val fileName = File(uri2File.absolutePath).name
        // The first request uses type "2", and its result is labelled as effect one. initAdapter
        // runs later in this same main-thread call, before any result can be posted back to Main.
        requestAiIdPhoto(bitmap, fileName,"2")
        initAdapter()

        // Asks for a second variant with type "1". Once that result arrives, this button is
        // hidden.
        binding.tvMore.setOnClickListener {
            val fileName = File(uri2File.absolutePath).name
            requestAiIdPhoto(bitmap, fileName,"1")
        }

        binding.tvSave.setOnClickListener{
            if (!isFastClick()) {
                var isResult = false

                if(resultData.isNotEmpty()){
                    // return@forEach only ends the current lambda call, so the loop goes on and
                    // each checked entry is saved, with its own toast. An empty list gives no
                    // toast at all.
                    resultData.forEach {
                        if(it.isChecked){
                            val save = IDPhotoSaveUtils.save(it.bitmap)
                            if (save != null) {
                                ToastUtils.showShort(getString(R.string.label_save_album_success))
                            } else {
                                ToastUtils.showShort(getString(R.string.label_save_error))
                            }
                            isResult = true
                            return@forEach
                        }
                    }

                    if(!isResult){
                        ToastUtils.showShort(getString(R.string.PleaseSelectPicture))
                    }

                }

            }
        }

        binding.ivBack.setOnClickListener{
            finish()
        }
    }

    override fun onDestroy() {
        // Cancels pending request and UI coroutines so none of them touch views after destruction.
        activityScope.cancel()
        super.onDestroy()
    }

    //端口请求设置
    fun <T> request(apiType: Class<T>,mode :Int): T {
        // Delegates to requestBuilder, passing idPhotoMode through as the mode.
        return requestBuilder.getApi(apiType, mode)
    }

    // 在 IO 线程执行请求，并把结果流交给 process 处理
    fun <T> Call<T>.getResponse(process:suspend (Flow<ApiResponse<T>>)->Unit){
        // execute() blocks, hence Dispatchers.IO. process also runs on this IO coroutine, so any
        // view work it does must be posted back to Main.
        activityScope.launch(Dispatchers.IO) {
            val responseFlow = requestBuilder.getResponseFlow{ this@getResponse.execute()}
              process(responseFlow)
        }
    }

    fun requestAiIdPhoto(bitmap: Bitmap, fileName: String, type : String) {
        // 将Bitmap转换为字节数组，用于HTTP请求
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Quality 100 JPEG, the same settings that getBitmapFileSize logs, so that log
        // approximates the upload size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()
        val mediaType = "image/jpeg".toMediaTypeOrNull()
        val requestFile = imageBytes.toRequestBody(mediaType)
        // Example: mode 333, sex 1, type "2" sends img, sex=1, type=2 and bg=1; other modes omit
        // sex.
        body = if(idPhotoMode == 333){
            MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                .addFormDataPart("img", fileName, requestFile)
                .addFormDataPart("sex", sex.toString())
                .addFormDataPart("type", type)
                .addFormDataPart("bg", "1")
                .build()
        }else{
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("img", fileName, requestFile)
                .addFormDataPart("type", type)
                .addFormDataPart("bg", "1")
                .build()
        }

        if(idPhotoMode == 333){
            request(FullStack::class.java,idPhotoMode).USIdPhoto(body).getResponse {
                disposeResponse(it,type)
            }
        }else if(idPhotoMode == 555){
            request(FullStack::class.java,idPhotoMode).MiaoIdPhoto(body).getResponse {
                disposeResponse(it,type)
            }
        }
    }



    /**
     * Runs two coroutines. shown creates and shows the loading view on Main, and async_job
     * collects the flow on IO. The view's cancel callback reads async_job when invoked, so it
     * cancels the collector even though async_job is assigned after the listener is built.
     */
    suspend fun disposeResponse(it :Flow<ApiResponse<AiIdPhoto>>
    ,type : String){
        var async_job: Job? = null
        val shown = activityScope.launch {
            loadDownView = LoadDownView(this@AiIdPhotoActivity,layoutInflater)
            loadDownView.setLoadListeners(object :LoadDownView.LoadListener{
                override fun cancel() {
                    async_job?.cancel()
                }

                override fun later() {
                }

            })
            //加载加载动画
            loadDownView.show()
        }
        async_job = activityScope.launch(Dispatchers.IO) {
            // Both answers close the loading view, so it must exist before the first one.
            shown.join()
            it.collect {
                when (it) {
                    //请求loadding
                    ApiResponse.Loading -> Log.e("TAG", "Loading")
                    is ApiResponse.Error -> {
                        // The UI work is posted to Main. It closes the loader, offers the
                        // retry/leave dialog and records a failure event.
                        activityScope.launch {
                            loadDownView.close()
                            showAiIdPhotoErrorDialog()
                            if(idPhotoMode == 333){
                                BaseApp.instance.umengBurialPoint("Home","American_style_ID_photo","生成失败")
                            }else{
                                BaseApp.instance.umengBurialPoint("Home","Miao_ID_photo","生成失败")
                            }
                            Log.e("TAG", "Error" + it.exception)
                        }
                    }
                    is ApiResponse.Success -> {
                        loadDownView.close()
                        Log.e("TAG", it.data.toString())
                        // A null body does nothing here and shows no dialog.
                        it.data?.let { response ->
                            if (response.code == 200) {
                                Log.e(TAG, response.data.toString())
                                activityScope.launch {

                                    // An empty data string adds nothing and leaves the buttons
                                    // hidden.
                                    if(response.data.isNotEmpty()){
                                        if(idPhotoMode == 333){
                                            BaseApp.instance.umengBurialPoint("Home","American_style_ID_photo","生成成功")
                                        }else{
                                            BaseApp.instance.umengBurialPoint("Home","Miao_ID_photo","生成成功")
                                        }

                                        // 增加保存功能消耗次数
                                        TrailTimesAdUtils.reduceFunctionTrailTimeseOne(TrailTimesAdUtils.saveCount_KEY)
                                        // If decoding yields null, the buttons below are still
                                        // shown but no list entry is added.
                                        resultBitmap =
                                            Base64Util.base64ToBitmap(response.data)
                                        binding.tvMore.visibility = View.VISIBLE
                                        binding.tvSave.visibility = View.VISIBLE

                                        resultBitmap?.let {
                                            // Type "1" gives the "two"/"二" label and any other
                                            // type gives "one"/"一", picked by
                                            // BaseApp.isShowChinese.
                                            val result = if(type == "1") getString(R.string.effect_number,if(BaseApp.isShowChinese) "二" else "two") else getString(R.string.effect_number,if(BaseApp.isShowChinese) "一" else "one")
                                            resultData.add(AiIdPhotoResult(it,result,false))
                                            // Reassigns the same list so the adapter refreshes,
                                            // then scrolls to the newest entry.
                                            rvResultAdapter.models = resultData
                                            binding.rvResult.scrollToPosition((rvResultAdapter.models as MutableList<AiIdPhotoResult>).size - 1)
                                        }

                                        if(type == "1") binding.tvMore.visibility = View.GONE
                                    }
                                }

                            } else {
                                // A non-200 code is treated like an Error, but the loader was
                                // already closed above.
                                activityScope.launch {
                                    showAiIdPhotoErrorDialog()
                                    if(idPhotoMode == 333){
                                        BaseApp.instance.umengBurialPoint("Home","American_style_ID_photo","生成失败")
                                    }else{
                                        BaseApp.instance.umengBurialPoint("Home","Miao_ID_photo","生成失败")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun initAdapter(){
        // Binds each AiIdPhotoResult to item_ai_id_photo. Every row's checked state is kept in
        // resultData, not in the view.
        rvResultAdapter = binding.rvResult.linear().setup {
            addType<AiIdPhotoResult>(R.layout.item_ai_id_photo )
            onBind {
                val ivResult = findView<ImageView>(R.id.iv_result)
                val tvResult = findView<TextView>(R.id.tv_result)
                val cbResult = findView<CheckBox>(R.id.cb_result)
                val wmWatermark = findView<WatermarkView>(R.id.wm_watermark)

                val data = getModel<AiIdPhotoResult>()
                // The watermark view is shown by the first lambda and hidden by the second; Mem.mem
                // decides which one runs.
                Mem.mem(this@AiIdPhotoActivity,{wmWatermark.visibility = View.VISIBLE},{wmWatermark.visibility = View.GONE})
                // The listener is replaced before isChecked is set. Otherwise, setting the state
                // on a recycled row would fire the old listener and write into the previous
                // position's entry.
                cbResult.setOnCheckedChangeListener { buttonView, isChecked ->
                    resultData[adapterPosition].isChecked = isChecked
                    Log.d(TAG,"adapterPosition=>$adapterPosition")
                    Log.d(TAG,"modelPosition=>$modelPosition")
                    Log.d(TAG,"resultData=>${resultData}")
                }
                // This fires the new listener, which writes back the same value, so it leaves
                // resultData unchanged.
                cbResult.isChecked = resultData[adapterPosition].isChecked

                Glide.with(this@AiIdPhotoActivity)
                    .load(data.bitmap)
                    .into(ivResult)
                tvResult.text = data.resultType
            }
        }
        rvResultAdapter.models = resultData
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showAiIdPhotoErrorDialog() {
        val popUtil = PopupWindowUtil()
        val inflate = popUtil.getP(this, R.layout.dialog_ai_id_photo_error)
        popUtil.show()

        val aiIdPhotoErrorBind = DialogAiIdPhotoErrorBinding.bind(inflate)

        aiIdPhotoErrorBind.tvCancel.setOnClickListener {
            popUtil.closeP()
            finish()
        }

        aiIdPhotoErrorBind.tvConfirm.setOnClickListener {
            popUtil.closeP()
        }
    }

    /**
     * 计算 bitmap 压缩为 JPEG 后的字节数
     *
     * @param bitmap
     * @return size
     */
    fun getBitmapFileSize(bitmap: Bitmap): Long {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes are already copied into b.
            baos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return b.size.toLong()
    }

    /**
     * 绘制面部剪切 原图
     */
    @SuppressLint("SuspiciousIndentation")
    fun drawBitmap(
        clothingBitmap: Bitmap?,
        srcBmp: Bitmap?,
        opBean: FaceBean?,
        psBean: FaceBean?
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(srcBmp!!.width, srcBmp.height, Bitmap.Config.ARGB_8888)
        // A canvas from CanvasUtils is re-targeted with setBitmap, so everything below is drawn
        // into the new bitmap.
        val canvas = CanvasUtils.getCanvas()
        canvas.setBitmap(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint.color = Color.BLACK
        Log.d(TAG, "srcBmp.width=${srcBmp.width},srcBmp.height=${srcBmp.height}")

        canvas.drawRect(Rect(0, 0, srcBmp.width, srcBmp.height), paint)
        val gradientBitmap = FaceBitmapUtils.addGradient(clothingBitmap, intArrayOf(Color.WHITE))
        canvas.drawBitmap(gradientBitmap, FaceEditUtils.getModelFaceMatrix(psBean!!, opBean!!), paint)

        return bitmap
    }
}
