/*
 * Limits annotated String values to the two plan constants; checked only at source level.
 */
package com.ralbenex.accountservices.grade

import androidx.annotation.StringDef

/**
 * 评分弹框需要
 *
 */
@StringDef(Plan.PLAN1_DAY, Plan.PLAN2_COUNT)
@Retention(AnnotationRetention.SOURCE)
annotation class Plan {
    companion object {
        const val PLAN1_DAY = "plan1"

        const val PLAN2_COUNT = "plan2"
    }
}
