// Stand-in for BRV's global settings (com.drake.brv.utils.BRV, not served by the registry).
package com.drake.brv.utils

object BRV {
    /** The BR id under which BindingAdapter hands each row's model to the row's data binding. */
    var modelId: Int = -1
}
