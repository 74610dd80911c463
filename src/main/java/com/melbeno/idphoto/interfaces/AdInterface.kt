/*
 * Declares the ad and analytics SDK calls the app depends on: SDK setup, event reporting with
 * event, action and label strings, a launch ad picked by index, and banner and interstitial ads
 * placed in a given container, both answering Boolean.
 */
package com.melbeno.idphoto.interfaces

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

interface AdInterface {

    /**
     * 初始化广告sdk
     */
    fun initAd(context: Context)

    /**
     * 初始化友盟sdk
     */
    fun initUM(context: Context)


    /**
     * 友盟埋点数统计
     */
    fun umengBurialPoint(context: Context,event: String,action: String,label: String)

    /**
     * 开屏广告
     */
   fun showOSAd(activity: FragmentActivity, index: Int)

    /**
     * banner广告
     */
    fun showBanner(activity: FragmentActivity, adContainer: FrameLayout, cate: String): Boolean


    /**
     * 插屏广告
     */
    fun showInteraction(activity: FragmentActivity, adContainer: ViewGroup, cate: String): Boolean
}
