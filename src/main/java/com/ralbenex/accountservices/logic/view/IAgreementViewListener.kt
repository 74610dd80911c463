package com.ralbenex.accountservices.logic.view

import androidx.annotation.DrawableRes

/**
 * What AgreementView asks of its host: the check icons, and what a tap on the box or on either
 * link does.
 */
interface IAgreementViewListener {
    fun onAgreementChecked(checked: Boolean)

    @DrawableRes
    fun getSelectOnIcon(): Int

    @DrawableRes
    fun getSelectOffIcon(): Int

    fun onPrivacyClick()

    fun onAgreementClick()
}
