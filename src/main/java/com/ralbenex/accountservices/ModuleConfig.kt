/*
 * Holds two integer bit masks, one for purchase module kinds and one for payment methods. Each
 * flag is a Boolean property that is recomputed on every read with a bitwise and. SdkInitializer
 * merges the classes of loaded purchase providers into purchaseClass. The has* properties read
 * payMethod, which is a public var.
 */
package com.ralbenex.accountservices

class ModuleConfig {
    /**
     * The default 1 sets none of the tested bits, so every is* property starts false.
     * SdkInitializer treats 1 as unset: the first provider's class replaces it, and later classes
     * are or-ed in. Example: classes 2 then 4 give 2, then 6, so isNormal and isXiaoMi are true.
     */
    var purchaseClass: Int = 1

    val isNormal: Boolean
        get() = (purchaseClass and 2) != 0
    val isXiaoMi: Boolean
        get() = (purchaseClass and 4) != 0

    val isOppo: Boolean
        get() = (purchaseClass and 8) != 0

    val isHuawei: Boolean
        get() = (purchaseClass and 16) != 0

    val isGoogle: Boolean
        get() = (purchaseClass and 64) != 0

    val isAliSub: Boolean
        get() = (purchaseClass and 32) != 0

    /**
     * Each has* property below tests one bit, so with the default 0 all of them are false.
     * Example: 2 or 128 = 130 makes hasAlipay and hasHuaweiPay true.
     */
    var payMethod: Int = 0

    val hasPay: Boolean
        @JvmName("hasPay")
        get() = payMethod != 0

    val hasAlipay: Boolean
        @JvmName("hasAlipay")
        get() = (payMethod and 2) != 0

    val hasWxpay: Boolean
        @JvmName("hasWxpay")
        get() = (payMethod and 4) != 0

    val hasHWPaymentService: Boolean
        @Deprecated(message = "华为收银台支付已废弃，后续版本将移除该支付方式")
        @JvmName("hasHWPaymentService")
        get() = (payMethod and 1024) != 0

    val hasXiaomiPay: Boolean
        @JvmName("hasXiaomiPay")
        get() = (payMethod and 8) != 0

    val hasOppoPay: Boolean
        @JvmName("hasOppoPay")
        get() = (payMethod and 16) != 0

    val hasVivoPay: Boolean
        @JvmName("hasVivoPay")
        get() = (payMethod and 32) != 0

    val hasMeizuPay: Boolean
        @Deprecated(message = "魅族支付已废弃，后续版本将移除该支付方式")
        @JvmName("hasMeizuPay")
        get() = (payMethod and 64) != 0

    val hasHuaweiPay: Boolean
        @JvmName("hasHuaweiPay")
        get() = (payMethod and 128) != 0

    val hasAliSubPay: Boolean
        @JvmName("hasAliSubPay")
        get() = (payMethod and 256) != 0

    val hasGooglePay: Boolean
        @JvmName("hasGooglePay")
        get() = (payMethod and 512) != 0

    val hasPayMethod: Boolean
        @JvmName("hasPayMethod")
        get() = payMethod != 1
}
