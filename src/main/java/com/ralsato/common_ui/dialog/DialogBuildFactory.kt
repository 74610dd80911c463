/*
 * Builds the dialogs of the common UI module and keeps track of which one is live for an activity
 * or fragment. Each create method returns a controller builder wired to this factory, sometimes
 * already filled in from a bean or a default style. Controllers register through setController, so
 * only one is held at a time, and the previous one is destroyed when a different one arrives. The
 * factory observes the owner's lifecycle and destroys the held controller on ON_DESTROY. The
 * rating dialog also reads and writes a flag in the activity's private preferences.
 */
package com.ralsato.common_ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.ralsato.common_ui.R
import com.ralsato.common_ui.databinding.DialogSuperBinding
import com.ralsato.common_ui.dialog.adapter.DialogItemAdapter
import com.ralsato.common_ui.dialog.base.BaseController
import com.ralsato.common_ui.dialog.bean.AlertBean
import com.ralsato.common_ui.dialog.bean.MultipleTipsBean
import com.ralsato.common_ui.dialog.build.AlertDefaultStyleBuild
import com.ralsato.common_ui.dialog.build.MultipleTipsDefaultStyleBuild
import com.ralsato.common_ui.dialog.build.MultipleTipsDefaultStyleTwoBuild
import com.ralsato.common_ui.dialog.controller.AlertController
import com.ralsato.common_ui.dialog.controller.MultipleTipsController
import com.ralsato.common_ui.dialog.controller.ShareVipController
import com.ralsato.common_ui.dialog.controller.SimpleController
import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable
import com.ralsato.common_ui.utils.UIUtil
import com.ralsato.common_utils.AppConfig

/**
 * The activity supplies the context for inflation, resources and starting intents, while the
 * lifecycle owner decides when the held controller is destroyed.
 */
class DialogBuildFactory(activity: Activity, lifecycleOwner: LifecycleOwner) : LifecycleObserver {

    val context: Activity = activity

    /**
     * Holds the last controller passed to setController; onDestroy and the next setController
     * destroy it.
     */
    private var currentController: BaseController? = null
    private var binding: DialogSuperBinding? = null

    /**
     * Returns the stored binding when one is set, otherwise inflates a new DialogSuperBinding from
     * the activity's inflater.
     */
    private fun getBinding() = binding ?: DialogSuperBinding.inflate(LayoutInflater.from(context))

    init {
        // Registering here lets onDestroy run when the owner is destroyed, without the caller
        // unregistering anything.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    constructor(appCompatActivity: AppCompatActivity) : this(
        appCompatActivity,
        appCompatActivity as LifecycleOwner
    )

    constructor(fragmentActivity: FragmentActivity) : this(
        fragmentActivity,
        fragmentActivity as LifecycleOwner
    )

    /**
     * requireActivity throws if the fragment is not attached, so this constructor must be called
     * after the fragment is attached.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity(), fragment as LifecycleOwner)


    fun createSimpleBuild(@StringRes resId: Int): SimpleController.Build {
        return createSimpleBuild(null, resId)
    }

    fun createSimpleBuild(str: String): SimpleController.Build {
        return createSimpleBuild(str, null)
    }

    /**
     * Either text or resId is expected; the single-argument overloads pass null for the other one.
     */
    fun createSimpleBuild(text: String?, @StringRes resId: Int?): SimpleController.Build {
        // Configures a single text view on a rounded default background; the chained build calls
        // finish the nested builders and return the outer one.
        val build = SimpleController.Build(getBinding(), this)
        build.buildSimpleTextView()
            .setTextString(text)
            .setTextResId(resId)
            .buildBackground()
            .setNoAddGlobalLayoutListener(false)
            .setBackgroundDrawable(createDefaultSimpleDrawable())
            .build()
            .build()
        return build
    }

