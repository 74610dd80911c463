/*
 * Runs a two-stage image save in a coroutine. The source bitmap is fetched and prepared, then
 * written to storage, with both stages on the IO dispatcher. The outcome goes to the callback's
 * saveSuccess or saveError on the main thread. The callback object carries all settings:
 * BitmapSaveCallback holds the file options and writes through SaveUtils.save. BeanSaveCallback
 * fills those options from a SaveInfoBean, can pull the bitmap through a GetCallBack, optionally
 * trims and backfills it, reports progress and picks album or sticker output.
 */
package com.ralsato.common_ui.save.utils

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.ralsato.common_ui.R
import com.ralsato.common_ui.save.bean.CoroutineResult
import com.ralsato.common_ui.save.bean.SaveInfoBean
import com.ralsato.common_utils.CanvasUtils
import com.ralsato.common_utils.ShareUtil.SaveBean
import com.ralsato.common_utils.jni.JniUtils
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object SaveHelper {

    fun saveBitmapTask(saveCallback: BitmapSaveCallback) {
        saveTask(saveCallback)
    }

    /**
     * Order is getSaveData, then saveProcess only when that data is non-null, then one result. Any
     * Exception from either stage, including a failed !! inside them, is caught on the IO side and
     * becomes a throwable result, so it reaches saveError on the main thread.
     */
    private fun <T, E> saveTask(callback: SaveCallback<T, E>) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = GlobalScope.async(Dispatchers.IO) {
                try {
                    val srcData = callback.getSaveData()
                    // A null source skips saveProcess and yields a CoroutineResult with neither
                    // value nor throwable.
                    if (srcData == null) {
                        CoroutineResult<E>()
                    } else {
                        val saveData = callback.saveProcess(srcData)
                        CoroutineResult(result = saveData)
                    }
                } catch (e: Exception) {
                    CoroutineResult<E>(throwable = e)
                }
            }.await()
            //执行在主线程
            result.handle({
                callback.saveSuccess(it)
            }, {
                callback.saveError(it)
            })
        }
    }

    public interface SetCallBack<T> {
        fun setValue(value: T)
    }

    /**
     * Produces a T and may report progress values of type E through the SetCallBack it receives;
     * BeanSaveCallback passes one that forwards each Int to onProgress.
     */
    interface GetCallBack<T, E> {
        fun getValue(callBack: SetCallBack<E>?): T?
    }


    abstract class GetBitmapCallBack : GetCallBack<Bitmap, Int> {
        var isHq = false
    }

    /**
     * isBitmapRecycle stays false unless a caller sets it, because no constructor assigns it.
     */
    abstract class BitmapSaveCallback : SaveCallback<Bitmap, SaveBean> {

        var saveDir: File? = null
        var fileName: String? = null
        var isSuffix = false
        var isHighQuality = false
        var isSavePng = false
        var isSendBroadCast = false
        var isBitmapRecycle = false

        constructor()
        /**
         * This overload always sets isSuffix to true; the six-argument one lets the caller choose.
         */
        constructor(saveDir: File?, fileName: String?, isHighQuality: Boolean, isSavePng: Boolean, isSendBroadCast: Boolean) {
            this.fileName = fileName
            isSuffix = true
            this.isHighQuality = isHighQuality
            this.isSavePng = isSavePng
            this.isSendBroadCast = isSendBroadCast
            this.saveDir = saveDir
        }

        constructor(saveDir: File?, fileName: String?, isSuffix: Boolean, isHighQuality: Boolean, isSavePng: Boolean, isSendBroadCast: Boolean) {
            this.fileName = fileName
            this.isSuffix = isSuffix
            this.isHighQuality = isHighQuality
            this.isSavePng = isSavePng
            this.isSendBroadCast = isSendBroadCast
            this.saveDir = saveDir
        }

        @Throws(IOException::class)
        override fun saveProcess(bitmap: Bitmap?): SaveBean? {
            return SaveUtils.save(bitmap, saveDir, fileName, isSuffix, isHighQuality, isSavePng, isSendBroadCast, isBitmapRecycle)
        }

    }

    /**
     * All three constructors copy the same SaveInfoBean settings and force isSuffix to true. They
     * differ only in whether a ready srcBitmap or a GetCallBack supplies the image. saveDir is
     * left unset, and saveProcess here never passes it.
     */
    abstract class BeanSaveCallback<T> : BitmapSaveCallback {

        var saveInfoBean: SaveInfoBean
        var isCutting = false
        var srcBitmap: Bitmap? = null
        var callBack: GetCallBack<Bitmap, Int>? = null

        constructor(saveInfoBean: SaveInfoBean) {
            this.saveInfoBean = saveInfoBean
            this.fileName = saveInfoBean.saveName
            isSuffix = true
            isHighQuality = saveInfoBean.isHighResolution
            isSavePng = saveInfoBean.isPng
            isSendBroadCast = saveInfoBean.isSendBroadCast
            isCutting = saveInfoBean.isCutting
        }

        constructor(saveInfoBean: SaveInfoBean, callBack: GetCallBack<Bitmap, Int>?) {
            this.saveInfoBean = saveInfoBean
            this.fileName = saveInfoBean.saveName
            isSuffix = true
            isHighQuality = saveInfoBean.isHighResolution
            isSavePng = saveInfoBean.isPng
            isSendBroadCast = saveInfoBean.isSendBroadCast
            isCutting = saveInfoBean.isCutting
            this.callBack = callBack
        }

        constructor(saveInfoBean: SaveInfoBean, srcBitmap: Bitmap?) {
            this.saveInfoBean = saveInfoBean
            this.fileName = saveInfoBean.saveName
            isSuffix = true
            isHighQuality = saveInfoBean.isHighResolution
            isSavePng = saveInfoBean.isPng
            isSendBroadCast = saveInfoBean.isSendBroadCast
            isCutting = saveInfoBean.isCutting
            this.srcBitmap = srcBitmap
        }


        /**
         * Shows the error toast, hides loading and recycles srcBitmap, as saveSuccess does; a
         * bitmap obtained from callBack is not recycled here.
         */
        override fun saveError(e: Throwable?) {
            LiveDataBusUtil.toast(R.string.label_save_error)
            LiveDataBusUtil.hideLoad()
            srcBitmap?.recycle()
        }

        /**
         * Progress goes 20, then whatever the GetCallBack reports, then 80 and 85. A provided
         * srcBitmap wins, and callBack is asked only when srcBitmap is null. If both give nothing,
         * null is returned and saveTask skips saveProcess.
         */
        override fun getSaveData(): Bitmap? {
            onProgress(20)
            //源文件或callback 都没有
            var srcData = srcBitmap
                    ?: callBack?.getValue(object : SetCallBack<Int> {
                override fun setValue(value: Int) {
                    onProgress(value)
                }
            })
            if (srcData == null) {
                return null
            }
            // This reads saveInfoBean.isCutting, not the isCutting field. A null from the native
            // cut throws at !!, which saveTask routes to saveError.
            if (saveInfoBean.isCutting) {
                srcData = JniUtils.calculateAlphaBoundAndCut(srcData)!!
            }
            onProgress(80)
            // For JPG output with a non-zero bgColor, drawing the color in DST_OVER mode paints
            // only behind existing pixels and fills transparent areas. This changes srcData in
            // place, and so changes srcBitmap itself when that was the source. The borrowed canvas
            // is then handed back to CanvasUtils.
            if (saveInfoBean.isJpg) {
                if (saveInfoBean.bgColor != 0) {
                    val p = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
                    p.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    val canvas = CanvasUtils.getCanvas()
                    canvas.setBitmap(srcData)
                    canvas.drawColor(saveInfoBean.bgColor, PorterDuff.Mode.DST_OVER)
                    CanvasUtils.putCanvas(canvas)
                }
            }
            onProgress(85)
            return srcData
        }

        @Throws(IOException::class)
        override fun saveProcess(bitmap: Bitmap?): SaveBean? {
            onProgress(90)
            // isSaveAlbum picks the target, and only the sticker branch passes isSendBroadCast.
            return if (saveInfoBean.isSaveAlbum) {
                SaveUtils.saveToAlbum(bitmap, fileName, isSuffix, isHighQuality, isSavePng, isBitmapRecycle)
            } else {
                SaveUtils.saveToSticker(bitmap, fileName, isSuffix, isHighQuality, isSavePng, isSendBroadCast, isBitmapRecycle)
            }
        }

        /**
         * A null bean counts as failure and shows the error toast. A successful sticker save shows
         * its own toast, while a successful album save only hides loading.
         */
        override fun saveSuccess(bean: SaveBean?) {
            onProgress(100)
            if (bean != null) {
                if (!saveInfoBean.isSaveAlbum) {
                    LiveDataBusUtil.toast(R.string.label_save_stickers_success)
                }
                LiveDataBusUtil.hideLoad()
            } else {
                LiveDataBusUtil.toast(R.string.label_save_error)
                LiveDataBusUtil.hideLoad()
            }
            srcBitmap?.recycle()
        }

    }


}
