/*
 * Defines a callback contract for network requests. IBaseCallback declares hooks for a loading
 * dialog, the result and toasts. BaseCallback provides defaults that show a KProgressHUD spinner
 * and toasts on the current top activity. showDialog registers the callback as a lifecycle
 * observer of that activity, so when the activity is destroyed the spinner is dismissed and
 * released. success and failed do nothing unless a subclass overrides them, and the dialog and
 * toast methods swallow any exception.
 */
package com.melbeno.idphoto.ui.mine

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ActivityUtils
import com.ralsato.common_base.net.moudle.BaseModel
import com.ralsato.common_utils.ToastUtils
import com.kaopiz.kprogresshud.KProgressHUD

class BaseHelper {

    interface IBaseCallback<T : BaseModel> {
        fun showDialog()
        fun hideDialog()
        fun success(response: T)
        fun failed(code: Int, msg: String)
        fun toast(msg: String)
        fun toast(@StringRes msg: Int)
    }

    abstract class BaseCallback<T : BaseModel> : IBaseCallback<T>, LifecycleObserver {
        private var kProgressHUD: KProgressHUD? = null


        override fun showDialog() {
            try {
                // With no top activity, no spinner is shown and no observer is added.
                val currentTopActivity = ActivityUtils.getTopActivity() ?: return
                // Only an AppCompatActivity that is not finishing gets a spinner and the lifecycle
                // observer.
                if (!currentTopActivity.isFinishing && currentTopActivity is AppCompatActivity) {
                    // An existing HUD is shown again by the show() call inside this condition. A
                    // new HUD is built only when none exists or that show() returns null.
                    if (kProgressHUD == null || kProgressHUD?.show() == null) {
                        kProgressHUD =
                            KProgressHUD.create(currentTopActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setCancellable(true).setAnimationSpeed(1).setDimAmount(0.2f)
                        kProgressHUD?.show()
                    }
                    (currentTopActivity).lifecycle.addObserver(this)
                }
            } catch (e: Exception) {
            }
        }


        /**
         * Runs on ON_DESTROY of the activity that showDialog registered this callback with.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unBind() {
            try {
                hideDialog()
                // Clearing the HUD makes the next showDialog build a new one for the current
                // activity instead of reusing one tied to a destroyed activity.
                kProgressHUD = null
            } catch (e: Exception) {
            }
        }

        override fun success(response: T) {

        }

        override fun hideDialog() {
            try {
                // The check passes when the HUD is showing and also when it is null, and in the
                // null case the safe call makes dismiss a no-op.
                if (kProgressHUD?.isShowing != false) {
                    kProgressHUD?.dismiss()
                }
            } catch (e: Exception) {
            }
        }

        override fun failed(code: Int, msg: String) {
        }

        override fun toast(msg: String) {
            try {
                val currentTopActivity = ActivityUtils.getTopActivity() ?: return
                if (!currentTopActivity.isFinishing) {
                    ToastUtils.showToast(currentTopActivity, msg, 0)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Follows the same top-activity and isFinishing checks as the String overload, but takes a
         * string resource.
         */
        override fun toast(@StringRes msg: Int) {
            try {
                val currentTopActivity = ActivityUtils.getTopActivity() ?: return
                if (!currentTopActivity.isFinishing) {
                    ToastUtils.showToast(currentTopActivity, msg, 0)
                }
            } catch (e: Exception) {
            }
        }
    }
}
