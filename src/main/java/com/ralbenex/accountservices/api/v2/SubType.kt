/*
 * Names three integer subscription codes, 1 to 3, as a source-only IntDef checked by lint.
 */
package com.ralbenex.accountservices.api.v2

import androidx.annotation.IntDef

/**
 * 订阅类型
 * */
@IntDef(
    SubType.ALI,
    SubType.HW,
    SubType.XM
)
@Retention(AnnotationRetention.SOURCE)
annotation class SubType {
    companion object {
        const val ALI = 1
        const val HW = 2
        const val XM = 3
    }
}
