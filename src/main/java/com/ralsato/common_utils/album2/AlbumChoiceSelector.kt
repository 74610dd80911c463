/*
 * First step of the fluent builder: holds the host and the chosen media types, then hands itself
 * to a SingleChoiceWrapper or MultipleChoiceWrapper, which does the launch and result handling. It
 * never handles a result itself.
 */
package com.ralsato.common_utils.album2

import androidx.activity.result.ActivityResult

class AlbumChoiceSelector(host: AlbumHost, vararg mediaType: Int) :
    AlbumWrapper<AlbumChoiceSelector>(host) {

    init {
        // Boxes the vararg IntArray into the Array<Int> field declared in AlbumWrapper.
        this.mediaType = mediaType.toTypedArray()
    }

    fun singleChoice(): SingleChoiceWrapper {
        return SingleChoiceWrapper(this)
    }

    fun multipleChoice(): MultipleChoiceWrapper {
        return MultipleChoiceWrapper(this)
    }

    override fun getThis(): AlbumChoiceSelector {
        return this
    }

    override fun parseResult(activityResult: ActivityResult) {
        // 选择器本身不处理结果
    }
}
