package com.ralsato.common_ui.palette.listener

import com.ralsato.common_ui.palette.verticalseekbar.VerticalSeekBar

/** Progress changes and drags of a VerticalSeekBar. */
interface OnVerticalSeekBarChangeListener {
    fun onProgressChanged(verticalSeekBar: VerticalSeekBar, progress: Float, isFromUser: Boolean)
    fun onStartTrackingTouch(verticalSeekBar: VerticalSeekBar)
    fun onStopTrackingTouch(verticalSeekBar: VerticalSeekBar)
}
