/*
 * Watches the device's photo album on behalf of one activity and keeps a refreshed media snapshot,
 * notifying an optional listener after each refresh. The activity's ON_CREATE starts a background
 * HandlerThread and content observer, and ON_DESTROY tears them down and clears the singleton.
 * Each change report restarts a 2000 ms timer task, and the refresh runs only when that task
 * fires. As a result, a burst of changes collapses into a single refresh.
 */
package com.ralsato.common_utils.album

import android.os.Handler
import android.os.HandlerThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 相册监听器
 */
class PhotoAlbumMonitor private constructor(private val activity: AppCompatActivity) :
    LifecycleObserver, OnAlbumChangeListener {

    companion object {
        private var instance: PhotoAlbumMonitor? = null

        /**
         * 获取该单例的实例
         */
        @JvmStatic
        fun getInstance(activity: AppCompatActivity) =
            instance ?: synchronized(PhotoAlbumMonitor::class.java) {
                // If an instance already exists, the activity argument is ignored and the existing
                // monitor, bound to its original activity, is returned.
                instance ?: PhotoAlbumMonitor(activity).also { instance = it }
            }

        /**
         * 获取该单例的实例
         * 如果未实例化则返回 null
         */
        @JvmStatic
        fun getInstanceOrNull() = instance
    }

    var onAlbumChangeListener: OnAlbumChangeListener? = null
        set(value) {
            // The refresh callback calls this listener, and the monitor's own onAlbumChange
            // schedules another refresh. Setting the monitor as its own listener would therefore
            // refresh every 2000 ms forever.
            if (value is PhotoAlbumMonitor) {
                throw IllegalArgumentException("onAlbumChangeListener can not is PhotoAlbumMonitor")
            }
            field = value
        }
    private lateinit var photoAlbumContentObserver: PhotoAlbumContentObserver
    private val isRegister = AtomicBoolean()
    private val isDestroyed = AtomicBoolean()
    private val timer by lazy {
        Timer()
    }
    private val refreshTask by lazy {
        timer.createTask(2000){
            // This check and the one inside the callback both drop work once the activity is
            // destroyed, including a refresh result that arrives late.
            if (!isDestroyed.get()) {
                MediaStoreDataInstance.getInstance().run {
                    refresh(activity).subscribe({
                        if (!isDestroyed.get()) {
                            iMediaFolderBean = it
                            onAlbumChangeListener?.onAlbumChange()
                        }
                    },{
                    })
                }
            }
        }
    }
    private lateinit var handler: Handler
    private lateinit var handlerThread: HandlerThread

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * 开始监听
     */
    private fun register() {
        // The compare-and-set makes repeated ON_CREATE calls create only one thread and one
        // observer.
        if (isRegister.compareAndSet(false, true)) {
            handlerThread = HandlerThread("PhotoAlbumMonitor")
            handlerThread.start()
            val looper = handlerThread.looper
            handler = Handler(looper)
            photoAlbumContentObserver =
                PhotoAlbumContentObserver(this, handler)
            photoAlbumContentObserver.register(activity)
        }
    }

    /**
     * 取消监听
     */
    private fun unregister() {
        if (isRegister.compareAndSet(true, false)) {
            photoAlbumContentObserver.unregister(activity)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        register()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing the instance lets the next getInstance build a fresh monitor for a new activity
        // instead of holding this destroyed one.
        instance = null
        isDestroyed.set(true)
        unregister()
        handlerThread.quitSafely()
    }

    override fun onAlbumChange() {
        // When no task exists yet, the first change starts the task. Later changes cancel and
        // restart it, so changes at 0, 500 and 1200 ms produce one refresh at about 3200 ms.
        if (timer.currentTask == null) {
            timer.startTask(refreshTask)
        } else {
            timer.resetStartCurrentTask()
        }
    }

}
