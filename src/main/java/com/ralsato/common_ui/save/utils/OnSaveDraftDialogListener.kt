package com.ralsato.common_ui.save.utils

/** The choices of the draft prompt shown on leaving an edit (BackSaveDialogUtil). */
interface OnSaveDraftDialogListener {
    fun onCoverDraft()
    fun onSaveNewDraft()
    fun doNotSave()
    fun cancel()
}
