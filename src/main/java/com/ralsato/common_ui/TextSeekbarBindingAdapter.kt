/*
 * Registers a data-binding adapter for the tsb_isb_progress layout attribute on TextSeekbar views.
 */
package com.ralsato.common_ui

import androidx.databinding.BindingAdapter

/**
 * @Description bindingAdapter
 */
object TextSeekbarBindingAdapter {
    @BindingAdapter("tsb_isb_progress")
    @JvmStatic
    fun setTsbProgress(view: TextSeekbar, progress: Float) {
        throw NullPointerException()
    }
}
