/*
 * Gates entry to the app on a stored privacy consent flag. initUi runs the check: if consent is
 * recorded it forwards straight to StartActivity, and if not it shows the consent panel, wires the
 * agree and deny buttons, and turns the agreement and policy titles in the notice text into
 * tappable links. Agreeing, from the button or from the deny dialog, records consent, runs the
 * post-consent setup and moves on to MainHomeActivity. Both the links and the dialog load the same
 * two fragment instances into the contents container.
 */
package com.melbeno.idphoto.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ActivityMainBinding
import com.melbeno.idphoto.network.oss.TrailTimesAdUtils
import com.melbeno.idphoto.ui.fragment.IdPhotoPrivacyFragment
import com.melbeno.idphoto.ui.fragment.IdPhotoUserAgreementFragment
import com.melbeno.idphoto.utils.DialogUtils
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_base.utils.MMKVUtils
import com.ralsato.common_utils.Clickable
import com.ralsato.common_utils.L
import com.ralsato.common_utils.PMMKVHelper
import com.ralsato.common_utils.ToastUtils

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private var mIsExpress = false
    private var mSplashContainer: FrameLayout? = null
    private var mForceGoMain = false
    /**
     * One instance is shared by the inline link and the deny dialog, so both paths put the same
     * fragment object into the contents container.
     */
    val userAgreementFragment: IdPhotoUserAgreementFragment = IdPhotoUserAgreementFragment()
    val privateFragment: IdPhotoPrivacyFragment = IdPhotoPrivacyFragment()

    /**
     * log tag
     */
    private val TAG = "SplashActivity"

    /**
     * 开屏广告加载超时时间(ms)
     */
    private val AD_TIME_OUT: Int = 4000

    /**
     * 广告位ID
     */
    private val mCodeId = "YOUR_AD_CODE_ID"

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.e("测试是否只pushMain，拉取下来运行是否正常")
    }


    /**
     * Called from initUi only when no consent is stored. The agree path stores the flag before
     * anything else, so the next launch takes the forwarding branch in initUi. Finishing
     * afterwards removes this screen from the back stack.
     */
    private fun showAgreeContent() {
        val activity = this
        binding.btnAgreePrivacyPolicy.setOnClickListener {
            PMMKVHelper().setIsAgree(true)
            PMMKVHelper().enterApp()
            BaseApp.instance.initAfterPrivacyAgree()
            MMKVUtils.addtrialRewardedone()
            TrailTimesAdUtils.initAD()
            startActivity(Intent(activity, MainHomeActivity::class.java))
            if (BaseApp.isGoogleChannel() || BaseApp.isSamsungChannel()) {
                MMKVUtils.saveUser("13800000000", "YOUR_PASSWORD")
            }
            activity.finish()
        }
        binding.btnAgreePrivacyPolicyDeny.setOnClickListener {
            // Declining does not exit at once. The dialog offers a second chance to agree, which
            // runs the same steps as the agree button, or a way to read either document. Only its
            // deny callback closes the activity.
            DialogUtils.showAgreeDialog(activity, object : DialogUtils.ifAgreeListener {
                override fun agree() {
                    PMMKVHelper().setIsAgree(true)
                    PMMKVHelper().enterApp()
                    BaseApp.instance.initAfterPrivacyAgree()
                    MMKVUtils.addtrialRewardedone()
                    TrailTimesAdUtils.initAD()
                    startActivity(Intent(activity, MainHomeActivity::class.java))
                    if (BaseApp.isGoogleChannel() || BaseApp.isSamsungChannel()) {
                        MMKVUtils.saveUser("13800000000", "YOUR_PASSWORD")
                    }
                    activity.finish()
                }

                override fun deny() {
                    activity.finish()
                }

                override fun toUserAgreement() {
                    activity.loadRootFragment(binding.contents.id, userAgreementFragment)
                }

                override fun toPrivacy() {
                    activity.loadRootFragment(binding.contents.id, privateFragment)
                }

            })
        }
        onLazyInitView()
        binding.clWrapper.visibility = View.VISIBLE
    }


    /**
     * 懒加载控件.
     */
    fun onLazyInitView() {
        val text: String =
            getResources().getString(R.string.privacy_policy_user_agreement_content)
        val style: SpannableStringBuilder = SpannableStringBuilder(text)

        // 找出指定的文字在整段文体中的位置
        val youngTick = if (BaseApp.isShowChinese) {
            "《用户协议》"
        } else {
            "User Agreement"
        }
        val oldTick = if (BaseApp.isShowChinese) {
            "《隐私政策》"
        } else {
            "Privacy Policy"
        }
        // lastIndexOf picks the final occurrence, so if a title also appears earlier in the text,
        // only the last one becomes a link. A missing title gives -1 and is skipped, which leaves
        // that text plain.
        val youngTickStart: Int = text.lastIndexOf(youngTick)
        val oldTickStart: Int = text.lastIndexOf(oldTick)
        if (youngTickStart != -1) {
            // Example: if "User Agreement" begins at index 20, its 14 characters give an end of
            // 34, and the span covers indices 20 to 33.
            val youngTickEnd: Int = youngTickStart + youngTick.length
            setSpan(style, youngTickStart, youngTickEnd, Color.RED, true) {
                this@MainActivity.loadRootFragment(
                    binding.contents.id,
                    userAgreementFragment
                )
            }
        }
        if (oldTickStart != -1) {
            val oldTickEnd: Int = oldTickStart + oldTick.length
            setSpan(style, oldTickStart, oldTickEnd, Color.RED, true) {
                this@MainActivity.loadRootFragment(
                    binding.contents.id,
                    privateFragment
                )
            }
        }

        binding.tvPrivacyPolicyContent.setText(style)
        // 注意把这句话加上
        binding.tvPrivacyPolicyContent.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Attaches a Clickable that carries the colour and listener over the range from start to end.
     * With highlight set, it also enlarges that range to 1.1 times the surrounding size.
     * SPAN_INCLUSIVE_EXCLUSIVE means text inserted at start joins the span, while text inserted at
     * end stays outside it. Both callers pass highlight as true.
     */
    fun setSpan(
        text: SpannableStringBuilder,
        start: Int,
        end: Int,
        color: Int,
        highlight: Boolean,
        listener: View.OnClickListener?
    ) {
        val span = RelativeSizeSpan(1.1f)
        text.setSpan(
            Clickable(color, listener),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        if (highlight) {
            text.setSpan(
                span,
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun openDataBind(): Boolean {

        return true;
    }

    override fun getLayoutResId(): Int {

        return R.layout.activity_main;
    }

    override fun initUi() {
        // With consent already stored, the panel is hidden and enterApp is called again before
        // forwarding. This branch does not rerun initAfterPrivacyAgree or the ad setup from the
        // agree path.
        if (PMMKVHelper().isAgree()) {
            binding.clWrapper.visibility = View.GONE
            PMMKVHelper().enterApp()
            Log.e("Main", "initUI")
            goToMainActivity();

        } else {
            binding.clWrapper.visibility = View.VISIBLE
            showAgreeContent()
        }
    }

    /**
     * Starts StartActivity, not MainHomeActivity, and finishes so that pressing back does not
     * return to the consent screen.
     */
    private fun goToMainActivity() {
        val intent: Intent = Intent(this@MainActivity, StartActivity::class.java);

        Log.e("Main", "3")
        startActivity(intent);
        finish();
    }

    private fun showToast(msg: String) {
        ToastUtils.showToast(this, msg, 500);
    }
}
