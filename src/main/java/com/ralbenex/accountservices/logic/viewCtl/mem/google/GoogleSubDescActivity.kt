/*
 * Shows a screen explaining subscriptions. Three text views are filled from format strings that
 * take the app's name, and tapping the back view closes the screen.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem.google

import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.databinding.BgasSubDescriptionGoogleBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.blankj.utilcode.util.AppUtils

class GoogleSubDescActivity : BaseVBActivity<BgasSubDescriptionGoogleBinding>() {

    override fun initUi() {
        // The name is read once and used as the argument for all three strings.
        val appName: String = AppUtils.getAppName()
        binding.apply {
            tv1.text =
                getString(R.string.bgas_subscribe_explain_text_9, appName)
            tv5.text =
                getString(R.string.bgas_subscribe_explain_text_13, appName)
            tv7.text = getString(
                R.string.bgas_subscribe_explain_text_15,
                appName
            )
            subInstructionBack.setOnClickListener {
                finish()
            }
        }
    }

}