    /**
     * Produces the default simple-dialog look: 12dp corners, the dialog_background colour and a
     * 1dp white shadow layer with no offset.
     */
    fun createDefaultSimpleDrawable(): BackgroundDrawable {
        return BackgroundDrawable().apply {
            cornerRadius = UIUtil.dpToPx(12f)
            solidColor.set(UIUtil.getColor(context, R.color.dialog_background))
            setSolidShadowLayer(UIUtil.dpToPx(1f), 0f, 0f, Color.WHITE)
        }
    }

    /**
     * 获取一个空的[AlertController.Build]
     */
    fun createAlertBuild() = AlertController.Build(getBinding(), this)

    /**
     * 一次性构建[AlertController]所需的一些基本属性
     */
    fun createAlertBuild(bean: AlertBean): AlertController.Build {
        // The title is always built from titleBean, while the close button and single-button flags
        // are copied as they are. Background, bottom prompt, both contents and both buttons are
        // built only when their bean field is non-null.
        return createAlertBuild().apply {
            setShowCloseButton(bean.isShowCloseButton)
            isSingleButton = bean.isSingleButton
            bean.dialogBackground?.let {
                buildBackground().setBackgroundDrawable(it)
            }
            buildTitleTextView().setTextBean(bean.titleBean).build()
            bean.bottomBean?.let {
                buildBottomPromptTextView().setTextBean(it).build()
            }
            bean.content1Bean?.let {
                buildContent1TextView().setTextBean(it).build()
            }
            bean.content2Bean?.let {
                buildContent2TextView().setTextBean(it).build()
            }
            bean.confirmBean?.let {
                buildConfirmTextView().setTextBean(it).build()
            }
            bean.cancelBean?.let {
                buildCancelTextView().setTextBean(it).build()
            }
        }
    }

    fun createAlertDefaultStyleBuild(): AlertDefaultStyleBuild {
        return AlertDefaultStyleBuild(this)
    }

    /**
     * 获取一个空的[MultipleTipsController.Build]
     */
    fun createMultipleTipsBuild() = MultipleTipsController.Build(getBinding(), this)

    /**
     * 一次性构建[MultipleTipsController]所需的一些基本属性
     */
    fun createMultipleTipsBuild(bean: MultipleTipsBean): MultipleTipsController.Build {
        // Fills a multiple-tips builder from the bean; like the alert variant, each optional part
        // is built only when its bean field is non-null.
        val build = createMultipleTipsBuild()
        build.padding = bean.padding

        bean.titleBean?.let {
            build.buildTitleTextView().setTextBean(it).build()
        }

        bean.bottomBean?.let {
            build.buildBottomPromptTextView().setTextBean(it).build()
        }

        bean.dialogBackground?.let {
            build.buildBackground().setBackgroundDrawable(it).build()
        }

        bean.content1Bean?.let {
            build.buildContent1TextView().setTextBean(it).build()
        }

        build.setShowCloseButton(bean.isShowCloseButton)

        bean.itemList?.let {
            // A null or empty itemList leaves the list out entirely, so no decoration or initial
            // selection is applied.
            if (it.size != 0) {
                val recyclerViewBuild = build.buildRecyclerView()
                recyclerViewBuild.setSpaceItemPositionDecoration(
                    bean.decorationType,
                    bean.decorationSpace
                )
                recyclerViewBuild.setInitialSelectPosition(bean.defaultPosition)
                // Each entry becomes one item builder that takes the bean-wide split-line flag
                // plus whichever of its default, selected and right texts are present.
                for (tipsBeanItem in it) {
                    recyclerViewBuild.addItemBuild().apply {
                        setShowSplitLine(bean.isShowSplitLine)
                        tipsBeanItem.defaultTextBean?.let {
                            builtDefaultTextBuild().setTextBean(it).build()
                        }
                        tipsBeanItem.selectTextBean?.let {
                            builtSelectTextBuild().setTextBean(it).build()
                        }
                        tipsBeanItem.rightTextBean?.let {
                            builtRightTextBuild().setTextBean(it).build()
                        }
                    }.build()
                }
                recyclerViewBuild.build()
            }
        }
        return build
    }

