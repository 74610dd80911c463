package com.melbeno.idphoto.widget

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.melbeno.idphoto.R
import com.melbeno.idphoto.utils.DialogUtils

/**
 * Holds an ad banner. A tap on the banner is held back and the user is asked first: "open" calls
 * the listener's install() (which replays the tap with ifNext set, so it reaches the ad), "close"
 * calls closeAd(). Without a listener, or while ifNext is true, touches go to the ad as usual.
 */
class AdWrapperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var ifNext = false
    private var bannerClickListener: DialogUtils.BannerClickListener? = null

    fun setBannerClickListener(listener: DialogUtils.BannerClickListener?) {
        bannerClickListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ifNext || bannerClickListener == null) return super.onInterceptTouchEvent(ev)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = bannerClickListener
        if (ifNext || listener == null) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            AlertDialog.Builder(context)
                .setMessage(R.string.ad_banner_dialog_message)
                .setPositiveButton(R.string.ad_banner_open) { _, _ -> listener.install() }
                .setNegativeButton(R.string.ad_banner_close) { _, _ -> listener.closeAd() }
                .show()
        }
        return true
    }
}
