/*
 * Declares integer save-type codes checked only in source; the sticker variants use 11, 22 and 33,
 * apart from the base codes 0, 1 and 2.
 */
package com.melbeno.idphoto.ui.fragment

/**
 * 证件照保存类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class IDPhotoSaveType() {
    companion object {

        //正式规格
        const val OFFICIAL_STANDARD = 0

        //普通
        const val ORDINARY = 1

        //高清
        const val HD = 2

        //带水印的
        const val OFFICIAL_STANDARD_WITH_STICKER = 11
        const val ORDINARY_WITH_STICKER = 22
        const val HD_WITH_STICKER = 33
    }

}