    fun createMultipleTipsDefaultStyleBuild() = MultipleTipsDefaultStyleBuild(this)

    fun createMultipleTipsDefaultStyleTwoBuild() = MultipleTipsDefaultStyleTwoBuild(this)

    /**
     * style defaults to 1 when the caller leaves it out.
     */
    fun createShareDialogController(shareType: Int, onShareVipVipDialogListener: ShareVipController.OnShareVipDialogListener, style: Int = 1) = ShareVipController(this, shareType, style).apply {
        this.onShareVipDialogListener = onShareVipVipDialogListener
    }

    /**
     * 评分弹窗
     */
    fun createRatingDialogController(): Dialog? {

        // The "Rating" flag lives in this activity's own private preferences, so it is kept
        // separately for each activity class.
        val p = context.getPreferences(Context.MODE_PRIVATE)

        // Returns null once the user has chosen praise or complaint. Skipping never sets the flag,
        // so the dialog is offered again next time.
        return if (!p.getBoolean("Rating", false)) {
            val build = createMultipleTipsDefaultStyleTwoBuild()
                .setTitleResId(R.string.d_score_title)
                .setContent1ResId(R.string.d_score_content)
                .addItemText(R.string.d_score_praise)
                .addItemText(R.string.d_score_make_complaints)
                .addItemText(R.string.d_score_skip)
                .setShowCloseButton(false)
                .setShowSplitLine(true)

            build.buildMultipleTipsBean().itemList
            val controller = build.build()
            // The item order set above fixes the indexes: 0 is praise, 1 is complaint and 2 is
            // skip.
            controller.onMultipleTipsListener = (object : MultipleTipsController.OnMultipleTipsListener {
                @SuppressLint("QueryPermissionsNeeded")
                override fun onItemClick(adapter: DialogItemAdapter<*>, view: View, i: Int) {
                    controller.dialog.dismiss()
                    // 点击到评分或者吐槽
                    if (i == 0 || i == 1) {
                        p.edit().apply {
                            this.putBoolean("Rating", true)
                        }.apply()
                        val uri = Uri.parse("market://details?id=${context.packageName}")
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // On that channel the intent is limited to the Huawei market package.
                            // If no activity matches, the code below falls back to an unrestricted
                            // market intent.
                            if (AppConfig.isHuaweiChannel) {
                                //华为渠道指定华为应用市场
                                intent.setPackage("com.huawei.appmarket")
                            }
                            // The return skips the fallback once a matching market has been
                            // started.
                            if (intent.resolveActivity(context.packageManager) != null) {  //可以接收
                                val resolveInfoList =
                                    context.packageManager.queryIntentActivities(intent, 0)
                                if (resolveInfoList.isNotEmpty()) {  //有市场才能执行到这里
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                    return
                                }
                            }
                            // The unrestricted intent lets any app handling market URIs open it;
                            // if startActivity throws, the catch below drops the exception.
                            val intent1 = Intent(Intent.ACTION_VIEW, uri)
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent1) //不限定应用市场再尝试打开
                        } catch (e: Exception) {
                        }

                    }
                }

                override fun onClickBottomPrompt(textView: TextView) {
                }

            })
            // Building the controller above registered it with this factory, so the returned
            // dialog belongs to the current controller.
            return controller.dialog
        } else null
    }


    /**
     * Re-registering the same controller is a no-op, which keeps it from being destroyed by its
     * own registration.
     */
    internal fun setController(controller: BaseController) {
        if (currentController != controller) {
            currentController?.destroy()
            currentController = controller
        }
    }

    /**
     * Only the controller registered last is destroyed; earlier ones were already destroyed when
     * they were replaced.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        currentController?.destroy()
    }
}
