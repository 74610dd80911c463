package com.ralsato.common_ui.palette.listener

/** A drag on any of the palette's controls starts or ends. */
interface OnTrackingTouchListener {
    fun onStartTrackingTouch()
    fun onStopTrackingTouch()
}
