/*
 * @file:JvmName fixes the Java class name for this file's top-level declarations as AsApiEnumKt.
 * All twelve string constants are private, so only code inside this same file can read them.
 */
@file:JvmName("AsApiEnumKt")

package com.ralbenex.accountservices.api.v2

private const val TYPE_FACEBOOK = "facebook"
private const val TYPE_QQ = "qq"
private const val TYPE_XIAOMI = "xiaomi"
private const val TYPE_HUAWEI = "huawei"
private const val TYPE_GOOGLE = "google"
private const val TYPE_WECHAT = "wechat"
private const val TYPE_WECHAT_PUBLIC = "wechat_public"
private const val TYPE_MOBILE = "mobile"
private const val TYPE_EMAIL = "email"
private const val TYPE_MOBILE_CODE = "mobile_code"
private const val TYPE_EMAIL_CODE = "email_code"
private const val TYPE_MOBILE_QUICK = "mobile_quick"
