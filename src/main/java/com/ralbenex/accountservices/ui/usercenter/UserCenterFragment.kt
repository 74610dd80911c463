/*
 * Shows the same user-center layout inside a fragment. It maps the same binding views into
 * UserInfoViewController the way the activity version does. It differs in three ways: it takes its
 * view model from the host activity, it passes requireActivity() as the controller's activity, and
 * it builds the settings intent itself.
 */
package com.ralbenex.accountservices.ui.usercenter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoView
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.SettingActivity
import com.ralbenex.accountservices.ui.databinding.BgasActivityUseRcenterBinding
import com.ralbenex.commonbase.base.frg.BaseVBFragment

class UserCenterFragment : BaseVBFragment<BgasActivityUseRcenterBinding>() {

    /**
     * activityViewModels shares one AccountViewModel instance with the host activity and its other
     * fragments, so state they set is visible here.
     */
    private val accountViewModel by activityViewModels<AccountViewModel>()

    override fun initUi() {
        // requireActivity() throws IllegalStateException if the fragment is not attached, so
        // initUi() must only run while it is attached.
        UserInfoViewController(requireActivity(), accountViewModel).init(object : UserInfoView {
            override val memPagerEntrance: View
                get() = binding.bgasVUserBg

            // No avatar view is supplied, matching the activity version.
            override val userAvatarView: ImageView?
                get() = null

            override val userNameView: TextView
                get() = binding.bgasTvUserName

            override val userIDView: TextView
                get() = binding.bgasTvUserTip

            override val memBtnTextView: TextView
                get() = binding.bgasBtnOpenMem

            override val memberTitleView: TextView
                get() = binding.bgasTvUserMemLevel

            override val memberContentView: TextView
                get() = binding.bgasTvMemTip

            override val loginPagerEntrance: ConstraintLayout
                get() = binding.bgasClLogin
        })

        binding.bgasIvSetting.setOnClickListener {
            // Uses the host activity as both the context and the starter of the explicit intent.
            requireActivity().startActivity(Intent(requireActivity(), SettingActivity::class.java))
        }
    }
}
