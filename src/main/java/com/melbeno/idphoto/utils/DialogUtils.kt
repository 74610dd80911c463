package com.melbeno.idphoto.utils

import android.app.Activity
import android.app.AlertDialog
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.melbeno.idphoto.R

/**
 * The app's own dialogs: the second privacy-consent prompt shown after a first refusal, and the
 * listener an ad banner wrapper reports to.
 */
object DialogUtils {

    interface ifAgreeListener {
        fun agree()
        fun deny()
        fun toUserAgreement()
        fun toPrivacy()
    }

    interface BannerClickListener {
        fun closeAd()
        fun install()
    }

    /**
     * Not cancelable: the user leaves it only through agree or deny. The two document names in
     * the message are links that open the documents and close the dialog.
     */
    fun showAgreeDialog(activity: Activity, listener: ifAgreeListener) {
        val userAgreement = activity.getString(R.string.dialog_agree_user_agreement)
        val privacy = activity.getString(R.string.dialog_agree_privacy)
        val text = activity.getString(R.string.dialog_agree_message, userAgreement, privacy)
        val message = SpannableString(text)
        val messageView = TextView(activity).apply {
            val pad = (20 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, 0)
            movementMethod = LinkMovementMethod.getInstance()
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.dialog_agree_title)
            .setView(messageView)
            .setCancelable(false)
            .setPositiveButton(R.string.dialog_agree) { _, _ -> listener.agree() }
            .setNegativeButton(R.string.dialog_disagree) { _, _ -> listener.deny() }
            .create()
        fun link(word: String, open: () -> Unit) {
            val start = text.indexOf(word)
            if (start < 0) return
            message.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    dialog.dismiss()
                    open()
                }
            }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        link(userAgreement) { listener.toUserAgreement() }
        link(privacy) { listener.toPrivacy() }
        messageView.text = message
        dialog.show()
    }
}
