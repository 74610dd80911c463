/*
 * Shows the device's media as a picker grid, one folder at a time, with a popup list for switching
 * folders. The builder methods set flags and also copy them into the arguments, which onCreate
 * reads back. initUi builds the folder popup and the grid adapter, then starts a delayed load.
 * That load reads the folder list from the shared MediaStoreDataInstance, refreshing it first when
 * the cache looks empty. showFolders and selectFolder then fill both lists. Every subscription's
 * dispose call is collected in cancelLoads and run in onDestroy, together with cancelling loadJob.
 */
package com.ralsato.album

import com.ralsato.album.beans.ImageBean as MediaItem
import album.bean.DrawableTitleBean
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsato.album.beans.utils.ImageType as ImageSourceType
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralsato.album.adapter.AlbumFolderAdapter
import com.ralsato.album.adapter.CameraBinder
import com.ralsato.album.adapter.ImageBinder
import com.ralsato.album.adapter.OnItemResultClick
import com.ralsato.album.adapter.OnMultipleResultClick
import com.ralsato.album.databinding.FragmentAlbumBinding
import com.ralsato.common_base.BaseFragment
import com.ralsato.common_ui.ShadowPopWindow
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.album.MediaStoreDataInstance
import com.ralsato.common_utils.album.entity.MediaFolder
import com.ralsato.common_utils.decoration.SpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Album picker. Configure it with the builder methods before it is shown, because initUi reads
 * their flags only once. The mode and flags are kept in the arguments; a re-created picker reads
 * them back and takes its listeners from the host activity.
 */
class AlbumFragment : BaseFragment<FragmentAlbumBinding>() {

    companion object {
        /**
         * The mode is written to both the field and the arguments, and the Bundle is created here.
         * Because of that, the builder calls' arguments?.put always have a Bundle to write into.
         */
        fun newInstance(mode: Int): AlbumFragment {
            val args = Bundle()
            args.putInt("mediaMode", mode)
            val fragment = AlbumFragment()
            fragment.arguments = args
            fragment.mediaMode = mode
            return fragment
        }
    }

    /**
     * Selects the folder set in the refresh branch: 0 is all media, 1 is images, and 2 is video.
     * Mode 1 also changes the title text.
     */
    var mediaMode = 0
    private var showCamera = false
    private var multipleMode = false
    private var finishOnPop = false
    private var multipleResultListener: OnMultipleResultClick? = null
    private var itemResultListener: OnItemResultClick? = null
    private var binderAdapter: BaseBinderAdapter? = null
    private var imageBinder: ImageBinder? = null
    private var folderList: RecyclerView? = null
    private var folderPopup: PopupWindow? = null
    private var folderAdapter: AlbumFolderAdapter? = null
    private var folders: List<MediaFolder>? = null
    private var currentFolder: MediaFolder? = null
    /**
     * Selection cap handed to ImageBinder in initUi. enableMultipleSelect overrides it.
     */
    private var maxSelectedNum = 9
    private val enabled = true
    private var loadJob: Job? = null
    /**
     * Disposers for the Rx subscriptions made during loading. They are run and cleared in
     * onDestroy so that callbacks stop touching the views.
     */
    private val cancelLoads = ArrayList<() -> Unit>()

    override fun openDataBind(): Boolean {
        return true
    }

