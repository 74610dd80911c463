package com.ralsato.common_utils

import android.app.Application
import android.content.Context
import com.ralsato.common_utils.files.FileUtils
import com.ralsato.common_utils.service.IComponentApplication

/**
 * The module's IComponentApplication: the app's BaseApp loads it by name and hands it the
 * Application, which getContext() then gives to the whole module.
 */
class BaseApp : IComponentApplication {

    /** Image processing the outline code runs on bitmaps. */
    val rsImgProc: ImgProc by lazy { ImgProc() }

    override fun init(application: Application) {
        context = application
        instance = this
        FileUtils.init(application)
    }

    companion object {
        private lateinit var context: Context
        private var instance: BaseApp? = null

        @JvmStatic
        fun getContext(): Context = context

        @JvmStatic
        fun getInstance(): BaseApp = instance ?: BaseApp().also { instance = it }
    }
}
