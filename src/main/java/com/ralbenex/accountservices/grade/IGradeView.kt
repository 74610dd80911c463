/*
 * Defines the four clickable dialog views; the two nullable ones may be absent and then get no
 * listener.
 */
package com.ralbenex.accountservices.grade

import android.view.View

interface IGradeView {

    /**
     * 喜欢，给个好评
     */
    fun getTvLikeView(): View

    /**
     * 不喜欢，来吐个槽
     */
    fun getTvNotLikeView(): View?

    /**
     * 右上角的 关闭  X
     */
    fun getIvClose(): View?

    /**
     * 下次再说
     */
    fun getTvTalkLater(): View
}
