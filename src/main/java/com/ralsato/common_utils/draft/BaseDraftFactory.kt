/*
 * Base class for draft storage, where each draft lives in a directory holding a Gson-serialised
 * config file and a thumbnail image. It tracks two directories: a cache one under the disk-cache
 * "draft" folder, named by currentDraftName, and a box one under the external "draft" folder,
 * named by draftBoxName plus a uuid. Assigning either directory re-reads its config into draftBox
 * using boxClass. The save methods pick a directory by a cache flag and write through FileUtils.
 * Subclasses supply the names, the config type and the makeDraft/restoreDraft logic.
 */
package com.ralsato.common_utils.draft

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.ralsato.common_utils.files.FileUtils
import com.google.gson.Gson
import java.io.File
import java.io.IOException

/**
 * description : 草稿箱基础类
 */
abstract class BaseDraftFactory<DBox:DraftBox>{

    /**
     * A non-null draftName wins and goes through the currentDraftName setter, which loads any
     * config in the cache directory; draftFile is only used when draftName is null.
     */
    constructor(draftName:String?, draftFile:File?){
        if(draftName != null){
            currentDraftName = draftName
        }else if(draftFile != null){
            boxSaveDir = draftFile
        }
    }
    constructor():this(null, null)
    constructor(draftName:String):this(draftName, null)

    constructor(draftFile:File):this(null, draftFile)

    abstract val draftBoxName:String


    val gson: Gson by lazy { Gson() }

    /**
     * Defaults to the creation time in milliseconds as a string; it only affects boxSaveDir if
     * setUUID runs before that getter is first read.
     */
    private var uuid:String = System.currentTimeMillis().toString()
    private fun getUuid(): String = uuid
    fun setUUID(uuid:String){
        this.uuid = uuid
    }

    /**
     * 保存的文件会自动根据以下两个参数更新
     *  cacheSaveDir
     *  boxSaveDir
     */

    var boxSaveDir: File? = null
        get() {
            // Built once on first read, e.g. draftBoxName "blend-" and uuid "123" give
            // boxDir/blend-123; the directory is not created on disk here.
            if(field == null){
                field = File(boxDir,draftBoxName + getUuid())
            }
            return field
        }
        set(value) {
            field = value
            // A non-null directory reloads draftBox from its config file, while null clears
            // draftBox and lets the next read rebuild the default path.
            if(value!=null){
                restoreJsonByFile(value)
            }else{
                draftBox = null
            }
        }

    var cacheSaveDir: File? = null
        get() {
            if(field == null){
                // Defaults to cacheDir/blend until currentDraftName is changed.
                field = File(cacheDir,currentDraftName)
            }
            return field
        }
        set(value) {
            field = value
            // Unlike boxSaveDir, assigning null here leaves draftBox as it is.
            if(value!=null){
                restoreJsonByFile(value)
            }
        }

    fun getSaveDir(cache:Boolean):File?{
        if(cache){
            return cacheSaveDir
        }else{
            return boxSaveDir
        }
    }

    /**
     * Shared by both directories: whichever restore last found a config file sets it.
     */
    var draftBox: DBox? =null

    //draft.knockout
    protected val configJsonKey = "draft.knockout"
    //thumbnail
    private val thumbnailKey = "thumbnail"
    open var currentDraftName: String = "blend"
        set(value) {
            field = value
            // Each rename moves cacheSaveDir and reloads its config at once.
            cacheSaveDir =  File(cacheDir,field)
        }
    open val boxName:String = "blend-"

    companion object{
        private val draftDirName = "draft"
        /**
         * Points at the same external draft folder as boxDir.
         */
        val getDraftBoxFile: File by lazy {
            FileUtils.getExternalFileDirByName(draftDirName)
        }
    }
    /**
     * Holds the path of the thumbnail written by saveThumbnail.
     */
    val thumbnailB: Draft by lazy { Draft() }

    /**
     * 草稿箱配置反序列化的类型
     */
    abstract val boxClass: Class<DBox>

    abstract fun makeDraft(
        cache: Boolean,
        listener: OnDraftListener
    )
    abstract fun restoreDraft(
        context: Context,
        listener: OnDraftListener
    )

    /**
     * 缓存目录
     */
    val cacheDir: File by lazy {
        FileUtils.getDiskCacheDir(draftDirName)
    }

    val boxDir: File by lazy {
        FileUtils.getExternalFileDirByName(draftDirName)
    }

    /**
     * Reads dir/draft.knockout into draftBox when both exist; a missing directory or file leaves
     * draftBox unchanged, so the result can be true from an earlier load.
     */
    protected fun restoreJsonByFile(dir: File):Boolean {
        if(dir.exists()){
            val jsonFile = File(dir, configJsonKey)
            if (jsonFile.exists()) {
                draftBox = gson.fromJson(
                    FileUtils.readFile2String(jsonFile),
                    boxClass
                )
            }
        }
        return draftBox != null
    }

    /**
     * Writes only the file; draftBox is not updated from the json, and nothing is written if the
     * chosen directory is null.
     */
    fun saveConfigJson(json:String, cache:Boolean){
        val dir = getSaveDir(cache)
        if (dir != null) {
            FileUtils.saveFileByString(dir.absolutePath, configJsonKey, json)
        }
    }
    fun saveThumbnail(bitmap: Bitmap, cache:Boolean){

        // Failures are printed and swallowed, so callers cannot tell a failed save from success,
        // and thumbnailB then keeps its old path.
        try {
            val dir = getSaveDir(cache)
            if (dir != null) {
                val thumbFile =
                    saveBitmapToCache(dir, thumbnailKey, bitmap)
                thumbnailB.setSrcPath(thumbFile?.absolutePath)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    @Throws(IOException::class)
    open fun saveBitmapToCache(cache:Boolean, key:String, bitmap: Bitmap):File?{
       // Resolves the directory from the cache flag and returns null when none is available.
       val dir = getSaveDir(cache)
        if (dir != null) {
            return saveBitmapToCache(dir,key,bitmap)
        }
        return null
    }
@Throws(IOException::class)
open fun saveBitmapToCache(dir: File, key:String, bitmap: Bitmap):File?{

    return FileUtils.save(
        bitmap, dir, key, false, false,
        true, false, false
    )
}
    @Throws(IOException::class)
    open fun saveBitmapToCache(dir: File, key:String, drawable: Drawable?):File?{
        // Only a BitmapDrawable is saved; null or any other drawable type yields null without
        // writing.
        if (drawable != null) {
            if(drawable is BitmapDrawable) {
                return FileUtils.save(drawable.bitmap,dir,key,false, false,
                    true, false, false)
            }
        }
        return null
    }

}
