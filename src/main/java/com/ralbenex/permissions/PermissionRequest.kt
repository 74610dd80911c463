package com.ralbenex.permissions

/**
 * 权限说明后的待续请求：继续向系统申请，或取消
 */
interface PermissionRequest {

    fun proceed()

    fun cancel()
}
