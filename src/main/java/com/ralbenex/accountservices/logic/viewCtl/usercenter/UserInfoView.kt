package com.ralbenex.accountservices.logic.viewCtl.usercenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 用户中心
 */
interface UserInfoView {

    /**
     * 是否自定义会员按钮点击
     */
    fun isCustomMemberBtnClick(): Boolean = false

    /**
     * 用户头像
     */
    val userAvatarView: ImageView?

    /**
     * 用户昵称
     */
    val userNameView: TextView

    /**
     * 用户ID
     */
    val userIDView: TextView

    /**
     * 会员状态栏
     */
    val memberTitleView: TextView

    /**
     * 会员二级内容
     */
    val memberContentView: TextView

    /**
     * 按钮 购买/续费
     */
    val memBtnTextView: TextView

    /**
     * 登录页入口
     */
    val loginPagerEntrance: View?
        get() = null

    /**
     * 会员专区入口
     */
    val memPagerEntrance: View?
        get() = null


}
