/*
 * Groups three optional text styles for one tips item, each null by default.
 */
package com.ralsato.common_ui.dialog.bean

data class MultipleTipsItemBean(
    var selectTextBean: TextBean? = null,
    var defaultTextBean: TextBean? = null,
    var rightTextBean: TextBean? =null
)
