package com.ralbenex.permissions

/**
 * 页面的权限请求回调方法
 */
interface OnPermissionListener {

    /**
     * 已被授予权限
     */
    fun onPermissionGranted()

    /**
     * 已被拒绝权限
     *
     * @param never         是否被永久拒绝了
     */
    fun onPermissionDenied(never: Boolean = false)

    /**
     * 显示权限说明
     */
    fun onShowRationales() {}

    /**
     * Abstract, unlike the no-argument overload above, so every implementer must handle it with
     * the request.
     */
    fun onShowRationales(request: PermissionRequest)

    //永远不再提醒
    fun onNeverAskAgain()
}
