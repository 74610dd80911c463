/*
 * Binds album image items into a data-binding grid cell and handles taps on them, choosing what to
 * do by each item's source type. Resource items show a drawable or a solid color. Network items
 * show a thumbnail with a vip badge and download on tap, with running downloads tracked in
 * downing. Local items load by uri or path and can be multi-selected with numbered badges.
 * Renumbering goes through the LiveEventBus channel "selectNotify": each selected cell registers a
 * forever observer, and deselecting posts the positions of later items so their cells redraw.
 * onDestroy, registered only through the secondary constructor's owner, disposes downloads and
 * removes those observers.
 */
package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.ralsato.album.beans.utils.ImageType as ImageSourceType
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.ralsato.album.R
import com.ralsato.album.beans.smallUri
import com.ralsato.album.databinding.ItemAlbumImgBinding
import com.ralsato.common_ui.save.utils.GlobalData
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil
import com.ralsato.common_utils.net.RetrofitFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import java.io.File

class ImageBinder(
    private val itemClick: OnItemResultClick?,
) : QuickDataBindingItemBinder<MediaItem, ItemAlbumImgBinding>(),
    LifecycleObserver {

    /**
     * Multi-select mode: when true, taps on local items toggle their selection instead of calling
     * itemClick, and onDestroy also removes the selection observers.
     */
    var isSelected: Boolean = false

    constructor(
        click: OnItemResultClick?,
        isSelected: Boolean,
        owner: LifecycleOwner? = null,
    ) : this(click) {
        this.isSelected = isSelected
        // Registering here is what makes onDestroy run; the primary constructor on its own never
        // registers.
        owner?.lifecycle?.addObserver(this)
    }

    //多选相关逻辑
    var selectedList: ArrayList<MediaItem>? = null
    get() {
        // Created on first read, so the getter never returns null.
        if (null==field){
            field = ArrayList()
        }
        return field
    }

    /**
     * File names of network images whose download is running; convert reads it to show a progress
     * bar when a recycled cell is rebound to such an item.
     */
    var downing:MutableList<String>? = null

    //设置选择的上限
    var maxSelectedNum = Int.MAX_VALUE

    /**
     * When set, the next vip tap skips the lock check. Each vip tap that gets past the check flips
     * it, and a tap that finds the file already saved clears it.
     */
    private var unlockOnce: Boolean = false

    //多选位置变化通知
    private val selectObservable: Observable<Int> by lazy {
        // Carries adapter positions; posting one makes the cell at that position recompute its
        // badge.
        LiveEventBus.get("selectNotify", Int::class.java)
    }

    /**
     * Kept in the same order as selectedList, so the observer for the item at rank i sits at index
     * i and can be removed by that rank.
     */
    private val observeForeverList: MutableList<Observer<Int>> by lazy {
        ArrayList()
    }

    /**
     * Dispose actions for started downloads, all run and then dropped in onDestroy.
     */
    private val downloadCancels: MutableList<() -> Unit> = ArrayList()

    /**
     * Shows or hides the selection overlay. When shown, the badge is the item's rank in
     * selectedList plus one, so the first selected item reads 1 and the third reads 3.
     */
    private fun changeSelect(
        holder: BinderDataBindingHolder<ItemAlbumImgBinding>,
        toExpand: Boolean
    ) {
        holder.setVisible(R.id.v_select_bg, toExpand)
        holder.setVisible(R.id.iv_mine_select, toExpand)
        if (toExpand){
            selectedList?.run {
                val indexOf =
                    (selectedList?.indexOf(data[holder.layoutPosition])?.plus(1)).toString()
                holder.dataBinding.ivMineSelect.text = indexOf
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing keeps pending download callbacks from touching bindings after the owner is
        // gone.
        downloadCancels.forEach { it() }
        downloadCancels.clear()
        // Forever observers are not tied to a lifecycle, so they have to be removed by hand.
        if (isSelected) {
            observeForeverList.forEach {
                selectObservable.removeObserver(it)
            }
        }
    }


    override fun convert(
        holder: BinderDataBindingHolder<ItemAlbumImgBinding>,
        dataItem: MediaItem
    ) {
        holder.dataBinding.image = dataItem
        // Cells are recycled, so the badge and download views are reset to hidden before the
        // branch for this item's type turns some of them back on.
        holder.dataBinding.apply {
            ivVip.visibility = View.GONE
            ivDownload.visibility = View.GONE
            pbDownloadBar.visibility = View.GONE
        }

        var glideLoad:Any? = null

        when(dataItem.sourceType()) {
            ImageSourceType.RES->{
                // Cancels any Glide load still pending on this view, so a late network or file
                // image cannot replace the resource drawable.
                Glide.with(context).clear(holder.dataBinding.ivItemImg)
                dataItem.imageRes()?.let {
                    holder.dataBinding.ivItemImg.setImageResource(it.toInt())
                }

                // A background color replaces the image: an existing ColorDrawable is recolored in
                // place only when its color differs, otherwise a new one is set.
                dataItem.bgColor()?.let {
                    holder.dataBinding.ivItemImg.run {
                        val drawable = drawable
                        val targetColor: Int = it.toInt()
                        if (drawable is ColorDrawable) {
                            if (targetColor != (drawable as ColorDrawable).color) {
                                (drawable as ColorDrawable).color = targetColor
                                setImageDrawable(drawable)
                            }
                        } else {
                            setImageDrawable(ColorDrawable(targetColor))
                        }
                    }
                }
                // Returns early so the shared Glide load at the end does not run for resource
                // items.
                return
            }

            ImageSourceType.NET->{
                holder.dataBinding.apply {
                    ivVip.visibility = View.VISIBLE
                    ivDownload.visibility = View.VISIBLE
                }
                //vip图片
                dataItem.netImage()?.let {
                    // The vip badge was just made visible and stays only for vip images.
                    if (!it.isVip()) {
                        holder.dataBinding.ivVip.visibility = View.GONE
                    }
                }
                dataItem.netImage()?.run {
                    // The default model is the small remote image; it is replaced by the local
                    // path when the full image has been saved.
                    glideLoad = TextUtils.concat(smallUri)

                    // The saved copy lives at saveDir/fileName, the same place onClick downloads
                    // to.
                    val file = File(this.saveDir(), this.fileName())
                    //已下载文件
                    if (file.exists()) {
                        glideLoad = file.absolutePath
                        holder.dataBinding.ivDownload.visibility = View.INVISIBLE

                    } else {
                        //正在下载中
                        downing?.run {
                            // A download started earlier is still running for this file, so the
                            // cell shows progress instead of the download icon.
                            if (this.contains(fileName())) {
                                holder.dataBinding.ivDownload.visibility = View.INVISIBLE
                                if (file.exists()) {
                                    holder.dataBinding.pbDownloadBar.visibility = View.INVISIBLE
                                } else {
                                    holder.dataBinding.pbDownloadBar.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }

            }

            ImageSourceType.SD-> {
                // Prefers the media uri; if the uri is null, falls back to the file's absolute
                // path, and with no media file the model stays null.
                dataItem.mediaFile()?.uri?.let {
                    glideLoad = it
                }?:dataItem.mediaFile()?.let {
                    glideLoad = it.absolutePath
                }
                // Restores the numbered badge when a cell is rebound to a selected item.
                selectedList?.run {
                    val contains = this.contains(dataItem)
                    changeSelect(holder, contains)
                }
            }
            else->{
                // Any other type shows nothing and skips the image load.
                return
            }

        }

        // Reached only for network and local items; the placeholder shows until the model loads.
        Glide.with(context).load(glideLoad)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.dataBinding.ivItemImg)
    }

    override fun onClick(holder: BinderDataBindingHolder<ItemAlbumImgBinding>, view: View, data: MediaItem, position: Int) {
        super.onClick(holder, view, data, position)


        when (data.sourceType()) {
            ImageSourceType.RES -> {
                itemClick?.onResult(view, data, position)
            }
            ImageSourceType.NET -> {

                data.netImage()?.apply {

                    if (isVip()) {
                        // A vip tap does nothing while the feature lock reports locked, unless
                        // unlockOnce lets this tap through.
                        if (!unlockOnce&&GlobalData.isFunUseLock(1003,1012)) {
                            return@apply
                        }
                        unlockOnce = !unlockOnce

                    }

                    val binding = holder.dataBinding
                    val file = File(saveDir(), fileName())
                    // Already downloaded: the tap goes to itemClick and no download starts.
                    if (file.exists()) {

                        unlockOnce = false
                        itemClick?.onResult(view, data, position)
                        return
                    }

                    binding.ivDownload.visibility = View.INVISIBLE
                    // A visible progress bar means this cell's download is still running, so a
                    // second download is refused with a toast.
                    if (binding.pbDownloadBar.visibility == View.VISIBLE) {
                        LiveDataBusUtil.toast(R.string.warn_down_load)
                        return
                    }
                    binding.pbDownloadBar.visibility = View.VISIBLE
                    if (null == downing) {
                        downing = ArrayList()
                    }
                    // Recorded so convert can show progress if this cell scrolls away and is
                    // rebound.
                    downing?.add(fileName())

                    // Both the success and the error handler drop the in-progress entry and then
                    // set the icon by whether the file now exists.
                    val doOnError =
                        RetrofitFactory.downFile(saveDir(), baseUrl(),
                                downloadPath(), fileName(),
                                { }).subscribe({

                                    downing?.remove(fileName())

                                    // By the time the download ends, the holder may show another
                                    // item, so the views change only if the binding still holds
                                    // this exact item.
                                    if (binding.image === data) {
                                        binding.pbDownloadBar.visibility = View.GONE
                                        if (file.exists()) {
                                            binding.ivDownload.visibility = View.INVISIBLE
                                        } else {
                                            binding.ivDownload.visibility = View.VISIBLE
                                        }
                                    }

                                }, {
                                    downing?.remove(fileName())
                                    if (binding.image === data) {
                                        binding.pbDownloadBar.visibility = View.GONE
                                        if (file.exists()) {
                                            binding.ivDownload.visibility = View.INVISIBLE
                                        } else {
                                            binding.ivDownload.visibility = View.VISIBLE
                                        }
                                    }
                                })
                    // Keeps the subscription so onDestroy can dispose it.
                    downloadCancels.add { doOnError.dispose() }

                }
            }

            ImageSourceType.SD -> {
                if (isSelected){
                    selectedList?.run {
                        if (this.contains(data)) {
                            // The item's rank in selectedList, which is also the index of its
                            // observer.
                            val indexOf = this.indexOf(this@ImageBinder.data[holder.layoutPosition])
                            val remove = observeForeverList.removeAt(indexOf)
                            selectObservable.removeObserver(remove)
                            this.remove(data)

                            changeSelect(holder, false)

                            // Every item after the removed one moves down one rank, and posting
                            // their adapter positions redraws their badges. For example,
                            // deselecting A from [A, B, C] posts B's and C's positions so they
                            // show 1 and 2.
                            for (index in indexOf until this.size){
                                val indexOf1 = this@ImageBinder.data.indexOf(this[index])
                                // Items not found in the adapter's data give -1 and are skipped.
                                if (indexOf1 in 0 until this@ImageBinder.data.size) {
                                    selectObservable.post(indexOf1)
                                }
                            }

                        } else if (this.size < maxSelectedNum){
                            this.add(data)

                            // Redraws this holder's badge when its current position is posted,
                            // checking membership afresh each time.
                            val observeForever = Observer<Int> { position_stick ->
                                if (position_stick == holder.layoutPosition) {
                                    changeSelect(
                                        holder,
                                        this.contains(this@ImageBinder.data[position_stick])
                                    )
                                }
                            }

                            // Added right after add(data) so ranks and observers stay aligned.
                            observeForeverList.add(observeForever)
                            selectObservable.observeForever(observeForever)

                            changeSelect(holder, true)
                        }
                    } ?: apply {
                        selectedList = ArrayList()
                        selectedList?.add(data)

                        changeSelect(holder, true)

                        val observeForever = Observer<Int> { position_stick ->
                            if (position_stick == holder.layoutPosition) {
                                val posContains = selectedList?.contains(this@ImageBinder.data[position_stick])?:false
                                changeSelect(holder, posContains)
                            }
                        }
                        selectObservable.observeForever(observeForever)
                    }
                }else{
                    // Outside multi-select mode, a tap on a local item goes straight to itemClick.
                    itemClick?.onResult(view, data, position)
                }
            }
            ImageSourceType.EMPTY -> {}
        }
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemAlbumImgBinding {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        return ItemAlbumImgBinding.inflate(layoutInflater, parent, false)
    }
}
