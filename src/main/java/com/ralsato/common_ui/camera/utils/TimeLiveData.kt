/*
 * Publishes elapsed time as formatted text from a loop on a private HandlerThread, which exists
 * only while the LiveData is active. start builds a UTC formatter and posts a TimeRunnable. That
 * runnable formats the milliseconds since it began minus paused time, then sleeps for the interval
 * before the next post. pause and resume adjust that offset, and end stops the loop. A start
 * called while no handler exists only records isRun, filter and interval, and onActive then
 * replays it.
 */
package com.ralsato.common_ui.camera.utils

import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.LiveData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 计时livedata
 */
class TimeLiveData : LiveData<String>() {
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var timeRunnable: TimeRunnable? = null
    private var isRun = false
    /**
     * Pattern and period reused by the no-argument start; the defaults give minutes:seconds once a
     * second.
     */
    private var filter = "mm:ss"
    private var interval = 1000L

    fun end() {
        isRun = false
        timeRunnable?.setRun(false)
    }

    override fun onActive() {
        super.onActive()
        val thread = HandlerThread("TimeLiveData")
        handlerThread = thread
        thread.start()
        handler = Handler(thread.looper)
        if (isRun) {
            isRun = false
            start()
        }
    }

    override fun onInactive() {
        super.onInactive()
        // end only clears flags, so the loop exits after its current sleep; join waits for that
        // and can block the caller for up to one interval.
        end()
        handlerThread?.quitSafely()
        try {
            handlerThread?.join()
            handlerThread = null
            handler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun pause() {
        if (isRun) timeRunnable?.pause()
    }

    fun resume() {
        if (isRun) timeRunnable?.resume()
    }

    fun start() {
        start(filter, interval)
    }

    /**
     *开始
     */
    fun start(filter: String, interval: Long) {
        if (!isRun) {
            isRun = true
            this.filter = filter
            this.interval = interval
            handler?.let {
                val simpleDateFormat = SimpleDateFormat(filter, Locale.getDefault())
                // UTC keeps a duration such as 65000 ms shown as 01:05 rather than shifted by the
                // local zone offset.
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                timeRunnable = TimeRunnable(this, simpleDateFormat, interval)
                it.post(timeRunnable!!)
            }
        }
    }

    class TimeRunnable(
        private val timeLiveData: TimeLiveData,
        private val format: SimpleDateFormat,
        private val interval: Long
    ) : Runnable {
        @Volatile
        private var isPause = false
        @Volatile
        private var pauseTime = 0L
        private var pauseStartTime = 0L
        @Volatile
        private var isRun = true


        fun isRun(): Boolean {
            return isRun
        }

        fun pause() {
            if (isPause) return
            isPause = true
            pauseStartTime = Date().time
        }

        fun resume() {
            if (!isPause) return
            isPause = false
            // Accumulates the paused span, which run subtracts from the elapsed time.
            pauseTime += (Date().time - pauseStartTime)
        }

        override fun run() {
            val time = Date().time
            while (isRun) {
                if (isPause) continue
                // With 90000 ms since start and 20000 ms paused, this formats 70000 ms as 01:10
                // under mm:ss.
                val text = format.format(Date().time - time - pauseTime)
                timeLiveData.postValue(text)
                try {
                    Thread.sleep(interval)
                } catch (_: Exception) {

                }
            }
        }

        fun setRun(isRun: Boolean) {
            this.isRun = isRun
        }
    }


}
