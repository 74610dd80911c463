/*
 * Shows a rounded dialog that can't be cancelled and acts as the OnPermissionListener for a
 * permission request. It turns each listener event into either a visible prompt or a final Boolean
 * result. Listener events set isNeverAskAgain and call show(), which relabels the confirm button.
 * A confirm click then continues the request, using the stored PermissionRequest or a fresh check
 * through PermissionsDispatcher, or it opens the settings screen. Every final answer goes through
 * the callback property, which reports to the caller and closes the dialog.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog

class PermissionsDialog(
    context: Activity,
    private val neverAskAgainDialogShow: Boolean = true,
    private val deniedDialogShow: Boolean = true,
    private vararg val permissions: String,
    callback: (Boolean) -> Unit,
) : ComponentDialog(context), OnPermissionListener, View.OnClickListener {

    private lateinit var cancel: TextView
    private lateinit var confirm: TextView
    private lateinit var content: TextView
    private lateinit var title: TextView
    private val permissionsRationale: PermissionsRationale by lazy {
        PermissionsRationale(
            context,
            *permissions
        )
    }

    /**
     * Inside this initializer the name callback means the constructor parameter, so the lambda
     * forwards to the caller's function rather than calling itself. It then dismisses the dialog
     * if it is open.
     */
    val callback: (Boolean) -> Unit = {
        callback.invoke(it)
        if (isShowing) {
            dismiss()
        }
    }

    private var isNeverAskAgain = false

    private var request: PermissionRequest? = null

    init {
        // requestPermission and getToSetting read ownerActivity back and cast it to
        // ComponentActivity. If it is a plain Activity, both report false.
        ownerActivity = context
        setContentView()
    }

    override fun onShowRationales() {
        super.onShowRationales()
    }

    private fun setContentView() {
        setContentView(PermissionsRationale.layout_permissions_dialog)

        cancel = findViewById(R.id.btn_permission_negative)
        confirm = findViewById(R.id.btn_permission_positive)
        content = findViewById(R.id.tv_permission_content)
        title = findViewById(R.id.tv_permission_title)

        setCanceledOnTouchOutside(false)
        // Back presses and outside touches can't close the dialog, so it goes away only through a
        // button or the callback.
        setCancelable(false)
        againInitUI()

        title.setText(PermissionsRationale.permission_title)
        cancel.setText(PermissionsRationale.permission_negative)
        // This overwrites the label that againInitUI set above. show() calls againInitUI again, so
        // the right label is in place whenever the dialog appears.
        confirm.setText(PermissionsRationale.permission_positive)
        content.text = permissionsRationale.getRationale()

        cancel.setOnClickListener(this)
        confirm.setOnClickListener(this)

        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics
        )
        // 圆角半径
        val outerRadii = FloatArray(8)

        // RoundRectShape takes x/y radius pairs for four corners, so all eight entries get the
        // same value. At density 2.0 the 6dp radius becomes 12px.
        for (i in 0..7) {
            outerRadii[i] = radius
        }
        //设置dialog整体的圆角半径及颜色
        window?.let {
            val contentDrawable = ShapeDrawable(RoundRectShape(outerRadii, null, null))
            contentDrawable.setTint(Color.WHITE)
            it.setBackgroundDrawable(contentDrawable)
        }
        ownerActivity
    }

    /**
     * 系统需要用户同意才能使用权限
     * @param request PermissionRequest 用于继续权限请求
     */
    override fun onShowRationales(request: PermissionRequest) {
        // Kept so that a confirm click continues this request instead of starting a new check.
        this.request = request
        show()
    }

    /**
     * 权限已授予
     */
    override fun onPermissionGranted() {
        callback(true)
    }

    /**
     * 拒绝权限并勾选了不再询问
     */
    override fun onNeverAskAgain() {
        if (!neverAskAgainDialogShow) {
            callback(false)
            return
        }
        // Set before show() so that againInitUI switches the button to the settings label and
        // onClick opens settings.
        isNeverAskAgain = true
        show()
    }

    override fun show() {
        againInitUI()
        super.show()
    }

    /**
     * 拒绝权限
     */
    override fun onPermissionDenied(areAllRefusalShowDialog: Boolean) {
        Log.e(
            "xj_test",
            "onPermissionDenied: ${deniedDialogShow}  ${areAllRefusalShowDialog}"
        )
        // The dispatcher passes true when limited media access is held or when
        // firstRefusalShowDialog is false. In both cases the dialog stays hidden and false is
        // reported.
        if (deniedDialogShow && areAllRefusalShowDialog.not()) {
            isNeverAskAgain = false
            show()
        } else {
            callback(false)
        }

    }

    private fun againInitUI() {
        val text =
            if (isNeverAskAgain) PermissionsRationale.permission_goto_setting
            else PermissionsRationale.permission_positive
        confirm.setText(text)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_permission_negative -> {
                callback(false)
            }

            R.id.btn_permission_positive -> {
                if (isNeverAskAgain) {
                    getToSetting()
                } else {
                    requestPermission()
                }
            }
        }
        this.dismiss()

    }


    private fun requestPermission() {
        // When no request was stored, a fresh check runs with showRationale set to false, so the
        // dialog is not asked to explain again.
        if (request != null) {
            request?.proceed()
        } else {
            (ownerActivity as? ComponentActivity)?.let {
                PermissionsDispatcher.checkAndObtainPermissionIml(
                    it,
                    false,
                    *permissions,
                    listener = this,
                    isShowDenied = false
                )
            } ?: callback.invoke(false)
        }

    }

    private fun getToSetting() {
        val activity = ownerActivity as? ComponentActivity
        if (activity != null) {
            PermissionUtils.goToPermissionsSetting(activity, *permissions) {
                if (it) {
                    callback(true)
                } else {
                    callback(false)
                }
            }
        } else {
            callback.invoke(false)
        }

    }
}
