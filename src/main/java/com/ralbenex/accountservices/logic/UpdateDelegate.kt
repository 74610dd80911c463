package com.ralbenex.accountservices.logic

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.view.dialog.UpdateBean
import com.ralbenex.accountservices.logic.view.dialog.UpdateDialog
import com.ralbenex.accountservices.logic.view.dialog.UpdateInstallDialog
import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import com.ralbenex.accountservices.services.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app update of LogicInit.checkUpdateApp: asks the server for the newest version of this
 * channel, offers it in UpdateDialog, downloads the apk with ApkDownloadHelper and offers to
 * install it.
 */
class UpdateDelegate(private val activity: ComponentActivity) {

    private var updateDialog: UpdateDialog? = null
    private var isDownloading = false

    /** While a download runs, shows its dialog again and answers true. */
    fun changeIfProgressing(): Boolean {
        if (!isDownloading) return false
        updateDialog?.show()
        return true
    }

    suspend fun checkUpdate(): CheckAppInfoModel? =
        AppServices.checkAppUpdate(AccountConfig.instance.agreementConfig.channel ?: "")

    fun start(model: CheckAppInfoModel) {
        val data = model.data ?: return
        val force = data.forceUpdate == 1
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val dialog = UpdateDialog(activity)
            updateDialog = dialog
            dialog.changeUpdateBean(UpdateBean(data.updateDesc))
            dialog.setOnCancel(force) {}
            dialog.setOnConfirm { download(data.updateUrl, force) }
            dialog.setCancelable(!force)
            dialog.show()
        }
    }

    private fun download(url: String?, force: Boolean): Boolean {
        if (url.isNullOrBlank() || isDownloading) return false
        isDownloading = true
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val flow = ApkDownloadHelper().start(url)
            if (flow == null) {
                isDownloading = false
                return@launch
            }
            flow.collect { state ->
                launch(Dispatchers.Main) {
                    when (state) {
                        is ApkDownloadHelper.DownloadState.Downloading -> updateDialog?.setProgress(state.progress)
                        is ApkDownloadHelper.DownloadState.Finished -> {
                            isDownloading = false
                            updateDialog?.dismiss()
                            UpdateInstallDialog(activity).setIfForceUpdate(force)
                                .setInstallNowAction { AppUtils.installApp(state.path) }
                                .show()
                        }
                        is ApkDownloadHelper.DownloadState.Failed -> isDownloading = false
                        ApkDownloadHelper.DownloadState.NotStarted -> Unit
                    }
                }
            }
        }
        return true
    }
}
