package com.ralsato.common_utils.album

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 计时器工具
 */
class Timer {

    /**
     * Each run takes a fresh id from taskId; when its delay ends it only runs if taskId still
     * holds that id.
     */
    inner class Task(internal val delayMillis: Long, private val isTaskRunOnMain: Boolean, internal val runnable: Runnable){
        internal var currentId = 0
        private var job: Job? = null
        fun run() {
            job = GlobalScope.launch(if (isTaskRunOnMain) Dispatchers.Main else Dispatchers.Default) {
                val deferred = async {
                    currentId = getNewTaskId()
                    delay(delayMillis)
                    return@async currentId
                }
                val id = deferred.await()
                // A later run or cancel has changed taskId in between, so only the latest run
                // reaches the runnable, and moving taskId on stops it firing twice.
                if (taskId.compareAndSet(id, id + 1)) {
                    runnable.run()
                }
            }
        }

        fun cancel() {
            // Moving taskId on stops any pending run from reaching the runnable, and the
            // job is cancelled whatever id it took.
            getNewTaskId()
            job?.cancel()
        }
    }

    /**
     * 任务id
     */
    internal val taskId = AtomicInteger()
    internal fun getNewTaskId(): Int = taskId.incrementAndGet()

    /**
     * 创建任务
     * @param delayMillis 任务执行延迟
     * @param isTaskRunOnMain 任务是否在主线程中执行
     * @param task 任务
     */
    fun createTask(delayMillis: Long, isTaskRunOnMain: Boolean=false, task: Runnable) = Task(delayMillis, isTaskRunOnMain, task)

    /**
     * 当前任务
     */
    var currentTask: Task? = null

    /**
     * 取消当前任务
     */
    fun cancelCurrentTask() {
        currentTask?.cancel()
    }

    /**
     * 重置并开始启动当前任务
     */
    fun resetStartCurrentTask() {
        currentTask?.let {
            it.cancel()
            it.run()
        }
    }

    /**
     * 快速启动任务
     * @param delayMillis 任务执行延迟
     * @param isTaskRunOnMain 任务是否在主线程中执行
     * @param task 任务
     */
    fun startTask(delayMillis: Long, isTaskRunOnMain: Boolean=false, task: Runnable) {
        startTask(createTask(delayMillis, isTaskRunOnMain, task))
    }

    /**
     * 启动任务
     * @param task 任务
     */
    fun startTask(task: Task) {
        task.run()
        currentTask = task
    }
}
