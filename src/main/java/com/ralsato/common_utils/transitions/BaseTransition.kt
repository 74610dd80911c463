/*
 * Base for a reversible step keyed by an optional string; subclasses implement undo and redo of a
 * T against a CacheDiskUtils disk cache.
 */
package com.ralsato.common_utils.transitions

abstract class BaseTransition<T>(protected open var key: String?) {

    abstract fun undo(
        cacheDiskUtils: com.ralsato.common_utils.cache.CacheDiskUtils,
        transition: T
    )

    abstract fun redo(
        cacheDiskUtils: com.ralsato.common_utils.cache.CacheDiskUtils,
        transition: T
    )

    open fun getTransitionKey(): String? {
        return key
    }
}
