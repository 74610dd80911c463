/*
 * Declares the Google-side account calls the app uses: setup, login, the personal centre, the VIP
 * screen from an activity or a fragment host, and a VIP status query declared without a return
 * value.
 */
package com.melbeno.idphoto.interfaces

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

interface GoogleInterface {

        fun initGoogle()


        /**
         * 登录
         */
        fun openLogin(activity: FragmentActivity)

        /**
         * 打开个人中心页面
         */
        fun openSetting(activity: FragmentActivity)


        /**
         * 打开VIP界面
         */
        fun openVip(activity: AppCompatActivity)


        /**
         * 打开VIP界面
         */
        fun openVipFragment(activity: FragmentActivity)

        /**
         * 查询vip状态
         */
        fun vipStatus(context: Context)

}
