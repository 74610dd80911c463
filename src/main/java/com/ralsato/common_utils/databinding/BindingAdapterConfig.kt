/*
 * Data-binding adapters that let layout XML set view sizes, text, images and colours from
 * integers. Most adapters take resource ids, where 0 usually means skip, hide or clear, and
 * AdaptRootType codes choose the width and height params. Each size adapter edits the view's
 * existing LayoutParams and assigns them back so the change takes effect.
 */
package com.ralsato.common_utils.databinding

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object BindingAdapterConfig {

    @BindingAdapter("android:layout_height")
    @JvmStatic
    fun setHeight(view: View, height: Float) {
        val lp = view.layoutParams
        // Fractional pixels are truncated, so a value of 12.7 gives a height of 12.
        lp.height = height.toInt()
        // Assigning the params back makes the view request a new layout; editing lp alone would
        // not.
        view.layoutParams = lp
    }


    @BindingAdapter("adaptRoot")
    @JvmStatic
    fun adaptRoot(view: View, adaptType: Int) {
        val lp = view.layoutParams
        // Codes outside the four constants match no branch, so the unchanged params are simply
        // reassigned.
        when (adaptType) {
            AdaptRootType.ADAPT_WIDE -> {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            AdaptRootType.ADAPT_HIGH -> {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            AdaptRootType.WRAP_CONTENT -> {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // NONE returns before the reassignment, leaving the view's params and layout
            // untouched.
            AdaptRootType.NONE -> return
        }
        view.layoutParams = lp
    }

    @IntDef(
        AdaptRootType.NONE,
        AdaptRootType.ADAPT_WIDE,
        AdaptRootType.ADAPT_HIGH,
        AdaptRootType.WRAP_CONTENT
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdaptRootType {
        companion object {
            const val NONE = -1
            const val ADAPT_WIDE = 0//自适应宽度的
            const val ADAPT_HIGH = 1//自适应高度的
            const val WRAP_CONTENT = 2//宽高包裹内容的
        }
    }

    @BindingAdapter("adaptHighChild")
    @JvmStatic
    fun adaptHighChild(view: View, adaptHigh: Boolean) {
        val lp = view.layoutParams
        if (adaptHigh) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // False sets a height of zero pixels rather than restoring any earlier height.
            lp.height = 0
        }
        view.layoutParams = lp
    }


    @BindingAdapter("textIfNullToGone")
    @JvmStatic
    fun setText(textView: TextView, resId: Int) {
        // Id 0 stands for no text, so the view is hidden with GONE and takes no space; a real id
        // makes it visible again.
        if (resId != 0) {
            textView.visibility = View.VISIBLE
            textView.setText(resId)
        } else {
            textView.visibility = View.GONE
        }
    }

    @BindingAdapter("android:text")
    @JvmStatic
    fun setTextR(textView: TextView, resId: Int) {
        // An id of 0 leaves whatever text is already set.
        if (resId != 0) {
            textView.setText(resId)
        }
    }

    @BindingAdapter(value = ["src"], requireAll = true)
    @JvmStatic
    fun setSrc(iv: ImageView, resId: Int) {
        // Unlike android:src below, a 0 id leaves the current image in place.
        if (resId != 0) {
            iv.setImageResource(resId)
        }
    }

    @BindingAdapter("android:src")
    @JvmStatic
    fun setImgSrc(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    @BindingAdapter("android:tint")
    @JvmStatic
    fun setImgTint(view: ImageView, @ColorRes colorRes: Int) {
        // A colour resource id of 0 removes any tint instead of resolving a colour.
        if (colorRes != 0) {
            view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context,colorRes))
        }else{
            view.imageTintList = null
        }
    }
    @BindingAdapter("android:textColor")
    @JvmStatic
    fun setTextColor(view: TextView, @ColorRes colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context,colorRes))
    }

}
