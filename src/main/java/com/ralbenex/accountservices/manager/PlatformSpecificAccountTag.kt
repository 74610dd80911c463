package com.ralbenex.accountservices.manager

import androidx.annotation.IntDef

/**
 * The tag of a platform account manager (IAccountManagerV2.tag): the same numbers as the
 * platforms in AccountConfig.thirdPartAvailableSet (0 Huawei, 1 Xiaomi).
 */
@IntDef(PlatformSpecificAccountTag.HUAWEI, PlatformSpecificAccountTag.XIAOMI)
@Retention(AnnotationRetention.SOURCE)
annotation class PlatformSpecificAccountTag {
    companion object {
        const val HUAWEI = 0
        const val XIAOMI = 1
    }
}