    /**
     * Stored arguments take priority over the field defaults. On re-creation (savedInstanceState
     * non-null), listeners passed through the builders are gone, so they are cast from the host
     * activity. A listener stays null if the activity does not implement its interface, and the
     * multiple-result one is looked up only in multipleMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mediaMode = it.getInt("mediaMode", mediaMode)
            showCamera = it.getBoolean("showCamera", showCamera)
            multipleMode = it.getBoolean("multipleMode", multipleMode)
            maxSelectedNum = it.getInt("maxSelectedNum", maxSelectedNum)
            finishOnPop = it.getBoolean("finishOnPop", finishOnPop)
        }
        if (savedInstanceState != null) {
            itemResultListener = activity as? OnItemResultClick
            if (multipleMode) multipleResultListener = activity as? OnMultipleResultClick
        }
    }

    /**
     * Dismissing a popup that is still showing keeps its window from outliving the fragment.
     * Cancelling loadJob also cancels its Main child while it is still inside the 300 ms delay.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (folderPopup != null && folderPopup!!.isShowing) {
            folderPopup!!.dismiss()
        }
        loadJob?.cancel()
        cancelLoads.forEach { it() }
        cancelLoads.clear()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_album
    }

    /**
     * initFolderPopup has to run before the load, because showFolders writes into folderAdapter.
     */
    override fun initUi() {
        //初始化目录列表弹窗
        initFolderPopup()
        //是否开启了多选功能
        if (multipleMode) {
            binding?.stvAlbumImport?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener { view: View -> onConfirmClick(view) }
            }
        }
        //初始化图片选择视图
        binding?.rvImageListView?.let {
            it.layoutManager = GridLayoutManager(context, 4)
            it.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(requireContext(), 5f)))
            val ada = BaseBinderAdapter(ArrayList())
            ada.animationEnable = false
            // With every duration set to 0, replacing the whole grid on a folder switch appears at
            // once without animating.
            it.itemAnimator?.apply {
                changeDuration = 0
                moveDuration = 0
                removeDuration = 0
                addDuration = 0
            }
            binderAdapter = ada
            // The adapter picks a binder by item class: DrawableTitleBean goes to the camera tile
            // and MediaItem goes to an image cell. ImageBinder captures itemResultListener at this
            // point, so setItemResultListener must be called before initUi.
            ada.addItemBinder(DrawableTitleBean::class.java, CameraBinder(), null)
            val binder = ImageBinder(itemResultListener, multipleMode, viewLifecycleOwner)
            imageBinder = binder
            binder.maxSelectedNum = maxSelectedNum
            ada.addItemBinder(MediaItem::class.java, binder, null)
            ada.animationEnable = false
            ada.isAnimationFirstOnly = false
            it.adapter = binderAdapter
        }
        if (mediaMode == 1) {
            binding?.stvAlbumTitle?.setText(R.string.album_all_images)
        }
        //数据加载
        loadJob = GlobalScope.launch {
            delay(300)
            launch(Dispatchers.Main) {
                // folderLoad is null when getFoldersByMode returns null. The empty error consumer
                // drops load errors.
                val folderLoad = MediaStoreDataInstance.getInstance().getFoldersByMode(mediaMode)?.subscribe(
                    { list ->
                        @Suppress("UNCHECKED_CAST")
                        val folderList = list as ArrayList<MediaFolder>
                        //判断内存中是否有缓存资源
                        if (!folderList[0].albumFiles.isEmpty() && folderList[0].albumFiles.size >= 2) {
                            //若有，则直接展示数据
                            showFolders(folderList)
                        } else {
                            //若没有，则刷新内存数据
                            val refreshLoad = MediaStoreDataInstance.getInstance().refresh(BaseApp.getContext()).subscribe {
                                // The refreshed data is saved back into the shared instance before
                                // it is used here.
                                MediaStoreDataInstance.getInstance().iMediaFolderBean = it
                                // Maps the mode to a folder list, so a mode outside 0..2 yields
                                // null.
                                val folderListAgain = when (mediaMode) {
                                    0 -> it.allMediaFolder
                                    1 -> it.imageMediaFolder
                                    2 -> it.videoMediaFolder
                                    else -> null
                                }
                                if (folderListAgain != null) {
                                    showFolders(folderListAgain)
                                } else {
                                    MediaStoreDataInstance.getInstance().iMediaFolderBean = it
                                }
                                val list = when (mediaMode) {
                                    0 -> it.allMediaFolder
                                    1 -> it.imageMediaFolder
                                    2 -> it.videoMediaFolder
                                    else -> null
                                }
                                if (list != null) {
                                    showFolders(list)
                                }
                            }
                            // The refresh subscription is registered so that onDestroy can dispose
                            // it.
                            cancelLoads.add { refreshLoad.dispose() }
                        }
                    }
                ) { }
                cancelLoads.add { folderLoad?.dispose() }
            }
        }
        // The !! throws if the binding has not been created by the time initUi runs.
        binding!!.ivAlbumBack.setOnClickListener { view: View -> onBackClick(view) }
        binding!!.stvAlbumTitle.setOnClickListener { view: View -> toggleFolderPopup(view) }
    }

    /**
     * With finishOnPop set, the back press is also forwarded to the host activity. Any exception
     * from either call is swallowed.
     */
    override fun pop() {
        try {
            super.pop()
            if (finishOnPop) {
                _mActivity.onBackPressedSupport()
            }
        } catch (ignored: Exception) {
        }
    }

    fun onBackClick(view: View) {
        pop()
    }

    /**
     * folderPopup is null when no activity was attached during initFolderPopup. In that case the
     * title click does nothing.
     */
    fun toggleFolderPopup(view: View) {
        if (folderPopup != null) {
            if (folderPopup!!.isShowing) {
                folderPopup!!.dismiss()
            } else {
                folderPopup!!.showAsDropDown(view)
            }
        }
    }

    /**
     * Setting the field takes effect for this instance. The argument copy lets onCreate restore
     * the flag after re-creation.
     */
    fun enableCamera(): AlbumFragment {
        showCamera = true
        arguments?.putBoolean("showCamera", true)
        return this
    }

    /**
     * Only the flag and the cap are persisted. The listener is not, so after re-creation it comes
     * from the activity cast in onCreate.
     */
    fun enableMultipleSelect(maxSelectedNum: Int, multipleResultClick: OnMultipleResultClick): AlbumFragment {
        multipleMode = true
        this.maxSelectedNum = maxSelectedNum
        multipleResultListener = multipleResultClick
        arguments?.putBoolean("multipleMode", true)
        arguments?.putInt("maxSelectedNum", maxSelectedNum)
        return this
    }

    fun enableFinishOnPop(): AlbumFragment {
        finishOnPop = true
        arguments?.putBoolean("finishOnPop", true)
        return this
    }

    /**
     * The list is inflated without a parent and placed in a full-width popup that wraps its
     * height. Being focusable and outside-touchable lets a tap outside close it.
     */
    fun initFolderPopup() {
        val view = layoutInflater.inflate(R.layout.layout_rv, null)
        folderList = view.findViewById(R.id.recyclerView)
        folderAdapter = AlbumFolderAdapter(ArrayList())
        folderList?.apply {
            layoutManager = LinearLayoutManager(this@AlbumFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = folderAdapter
        }
        val activity = activity
        folderPopup = if (activity != null) {
            ShadowPopWindow(activity, view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            null
        }
        folderPopup?.apply {
            isOutsideTouchable = true
            isFocusable = true
        }
        folderAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            onFolderItemClick(adapter, v, position)
        }
    }

    fun setItemResultListener(listener: OnItemResultClick): AlbumFragment {
        itemResultListener = listener
        return this
    }

    /**
     * Maps each selected item to its mediaFile and drops nulls. Nothing is sent if the binder or
     * the multiple-result listener is missing.
     */
    fun onConfirmClick(view: View) {
        imageBinder?.selectedList?.let {
            multipleResultListener?.onResult(it.mapNotNullTo(ArrayList()) { item -> item.mediaFile })
        }
    }

    /**
     * Unchecks the previous folder and checks the clicked one. notifyDataSetChanged redraws the
     * check marks before selectFolder switches currentFolder.
     */
    fun onFolderItemClick(adapter: BaseQuickAdapter<*, *>, v: View?, position: Int) {
        if (folderPopup != null) {
            folderPopup!!.dismiss()
        }
        folderAdapter?.let {
            if (currentFolder != null) {
                currentFolder!!.isChecked = false
            }
            it.getItem(position).isChecked = true
            it.notifyDataSetChanged()
            selectFolder(it.getItem(position))
        }
    }

    /**
     * The list is copied into the folder adapter, and the first folder is shown and marked
     * checked. For an empty list only the folders field changes.
     */
    private fun showFolders(n: List<MediaFolder>) {
        folders = n
        if (n.size > 0) {
            folderAdapter?.setNewInstance(ArrayList(n))
            selectFolder(n[0])
            if (currentFolder != null) {
                currentFolder!!.isChecked = true
            }
        }
    }

    /**
     * Rebuilds the grid from an empty list. When showCamera is set, the camera tile sits at
     * position 0. Each file then becomes an SD-type item, so a folder with 3 files gives 4 cells
     * with the camera on. The camera click does something only when the host activity is an
     * AlbumActivity.
     */
    private fun selectFolder(o: MediaFolder) {
        currentFolder = o
        binding?.stvAlbumTitle?.text = o.name
        binderAdapter?.setNewInstance(ArrayList())
        if (showCamera) {
            binderAdapter?.addData(DrawableTitleBean(title = R.string.camera, onClick = { _mActivity.let { it1 -> if (it1 is AlbumActivity) it1.openCamera() } }, type = 2))
        }
        val files = o.albumFiles
        for (cell in files) {
            binderAdapter?.addData(MediaItem(ImageSourceType.SD, cell))
        }
    }
}
