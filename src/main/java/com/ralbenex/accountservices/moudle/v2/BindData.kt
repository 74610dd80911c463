/*
 * Holds an account's binding state for phone, email and several third-party sign-in providers,
 * each as a Boolean flag paired with an optional identifier. Being Parcelable, it can be passed
 * between Android components inside an Intent or Bundle.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BindData(
    /**
     * 是否绑定手机及手机号
     */
    var isBindMobile: Boolean,
    var mobile: String? = null,
    /**
     * 是否绑定邮箱及邮箱地址
     */
    var isBindEmail: Boolean,
    var email: String? = null,
    /**
     * 是否绑定QQ及QQ的openId
     */
    var isBindQQ: Boolean,
    var openIdQQ: String? = null,
    /**
     * 是否绑定微信及微信的openId
     */
    var isBindWechat: Boolean,
    var openIdWechat: String? = null,
    /**
     * 是否绑定华为及华为的openId
     */
    var isBindHuawei: Boolean,
    var openIdHuawei: String? = null,
    /**
     * 是否绑定小米及小米的openId
     */
    var isBindXiaomi: Boolean,
    var openIdXiaomi: String? = null,
    /**
     * 是否绑定谷歌及谷歌的openId
     */
    var isBindGoogle: Boolean,
    var openIdGoogle: String? = null,

    /**
     * 是否绑定脸书及脸书的openId
     */
    var isBindFacebook: Boolean,
    var openIdFacebook: String? = null,

    /**
     * 是否绑定微信公众号及公众号的openId
     */
    var isBindWechatPublic: Boolean,
    var openIdWechatPublic: String? = null,


) : Parcelable
