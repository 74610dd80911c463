/*
 * Shows a grid of colour choices that PaletteDataSource fills, plus a custom-colour tile that
 * opens a palette bottom sheet. Confirming a colour in the sheet reports it to the item listener
 * as a RES-type item and then pops the fragment.
 */
package com.ralsato.album

import com.ralsato.album.beans.ImageBean as MediaItem
import album.bean.DrawableTitleBean
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralsato.album.beans.utils.ImageType as ImageSourceType
import com.chad.library.adapter.base.BaseBinderAdapter
import com.ralsato.album.adapter.CameraBinder
import com.ralsato.album.adapter.ImageBinder
import com.ralsato.album.adapter.OnItemResultClick
import com.ralsato.album.adapter.PaletteDataSource
import com.ralsato.album.databinding.FragmentColorBinding
import com.ralsato.common_base.BaseFragment
import com.ralsato.common_ui.palette.dialog.PaletteBottomSheetDialog
import com.ralsato.common_ui.palette.listener.OnPaletteListener
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.decoration.SpaceItemDecoration

class ColorFragment : BaseFragment<FragmentColorBinding>() {

    companion object {
        fun newInstance(): ColorFragment {
            val fragment = ColorFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var itemResultListener: OnItemResultClick? = null

    private var paletteDialog: PaletteBottomSheetDialog? = null
    /**
     * The first read of colorBinding must come after the binding exists, or requireColorBinding
     * throws. After that the lazy value stays cached.
     */
    val colorBinding: FragmentColorBinding by lazy { requireColorBinding() }

    override fun openDataBind(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_color
    }

    override fun initUi() {
        //绑定数据
        colorBinding.fragment = this
        //初始化RecyclerView视图
        BaseBinderAdapter(ArrayList()).let { adapter ->
            val binder = ImageBinder(itemResultListener)

            adapter.addItemBinder(DrawableTitleBean::class.java, CameraBinder(), null)
            adapter.addItemBinder(MediaItem::class.java, binder, null)

            colorBinding.colorList.apply {
                layoutManager = GridLayoutManager(this@ColorFragment.context, 4)
                addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(this@ColorFragment.requireContext(), 5f)))
                this.adapter = adapter
            }
            //绑定图库数据列表
            //自定义颜色功能
            PaletteDataSource(true)
                .addSpecialItem(DrawableTitleBean(R.drawable.ic_custom_color, R.string.label_custom, { view: View? -> onPaletteClick(view) }, 0))
                .bindDataSource(adapter)
        }
    }

    /**
     * A sheet that is still open is dismissed before super.onDestroy.
     */
    override fun onDestroy() {
        paletteDialog?.takeIf {
            it.isShowing
        }?.apply {
            dismiss()
        }
        super.onDestroy()
    }

    private fun requireColorBinding(): FragmentColorBinding {
        return binding
                ?: throw RuntimeException("Not Binding")
    }

    /**
     * The dialog is built once and reused on later clicks. onColorChange is ignored. onPositive
     * reports the chosen colour with a null first argument and position -1, then closes the sheet
     * and pops. onNegative only closes the sheet.
     */
    fun showPaletteDialog() {
        if (paletteDialog == null) {
            PaletteBottomSheetDialog(requireContext()).apply {
                setOnPaletteListener(object : OnPaletteListener {
                    override fun onColorChange(colorValue: Int, check: Boolean) {
                    }

                    override fun onPositive(colorValue: Int) {
                        itemResultListener?.onResult(null, MediaItem(ImageSourceType.RES, color = colorValue), -1)
                        this@apply.dismiss()
                        pop()
                    }

                    override fun onNegative() {
                        this@apply.dismiss()
                    }
                })
                paletteDialog = this
            }
        }
        paletteDialog?.show()
    }

    fun setItemResultListener(listener: OnItemResultClick): ColorFragment {
        itemResultListener = listener
        return this
    }

    fun onPaletteClick(view: View?) {
        showPaletteDialog()
    }
}
