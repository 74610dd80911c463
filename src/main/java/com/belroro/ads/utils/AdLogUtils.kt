/*
 * Writes formatted Android logcat messages that carry caller context. Each public wrapper picks a
 * priority and tag and calls log directly. log reads the shared Config, captures the current stack
 * and locates the caller frame. It then builds a bordered block with the file and thread name, up
 * to stackDeep trace lines and one indexed line per argument, each rendered by format. Frames are
 * counted by position, so every public entry must reach log through exactly one call.
 */
package com.belroro.ads.utils

import android.graphics.Bitmap
import android.util.Log
import java.util.Arrays
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * [AdLogUtils]
 * 自定义日志工具类
 *
 */
object AdLogUtils {
    private const val TAG = "LogUtils"

    /**
     * A single Config, created on first access and shared by every call; log rereads its fields
     * each time, so changes apply from the next call onward.
     */
    @JvmStatic
    val config: Config by lazy { Config() }

    /**
     * Log 日志输出级别 verbose
     */
    @JvmStatic
    fun vTag(tag: String, vararg contents: Any) {
        // Calling log directly with no intermediate layer keeps the frame count in log pointing at
        // this method's caller; an extra layer would shift the reported file and trace unless
        // stackOffset compensates.
        log(TYPE.V, tag, *contents)
    }

    /**
     * Log 日志输出级别 debug
     */
    @JvmStatic
    fun dTag(tag: String, vararg contents: Any) {
        log(TYPE.D, tag, *contents)
    }

    /**
     * Log 日志输出级别 info
     */
    @JvmStatic
    fun iTag(tag: String, vararg contents: Any) {
        log(TYPE.I, tag, *contents)
    }

    /**
     * Log 日志输出级别 warn
     */
    @JvmStatic
    fun wTag(tag: String, vararg contents: Any) {
        log(TYPE.W, tag, *contents)
    }

    /**
     * Log 日志输出级别 error
     */
    @JvmStatic
    fun eTag(tag: String, vararg contents: Any) {
        log(TYPE.E, tag, *contents)
    }

    /**
     * Log 日志输出级别 assert
     */
    @JvmStatic
    fun aTag(tag: String, vararg contents: Any) {
        log(TYPE.A, tag, *contents)
    }

    /**
     * Log 日志输出级别 verbose
     * 使用统一的Tag：LogUtils
     */
    @JvmStatic
    fun v(vararg contents: Any) {
        log(TYPE.V, TAG, *contents)
    }

    /**
     * Log 日志输出级别 debug
     * 使用统一的Tag：LogUtils
     */
    @JvmStatic
    fun d(vararg contents: Any) {
        log(TYPE.D, TAG, *contents)
    }

    /**
     * Log 日志输出级别 info
     * 使用统一的Tag：LogUtils
     */
    @JvmStatic
    fun i(vararg contents: Any) {
        log(TYPE.I, TAG, *contents)
    }

    /**
     * Log 日志输出级别 warn
     * 使用统一的Tag：LogUtils
     */
    @JvmStatic
    fun w(vararg contents: Any) {
        log(TYPE.W, TAG, *contents)
    }

    /**
     * Log 日志输出级别 error
     * 使用统一的Tag：LogUtils
     */
    @JvmStatic
    fun e(vararg contents: Any) {
        log(TYPE.E, TAG, *contents)
    }

    /**
     * Log 日志输出级别 assert
     * 使用统一的Tag：LogUtils
     */
    @JvmStatic
    fun a(vararg contents: Any) {
        log(TYPE.A, TAG, *contents)
    }

    /**
     * 打印格式：
     * FileName , ThreadName
     * StackTrace
     * || 日志内容
     *
     * 此方法为全局入口
     */
    private fun log(type: Int, tag: String, vararg contents: Any) {
        // When switched off, nothing is captured or formatted, so a disabled logger costs only
        // this check.
        if (!config.logSwitch) return

        val stackTrace = Throwable().stackTrace
        // Index 0 is log and index 1 the public wrapper, so with stackOffset 0, index 2 is the
        // wrapper's caller; an offset of 1 moves to index 3, the caller's caller.
        val baseIndex = 2 + config.stackOffset // 基础索引：基于当前方法，加上偏移量

        val threadName = Thread.currentThread().name
        val content = contentToString(*contents)
        val targetElement = stackTrace[baseIndex]
        val fileName = getFileName(targetElement)

        val log = buildString {
            append("FileName: $fileName")
            append(" , ")
            append("ThreadName: $threadName")
            append("\n")
            append("=====================================================================================")
            append("\n")
            append(getStackTraceInfo(stackTrace, baseIndex)) // 组合日志头部信息
            append("||===================================================================================")
            append("\n")
            append(content) // 组合日志主体内容
            append("=====================================================================================")
            append("\n")
        }
        // type must be a TYPE value, since it is passed straight to Log.println as the priority.
        Log.println(type, tag, log)
    }

