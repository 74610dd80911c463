/*
 * Groups numeric codes by name prefix under a source-only annotation, so callers write them as
 * ASCode.CODE_…. Each const val is a compile-time constant copied into every place that reads it,
 * so changing a value only reaches callers once they are recompiled.
 */
package com.ralbenex.accountservices.api.v2

/**
 * SOURCE retention drops the annotation after compilation, so nothing can find it by reflection at
 * run time. Only the companion constants remain usable.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ASCode{
    companion object {
        /**
         * The 1005–1042 block has gaps (1007, 1008, 1010, 1031, 1039 and 1040 are not declared),
         * so a code cannot be derived by counting from a neighbour.
         */
        const val CODE_PARAMETER_ERROR = 1005
        const val CODE_VERIFICATION_CODE_SEND_ERROR = 1006
        const val CODE_OLD_PWD_ERROR = 1009
        const val CODE_ACCOUNT_OR_PWD_ERROR = 1011
        const val CODE_ACCOUNT_HAS_REGISTERED = 1012
        const val CODE_ONE_KEY_LOGIN_NO_CONFIG_ERROR = 1013
        const val CODE_VERIFICATION_CODE_ERROR = 1014
        const val CODE_ACCOUNT_NOT_EXITS = 1015
        const val CODE_ONE_KEY_LOGIN_AUTH_ERROR = 1016
        const val CODE_ACCOUNT_BINDS_TARGET_CHANNEL = 1017
        const val CODE_BANNED = 1018
        const val CODE_TARGET_ACCOUNT_ALREADY_BOUND = 1019
        const val CODE_WX_SCAN_CODE_ERROR = 1020
        const val CODE_FACEBOOK_GRANT_ERROR = 1021
        const val CODE_QQ_GRANT_ERROR = 1022
        const val CODE_QQ_GET_USERINFO_ERROR = 1023
        const val CODE_XM_GRANT_ERROR = 1024
        const val CODE_XM_GET_USERINFO_ERROR = 1025
        const val CODE_HW_GRANT_ERROR = 1026
        const val CODE_HW_GET_USERINFO_ERROR = 1027
        const val CODE_GOOGLE_GRANT_ERROR = 1028
        const val CODE_GOOGLE_GET_USERINFO_ERROR = 1029
        const val CODE_WX_GET_USERINFO_ERROR = 1030
        const val CODE_QQ_NO_CONFIG_ERROR = 1032
        const val CODE_XM_NO_CONFIG_ERROR = 1033
        const val CODE_HW_NO_CONFIG_ERROR = 1034
        const val CODE_GOOGLE_NO_CONFIG_ERROR = 1035
        const val CODE_WX_NO_CONFIG_ERROR = 1036
        const val CODE_ORDER_ERROR = 1037
        const val CODE_BASIC_PAY_NO_CONFIG_ERROR = 1038
        const val CODE_BASIC_NO_CONFIG_ERROR = 1041
        const val CODE_PRODUCT_LIST_NO_CONFIG_ERROR = 1042

        /**
         * A separate 3203–3205 block for the QR-code states.
         */
        const val CODE_QR_CODE_LOSE_EFFICACY = 3203
        const val CODE_QR_CODE_AUTH_ING = 3204
        const val CODE_QR_CODE_UNAUTHORIZED = 3205


        /**
         * A 2201–2202 block for the forced mobile and email binding cases.
         */
        const val CODE_SYS_FORCE_BIND_MOBILE = 2201
        const val CODE_SYS_FORCE_BIND_EMAIL = 2202

    }
}
