/*
 * Shows a progress popup whose bar counts up on a timer toward 98% while other work runs, then
 * jumps to 100% when close() is called. Building the object inflates the popup layout and calls
 * pUtil.show() at once. show() restarts the count, close() finishes it, and the cancel button
 * stops the count, tells the listener and closes the popup. loadJob is the shared handle of the
 * running counter, and it is cancelled before a new one starts, so at most one counter writes to
 * the bar.
 */
package com.melbeno.idphoto.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.ItemDialogPercentageBinding
import com.melbeno.idphoto.network.oss.PopupWindowUtil
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadDownView {
    var binding:ItemDialogPercentageBinding
    var pUtil:PopupWindowUtil
    var progress = 0
    /**
     * Counter coroutine from loadingNumber(); it stays null until show() runs.
     */
    private var loadJob: Job? = null
    val random = Random()
    val context: Context
    var loadListener: LoadListener? = null
    val layoutInflater: LayoutInflater
    interface LoadListener {
        fun later()
        fun cancel()
    }
    constructor(context: Context, layoutInflater: LayoutInflater) {
        pUtil = PopupWindowUtil()
        val view = pUtil.getP(context,R.layout.item_dialog_percentage)
        pUtil.show()
        binding = ItemDialogPercentageBinding.bind(view)
        binding.loadBtn.setMax(100)
        this.context = context
        this.layoutInflater = layoutInflater
        binding.btnCancel.setOnClickListener { view: View? ->
            loadJob?.cancel()
            loadListener?.cancel()
            pUtil.closeP()
        }
    }

    fun setLoadListeners(loadListener: LoadListener) {
        this.loadListener = loadListener
    }

    fun close(): Job {
       loadJob?.cancel()
       // Runs on Main because it writes views; the 200 ms pause keeps 100% visible before the
       // popup closes.
       return CoroutineScope(Dispatchers.Main).launch {
            binding.loadBtn.setProgress(100)
            binding.tvPercentage.text = context.resources.getString(R.string.PhotoFix) + "100%"
            delay(200)
            pUtil.closeP()
        }
    }

    fun show() {
        progress = 0
        binding.loadBtn.setProgress(0)
        pUtil.show()
        // Cancel any earlier counter so two loops do not both update progress and the bar.
        loadJob?.cancel()
        loadJob = loadingNumber()
    }

    private fun loadingNumber(): Job {
       // Counts on IO but switches to Main for each view update.
       return CoroutineScope(Dispatchers.IO).launch {
            progress = 0
            while (progress < 98) {
                // Each pass adds 0 to 9, so a pass can leave the bar unchanged; the total is
                // capped at 98, e.g. 93 + 8 = 101 becomes 98, which ends the loop, and the bar
                // holds at 98 until close().
                progress += random.nextInt(10)
                if (progress > 98) {
                    progress = 98
                }
                withContext(Dispatchers.Main) {
                    // 在主线程中更新UI
                    binding.loadBtn.setProgress(progress)
                    binding.tvPercentage.text =
                        context.resources.getString(R.string.PhotoFix) + progress + "%"
                }
                delay(300)
            }
        }
    }
}