    private fun getStackTraceInfo(elements: Array<out StackTraceElement>, start: Int): String {
        // 1. 深度为 0，不打印任何信息
        if (config.stackDeep <= 0) return ""

        // 2. 深度为 1，只打印目标方法的信息
        if (config.stackDeep == 1) {
            return "|| at ${elements[start]}\n"
        }

        // 3. 深度大于 1，打印从 start 开始的多行信息
        return buildString {
            // The end is clamped to the stack length, so fewer lines print near the bottom; for
            // example start 2, stackDeep 3 and 4 frames give endIndex 4, printing frames 2 and 3.
            val endIndex = (start + config.stackDeep).coerceAtMost(elements.size)
            for (i in start until endIndex) {
                append("|| at ${elements[i]}\n")
            }
        }
    }

    /**
     * Each argument gets its own line prefixed with its position, e.g. d("a", 5) yields "|| [0] a"
     * and "|| [1] 5"; no arguments give an empty body.
     */
    private fun contentToString(vararg contents: Any): String {
        if (contents.isEmpty()) return ""

        return buildString {
            contents.forEachIndexed { index, content ->
                append("|| [$index] ${format(content)}\n")
            }
        }
    }

    /**
     * 将日志内容转为字符串，多行内容在后续行前加缩进
     */
    private fun format(content: Any?): String {
        // Arrays go through Arrays.toString because their own toString shows only type and hash,
        // and each primitive array type needs its own branch.
        val valueString: String = when (content) {
            null -> "null"
            is String -> content
            is Throwable -> Log.getStackTraceString(content)
            is Bitmap -> content.toString() +
                    "{ width = " + content.width +
                    " , height = " + content.height +
                    " , isRecycled = " + content.isRecycled +
                    " , isMutable = " + content.isMutable + " }"
            // 对象数组
            is Array<*> -> Arrays.toString(content)
            // 针对 LongArray 的专门处理
            is LongArray -> Arrays.toString(content)
            // 针对 IntArray 的专门处理
            is IntArray -> Arrays.toString(content)
            // 针对 ShortArray 的专门处理
            is ShortArray -> Arrays.toString(content)
            // 针对 ByteArray 的专门处理
            is ByteArray -> Arrays.toString(content)
            // 针对 CharArray 的专门处理
            is CharArray -> Arrays.toString(content)
            // 针对 BooleanArray 的专门处理
            is BooleanArray -> Arrays.toString(content)
            // 针对 DoubleArray 的专门处理
            is DoubleArray -> Arrays.toString(content)
            // 针对 FloatArray 的专门处理
            is FloatArray -> Arrays.toString(content)
            else -> content.toString()
        }

        if ('\n' !in valueString) return valueString  // 如果不包含换行符，直接返回

        return buildString {
            // Continuation lines get the border prefix so multi-line values such as stack traces
            // stay inside the block; "a\nb" becomes "a", a newline, then "||     b".
            val iterator = valueString.split("\n").iterator()
            append(iterator.next()) // 第一行直接拼接
            while (iterator.hasNext()) { // 从第二行开始处理
                append("\n")
                append("||     ") // 换行并缩进5个空格
                append(iterator.next())
            }
        }
    }

    /**
     * 根据调用处的堆栈信息获取文件名；没有文件名时由类名推出
     */
    private fun getFileName(targetElement: StackTraceElement): String {
        // For a frame without source-file info, a.b.Outer$Inner yields Outer.java: the last dotted
        // segment, cut at the first $.
        val fileName = targetElement.fileName
        if (fileName != null) return fileName
        val className = targetElement.className
        val parts = className.split(".").toTypedArray()
        var classNamePart: String = if (parts.isNotEmpty()) {
            parts[parts.size - 1]
        } else {
            className
        }
        // 处理内部类，只取外部类名
        val innerClassIndex = classNamePart.indexOf('$')
        if (innerClassIndex != -1) {
            classNamePart = classNamePart.substring(0, innerClassIndex)
        }
        return "$classNamePart.java"
    }

    /**
     * Source retention leaves nothing at runtime; the constants only group the priorities and
     * equal the android.util.Log values VERBOSE through ASSERT.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE {
        companion object {
            /**
             * Priority constant for the println method; use Log.v.
             */
            const val V = 2

            /**
             * Priority constant for the println method; use Log.d.
             */
            const val D = 3

            /**
             * Priority constant for the println method; use Log.i.
             */
            const val I = 4

            /**
             * Priority constant for the println method; use Log.w.
             */
            const val W = 5

            /**
             * Priority constant for the println method; use Log.e.
             */
            const val E = 6

            /**
             * Priority constant for the println method.
             */
            const val A = 7
        }
    }

    /**
     * Mutable settings read by log on each call: logSwitch gates all output, stackDeep sets how
     * many frames print, and stackOffset shifts where the caller frame is found.
     */
    class Config {
        // 日志开关
        var logSwitch: Boolean = true

        /**
         * 打印的调用栈深度，默认为1；小于等于0时不打印调用栈
         */
        var stackDeep = 1
        var stackOffset = 0     // 调用栈起始位置的偏移量
    }
}
