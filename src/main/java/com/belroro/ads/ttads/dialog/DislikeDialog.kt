package com.belroro.ads.ttads.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * Custom dislike dialog: lists the ad's filter words; a tap reports the word and closes.
 */
class DislikeDialog(activity: Activity, private val dislikeInfo: DislikeInfo) :
    TTDislikeDialogAbstract(activity) {

    private var onDislikeItemClick: ((FilterWord) -> Unit)? = null

    fun setOnDislikeItemClick(onDislikeItemClick: (FilterWord) -> Unit) {
        this.onDislikeItemClick = onDislikeItemClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val words = dislikeInfo.filterWords
        val listView = ListView(context)
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, words.map { it.name })
        listView.setOnItemClickListener { _, _, position, _ ->
            onDislikeItemClick?.invoke(words[position])
            dismiss()
        }
        setContentView(listView)
    }
}
