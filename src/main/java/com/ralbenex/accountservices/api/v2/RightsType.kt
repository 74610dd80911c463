/*
 * Names the integer membership codes as a source-retained IntDef. The values are distinct codes,
 * not bit flags, so they are compared for equality rather than combined.
 */
package com.ralbenex.accountservices.api.v2

import androidx.annotation.IntDef

/**
 * 会员类型
 * */
@IntDef(
    RightsType.M_MBMBER,
    RightsType.Y_MBMBER,
    RightsType.F_MBMBER,
    RightsType.W_MBMBER,
    RightsType.D_MBMBER
)
@Retention(AnnotationRetention.SOURCE)
annotation class RightsType {
    /**
     * NP (99) is declared here but left out of the IntDef list.
     */
    companion object {
        /**
         * 0 月会员
         */
        const val M_MBMBER = 0

        /**
         * 1 年会员
         */
        const val Y_MBMBER = 1

        /**
         * 2 永久会员
         */
        const val F_MBMBER = 2

        /**
         *  11 周会员
         */
        const val W_MBMBER = 11

        /**
         * 10 天会员
         */
        const val D_MBMBER = 10

        /**
         * 99 未订阅
         */
        const val NP = 99

    }
}
