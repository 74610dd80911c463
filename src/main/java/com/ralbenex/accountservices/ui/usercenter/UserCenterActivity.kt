/*
 * Shows the user center as a full activity. initUi() hands UserInfoViewController an anonymous
 * UserInfoView whose members each return a view from this screen's binding. It also makes the
 * settings icon open SettingActivity. The controller is given this activity and its
 * activity-scoped AccountViewModel together with those views.
 */
package com.ralbenex.accountservices.ui.usercenter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoView
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.SettingActivity
import com.ralbenex.accountservices.ui.databinding.BgasActivityUseRcenterBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity

class UserCenterActivity : BaseVBActivity<BgasActivityUseRcenterBinding>() {

    private val accountViewModel by viewModels<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initUi() {
        // Each getter reads from binding when it is called rather than capturing the view once.
        UserInfoViewController(this, accountViewModel).init(object : UserInfoView {
            override val memPagerEntrance: View
                get() = binding.bgasVUserBg

            // The layout offers no avatar view here, so the nullable member returns null and the
            // controller receives no avatar view.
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

        // Clicking the settings icon opens the settings screen from this activity.
        binding.bgasIvSetting.setOnClickListener {
            startActivity(SettingActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
