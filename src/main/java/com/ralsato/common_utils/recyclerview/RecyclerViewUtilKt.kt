/*
 * Extension functions that turn off RecyclerView item animations by setting the chosen animator
 * durations to zero. Each one returns early when no animator is set. It then casts the animator to
 * SimpleItemAnimator. For any other animator type the cast throws, and the exception is caught and
 * printed, but the durations have already been zeroed by then. Every variant, not only the change
 * one, also clears supportsChangeAnimations.
 */
@file:JvmName("RecyclerViewUtilKt")

package com.ralsato.common_utils.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.closeDefaultAllAnimator() {
    if (itemAnimator == null) return
    try {
        itemAnimator?.run {
            this.addDuration = 0
            this.changeDuration = 0
            this.moveDuration = 0
            this.removeDuration = 0
        }
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun RecyclerView.closeDefaultAddAnimator() {
    if (itemAnimator == null) return
    try {
        itemAnimator?.run {
            this.addDuration = 0
        }
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun RecyclerView.closeDefaultChangeAnimator() {
    if (itemAnimator == null) return
    try {
        itemAnimator?.run {
            this.changeDuration = 0
        }
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun RecyclerView.closeDefaultMoveAnimator() {
    if (itemAnimator == null) return
    try {
        itemAnimator?.run {
            this.moveDuration = 0
        }
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun RecyclerView.closeDefaultRemoveAnimator() {
    if (itemAnimator == null) return
    try {
        itemAnimator?.run {
            this.removeDuration = 0
        }
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
