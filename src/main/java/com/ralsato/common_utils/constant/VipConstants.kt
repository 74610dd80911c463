/*
 * Holds the string product IDs for subscription and one-off purchases, the integer request codes,
 * and the VIP day counts; as const vals they are inlined at each use site.
 */
package com.ralsato.common_utils.constant

object VipConstants {

    const val QUARTER_SUB_VIP_NO = "vip_sub_quarter"
    const val MONTH_SUB_VIP_NO = "vip_sub_month"
    const val YEAR_SUB_VIP_NO = "vip_sub_year"
    const val PERMANENT_VIP_NO = "vip_permanent"
    /**
     * Integer request codes, kept distinct so that results for sign-in and for payment can be told
     * apart.
     */
    const val REQUEST_SIGN_IN_LOGIN = 502
    const val REQ_CODE_GO_PAY = 503

    const val VIP_MONTH_DAY = 30
    const val VIP_QUARTER_DAY = 6 * 30
    const val VIP_YEAR_DAY = 365

    const val XM_MONTH_VIP_NO = "vip_idphoto_month1"
    const val XM_SEASON_VIP_NO = "vip_idphoto_season1"
    const val XM_YEAR_VIP_NO = "vip_idphoto_year1"
    const val XM_PERMANENT_VIP_NO = "vip_idphoto_permanent1"

    const val XM_SELECT6 = "idphoto_clothes_hd"
    const val XM_DEFINITION3 = "idphoto_hd1"
    const val XM_CLOTHING3 = "id_idphoto_clothes"
    const val XM_BACKGROUND1 = "id_dphoto_bg_color"

    const val VIP_SKY_START = 6
    const val VIP_ID_PHOTO_STICKER_START = 1



}
