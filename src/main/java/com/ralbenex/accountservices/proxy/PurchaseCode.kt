/*
 * Defines the integer status codes a purchase flow reports, grouped into general, Google, Ali and
 * subscription codes. Alongside them are Android string resource ids for the message shown for
 * each outcome. getStringByResId turns such an id into text using the context held by the
 * AccountConfig singleton. It falls back to a given string, then to an empty string, when no text
 * can be read.
 */
package com.ralbenex.accountservices.proxy

import com.ralbenex.accountservices.R

// #region status code
// 购买成功
const val PurchaseSuccess = 1000

// 购买失败-支付渠道没有被设置,代理中找不到对应的支付渠道
const val PayTypeNoSetting = -2

// 未登录
const val NoLogin = -3

// 登录取消
const val CancelLogin = -4

// 购买失败-未知原因失败
const val PurchaseFail = -1

// 购买失败-取消购买
const val Cancel = 1001
// #endregion

// #region google 谷歌相关code
// 购买失败-频繁操作
const val FrequentOperations = 1002

// 购买失败-重复操作
const val againErr = 1003

// 购买失败-商品失效或不存在
const val ProductInvalidErr = 1004

// 购买失败-商品在当前国家不支持支付
const val ProductCountryNotSupported = 1005

// 购买失败-购买请求已受理,正在确认中
const val againConfirming = 1006

// 购买失败-购买请求受理失败
const val againConfirmingFailed = 1007

// 会员已是终身
const val alreadyPermanentMem = 1008
// #endregion

// #region ali 阿里相关code
// 补单成功或补单中
const val Confirming = 2005

// 未安装
const val NotInstallAli = 2004

// 购买失败-网络异常
const val NetErr = 2006

// 购买失败-异常：服务端业务异常：ORD_NULL
const val OrdNull = 2007

// 购买失败-异常：服务端业务异常：ORD_NO_NULL
const val OrdNoNull = 2008

// 购买失败-异常：服务端业务异常：TRA_NO_NULL
const val traNoNull = 2009

// 购买失败-异常：服务端业务异常：PAY_INFO_NULL
const val PayInfoNull = 2010

// 购买失败-异常：未补单成功，稍候重试
const val ConfirmingErrNull = 2011

// 购买失败-下单失败
const val PlaceOrdErr = 2012

// 购买失败-微信未安装
const val WeChatNotInstall = 9898
// #endregion

// #region 订阅相关
// 补单后,检测为订阅的处理
const val SupplementaryOrderPurchaseSuccessMsg = "您已购买成功"

// 购买后订阅查询成功
const val SubSignSuccess = 3001

// 购买后 订阅查询失败
const val SubStateFindRetryFail = 3002

// 订阅签约失败
const val SubSignFail = 3003

// 退款之后 订阅的处理
const val SubFail = 3004

// 订阅管理跳转之后返回应用的处理
const val SubGoBackApp = 3005
// #endregion

// #region 一些 msg 的 resId
val PurchaseFailResId = R.string.toast_purchase_state_purchase_fail_msg
/**
 * Each ResId matches the code constant with the similar name. Nothing in this file maps a code to
 * its id, so callers must pick the matching id themselves.
 */
val PayTypeNoSettingResId = R.string.toast_purchase_state_pay_type_no_setting_msg
val NoLoginResId = R.string.toast_purchase_state_no_login_msg
val CancelLoginResId = R.string.toast_purchase_state_cancel_login_msg
val PurchaseSuccessResId = R.string.toast_purchase_state_purchase_success_msg
val CancelResId = R.string.toast_purchase_state_cancel_msg
val FrequentOperationsResId = R.string.toast_purchase_state_frequent_operations_msg
val againErrResId = R.string.toast_purchase_state_again_err_msg
val ProductInvalidErrResId = R.string.toast_purchase_state_product_invalid_err_msg
val ProductCountryNotSupportedResId = R.string.toast_purchase_state_product_country_not_supporte_dmsg
val againConfirmingResId = R.string.toast_purchase_state_again_confirming_msg
val againConfirmingResFailedResId = R.string.toast_purchase_state_again_confirming_failed_msg
val alreadyPermanentMemResId = R.string.toast_purchase_state_already_permanent
val SupplementaryOrderPurchaseSuccessResId =
    R.string.toast_purchase_state_supplementary_order_purchase_success_msg
val SubSignSuccessResId = R.string.toast_purchase_state_sub_sign_success_msg
val SubStateFindRetryFailResId = R.string.toast_purchase_state_sub_state_findre_try_fail_msg
val SubSignFailResId = R.string.toast_purchase_state_sub_sign_fail_msg
val SubFailResId = R.string.toast_purchase_state_sub_fail_msg
val SubGoBackAppResId = R.string.toast_purchase_state_sub_goback_app_msg
val NotInstallAliResId = R.string.toast_purchase_state_not_install_ali_msg
val ConfirmingResId = R.string.toast_purchase_state_confirming_msg
/**
 * WaitResId has no status code constant of its own in this file.
 */
val WaitResId = R.string.toast_purchase_state_wait_msg
val NetErrResId = R.string.toast_purchase_state_net_err_msg
val OrdNullResId = R.string.toast_purchase_state_ord_null_msg
val OrdNoNullResId = R.string.toast_purchase_state_ord_no_null_msg
val traNoNullResId = R.string.toast_purchase_state_tra_no_null_msg
val PayInfoNullResId = R.string.toast_purchase_state_pay_info_null_msg
/**
 * Pairs with ConfirmingErrNull (2011), whose name differs slightly from this id.
 */
val ConfirmingErrResId = R.string.toast_purchase_state_confirming_err_msg
val PlaceOrdErrResId = R.string.toast_purchase_state_placeord_err_msg
/**
 * Pairs with WeChatNotInstall (9898), which sits in the Ali region but outside its 2004 to 2012
 * run.
 */
val WeChatNotInstallResId = R.string.toast_purchase_state_wechat_not_install_msg
// #endregion

/**
 * The text of resId from the app's resources; fallback when there is no context yet or no text.
 */
fun getStringByResId(resId: Int, fallback: String?): String {
    // Any exception from getString, such as Resources.NotFoundException for an unknown id, is
    // caught and treated as having no text.
    val text = try {
        // If the config holds no context, the safe call yields null, and the fallback chain below
        // handles it.
        com.ralbenex.accountservices.AccountConfig.instance.context?.getString(resId)
    } catch (e: Exception) {
        null
    }
    // Order of preference is resource text, then fallback, then an empty string. For example, an
    // unknown id with a fallback of "x" returns "x", and with a null fallback it returns "".
    return text ?: fallback ?: ""
}
