package com.ralbenex.permissions

// 存储共享状态的空回调。
private val storagePermissionSharedStateNoop: () -> Unit = {}
