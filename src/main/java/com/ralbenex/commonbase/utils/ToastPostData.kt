package com.ralbenex.commonbase.utils

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

/**
 * One toast event for ToastLoadDLiveDataBus: the text or its string resource, and the owner a
 * delayed post is bound to.
 */
class ToastPostData @JvmOverloads constructor(
    var str: String? = null,
    @StringRes var resId: Int? = null,
    var own: LifecycleOwner? = null
)
