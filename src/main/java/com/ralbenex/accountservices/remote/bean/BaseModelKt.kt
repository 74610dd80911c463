/*
 * Keeps code that uses the old BaseModel1 name compiling through a deprecated alias; JvmName sets
 * the name of the generated facade class.
 */
@file:JvmName("BaseModelKt")

package com.ralbenex.accountservices.remote.bean

@Deprecated("已重命名为 BaseModelV2", ReplaceWith("BaseModelV2"))
typealias BaseModel1 = BaseModelV2
