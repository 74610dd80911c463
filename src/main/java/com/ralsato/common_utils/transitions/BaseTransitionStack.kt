/*
 * Keeps undo and redo history for transitions in two deques held by a replaceable StackState, next
 * to a disk cache named by the subclass. Pushing a new step clears redo, and popping from one
 * deque moves the step onto the end of the other. TransitionInfo reports the sizes of both deques.
 */
package com.ralsato.common_utils.transitions

import java.util.Deque
import java.util.LinkedList

abstract class BaseTransitionStack<T : BaseTransition<*>> {

    companion object {
        private const val MAX_STACK_SIZE = Int.MAX_VALUE
    }

    class StackState<T>(private val info: TransitionInfo) {

        val stackUndo: Deque<T> = LinkedList()
        val stackRedo: Deque<T> = LinkedList()

        // Syncs the counts with the stacks before handing the info out
        val transitionInfo: TransitionInfo
            get() {
                info.set(
                    undoNum = stackUndo.size,
                    redoNum = stackRedo.size,
                    isAlreadyProcessed = true
                )
                return info
            }

        fun clear() {
            if (stackUndo.isNotEmpty()) {
                stackUndo.clear()
            }
            if (stackRedo.isNotEmpty()) {
                stackRedo.clear()
            }
        }
    }

    var state: StackState<T> = StackState(TransitionInfo())
    protected abstract val cacheName: String
    /**
     * Lazy, so the abstract cacheName is read on first use after the subclass is constructed, not
     * during base initialization.
     */
    protected val cacheDiskUtils: com.ralsato.common_utils.cache.CacheDiskUtils by lazy {
        com.ralsato.common_utils.cache.CacheDiskUtils.getInstance(cacheName)
    }

    val cacheDisk: com.ralsato.common_utils.cache.CacheDiskUtils
        get() = cacheDiskUtils

    /**
     * Returns empty deques that share the current TransitionInfo instance, just synced to the
     * current counts; it does not replace state.
     */
    fun newState(): StackState<T> {
        return StackState(info = state.transitionInfo)
    }

    val transitionInfo: TransitionInfo
        get() = state.transitionInfo

    fun pushUndo(transition: T) {
        pushUndoOnly(transition)
        if (state.stackRedo.isNotEmpty())
            state.stackRedo.clear()
    }

    fun pushUndoOnly(transition: T) {
        state.stackUndo.addLast(transition)
        if (state.stackUndo.size > MAX_STACK_SIZE)
            state.stackUndo.removeFirst()
    }

    /**
     * Example: undo [a, b] and redo [] give b, leaving undo [a] and redo [b]; an empty undo deque
     * gives null.
     */
    fun popUndo(): T? {
        if (state.stackUndo.isEmpty())
            return null
        return state.stackUndo.removeLast()?.apply {
            pushRedo(this)
        }
    }

    fun pushRedo(transition: T) {
        state.stackRedo.addLast(transition)
        if (state.stackRedo.size > MAX_STACK_SIZE)
            state.stackRedo.removeFirst()
    }

    fun popRedo(): T? {
        if (state.stackRedo.isEmpty())
            return null
        // Uses pushUndoOnly so the remaining redo entries survive.
        return state.stackRedo.removeLast()?.apply {
            pushUndoOnly(this)
        }
    }

    fun clear() {
        state.clear()
        cacheDiskUtils.clear()
    }
}
