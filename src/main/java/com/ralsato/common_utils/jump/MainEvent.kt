/*
 * A main-screen event whose type is one of the companion codes, with two optional extras that use
 * -1 as "unset".
 */
package com.ralsato.common_utils.jump

class MainEvent : BaseEvent {

    var shareVipDialogType = -1
    var chooseShareType = -1

    constructor(type: Int, shareVipDialogType: Int, chooseShareType: Int) : super(type) {
        this.shareVipDialogType = shareVipDialogType
        this.chooseShareType = chooseShareType
    }

    /**
     * Only true when both extras were given. The single-argument constructor leaves both at -1, so
     * it yields false.
     */
    fun notEmpty(): Boolean {
        return shareVipDialogType != -1 && chooseShareType != -1
    }

    constructor(type: Int) : super(type)

    companion object {
        const val SHARE_QQ_WX = 1001
        const val SHOW_UPGRADE_MEMBER = 1002
        const val SHOW_SHARE_VIP_DIALOG = 1003
    }
}
