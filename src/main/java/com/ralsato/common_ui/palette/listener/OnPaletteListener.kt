package com.ralsato.common_ui.palette.listener

/** The palette's answers: the colour while it changes, and the confirm / cancel buttons. */
interface OnPaletteListener {
    fun onColorChange(color: Int, isFromUser: Boolean)
    fun onNegative()
    fun onPositive(color: Int)
}
