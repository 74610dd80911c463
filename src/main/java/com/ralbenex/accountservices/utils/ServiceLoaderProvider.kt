package com.ralbenex.accountservices.utils

import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * 线程安全的 ServiceLoader 缓存工具类。
 *
 * ### 设计：ConcurrentHashMap + putIfAbsent（无锁化）
 *
 * - 无锁竞争：多个线程可同时读缓存，不会互相阻塞
 * - 天然线程安全：ConcurrentHashMap 保证可见性和原子性
 *
 * ### 用法
 * ```kotlin
 * val services = ServiceLoaderProvider.loadServices<IAnalytics>()
 * val first = ServiceLoaderProvider.loadFirstService<IAnalytics>()
 * ```
 */
object ServiceLoaderProvider {

    private val cache = ConcurrentHashMap<Class<*>, List<*>>()

    /**
     * 加载指定类型的所有实现。线程安全，结果被缓存，可通过 evict / evictAll 清除。
     *
     * 使用 putIfAbsent 保证并发场景下只缓存一份结果，且不阻塞并发读取。
     */
    fun <T> loadServices(clazz: Class<T>): List<T> {
        // A cached list is returned as is, even when it is empty, so an absent implementation is
        // not searched for again until evict.
        cache[clazz]?.let { @Suppress("UNCHECKED_CAST") return it as List<T> }
        // 首次加载，putIfAbsent 保证只有一个线程的结果被缓存
        val loaded = ServiceLoader.load(clazz, clazz.classLoader).toList()
        // Two threads may both run ServiceLoader here. The loser's freshly created instances are
        // thrown away, so every caller shares the one stored list.
        val existing = cache.putIfAbsent(clazz, loaded)
        @Suppress("UNCHECKED_CAST")
        return (existing ?: loaded) as List<T>
    }

    /** 加载指定类型的第一个实现，无则返回 null */
    fun <T> loadFirstService(clazz: Class<T>): T? =
        loadServices(clazz).firstOrNull()

    inline fun <reified T> loadServices(): List<T> = loadServices(T::class.java)
    inline fun <reified T> loadFirstService(): T? = loadFirstService(T::class.java)

    /**
     * The next load after eviction creates new implementation instances.
     */
    fun <T> evict(clazz: Class<T>) { cache.remove(clazz) }
    fun evictAll() { cache.clear() }
}
