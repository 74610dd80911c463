package com.ralsato.common_ui.palette.listener

import com.ralsato.common_ui.palette.RoundColorSelectView

/** Drags and colour changes of the round colour picker. */
interface OnColorChangeListener {
    fun onStartTrackingTouch(roundColorSelectView: RoundColorSelectView)
    fun onColorChanged(roundColorSelectView: RoundColorSelectView, color: Int, isFromUser: Boolean)
    fun onStopTrackingTouch(roundColorSelectView: RoundColorSelectView)
}
