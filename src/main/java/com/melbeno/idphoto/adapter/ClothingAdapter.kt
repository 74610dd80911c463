/*
 * Shows a list of clothing overlays, each with a thumbnail, a paid-item badge and a loading
 * spinner, and hands the chosen item's full bitmap to the caller. The constructor's type starts a
 * list load off the main thread, and the result is applied on the main thread. A "no clothing"
 * entry is always placed first. getClothing sets each item's isDowning flag while its bitmap is
 * fetched and refreshes that row, so convert shows or hides the spinner.
 */
package com.melbeno.idphoto.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import com.ralbenex.accountservices.JniLib
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.controller.ClothingDataSource
import com.melbeno.idphoto.controller.DataBean
import com.melbeno.idphoto.controller.OnIntoListener
import com.melbeno.idphoto.databinding.ItemClothingBinding
import com.ralsato.common_utils.PMMKVHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClothingAdapter constructor(type: Int = 0) :
    BaseQuickAdapter<DataBean, BaseDataBindingHolder<ItemClothingBinding>>(R.layout.item_clothing),
    OnIntoListener {

    /**
     * Starts at -1 so the first tap on any row is always passed on.
     */
    var lastClickIndex: Int = -1
    /**
     * The type whose list is shown; -1 means none has been applied yet.
     */
    private var clothingType: Int = -1
    /**
     * When false, convert leaves rows unbound and getBitmap drops fetched bitmaps.
     */
    var  active = true

    private val dataSource: ClothingDataSource by lazy { ClothingDataSource() }

    override fun convert(holder: BaseDataBindingHolder<ItemClothingBinding>, item: DataBean) {
        val vBind = holder.dataBinding ?: return

        if (!active) {
            return
        }

        // On these channels the badge stays hidden; otherwise the first lambda shows it from
        // position 1 onward and the second hides it.
        val channcelFree = BaseApp.isGoogleChannel() || BaseApp.isSamsungChannel()
        if (channcelFree) {
            vBind.ivVip.visibility = View.INVISIBLE
        } else {
            JniLib.m(context, {
                vBind.ivVip.setVisibility(holder.layoutPosition >= 1)
            }, {
                vBind.ivVip.visibility = View.INVISIBLE
            })
        }

        vBind.progressBar.setVisibility(item.isDowning)
        // The "no clothing" label is visible only on the row that uses the ic_no_clothing1
        // drawable.
        holder.setGone(R.id.tv_no_cloth, item.drawableRes != R.drawable.ic_no_clothing1)

        val imageView = vBind.itemImg
        // Rows with a drawable resource show it and return early, so the bitmap path below runs
        // only when drawableRes is null.
        item.drawableRes?.run {
            imageView.setImageResource(this)
            Log.e("clothingadpter", "item.drawableRes != null")
            return
        }
        Log.e("clothingadpter", "item.drawableRes == null")

        val applyBitmap = item.applyBitmap
        if (applyBitmap != null) {
            vBind.itemImg.setImageBitmap(applyBitmap)
        } else {
            val layoutPosition = holder.layoutPosition
            Log.e("clothingadpter", "itemImg.setImageDrawable(null)")

            // This adapter is passed in as the OnIntoListener, so the loader reports back through
            // onStart and onEnd.
            dataSource.intoImageView(imageView, layoutPosition, item, this)
        }

    }

    override fun setOnItemClick(v: View, position: Int) {
        // A second tap on the row that is already selected is ignored.
        if (position == lastClickIndex) {
            return
        }
        lastClickIndex = position
        super.setOnItemClick(v, position)
    }

    private fun View.setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun checkPosition(position: Int): Boolean {
        return position in 0 until itemCount
    }

    suspend fun getClothing(position: Int): Bitmap? {
        if (!checkPosition(position)) {
            return null
        }
        // The flag is stored before the item is checked, so position 0 stores false and position 3
        // stores true.
        PMMKVHelper().vipSticker = position >= 1
        val item = getItem(position)
        if (item.drawableRes == R.drawable.ic_no_clothing1) {
            return null
        }
        return try {
            getBitmap(position)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun getBitmap(position: Int): Bitmap? {
        return getBitmap(position, getItem(position))
    }

    private suspend fun getBitmap(
        position: Int,
        bean: DataBean
    ): Bitmap? = withContext(Dispatchers.Main) {

        val applyBitmap = bean.applyBitmap
        if (applyBitmap != null) {
            if (bean.isDowning) {
                bean.isDowning = false
                notifyItemChanged(position, false)
            }
            return@withContext applyBitmap
        }

        // A fetch is already running for this item, so a second caller gets null instead of
        // starting another.
        if (bean.isDowning) {
            return@withContext null
        }

        bean.isDowning = true
        notifyItemChanged(position, true)

        val bitmap = try {
            dataSource.getApplyBitmap(bean)
        } catch (e: Exception) {
            // The flag is reset and the row refreshed before rethrowing, so a failed fetch does
            // not leave the spinner visible.
            bean.isDowning = false
            notifyItemChanged(position, false)
            throw e
        }
        bean.isDowning = false
        if (!active) {
            return@withContext null
        }

        notifyItemChanged(position, false)
        return@withContext bitmap
    }

    private fun bitmapByDrawableResId(drawableResId: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        options.inMutable = true
        return bitmapByDrawableResId(drawableResId, options)
    }

    private fun bitmapByDrawableResId(drawableResId: Int, options: BitmapFactory.Options): Bitmap? {
        val inputStream = com.ralsato.common_utils.BaseApp.getContext().resources.openRawResource(drawableResId)
        return BitmapFactory.decodeStream(inputStream, null, options)
    }

    fun setNewInstance(type: Int) {
        // Asking again for the type already shown does nothing.
        if (clothingType == type) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                dataSource.getMaterialDataList(type)
            }
            if (isActive) {
                setNewInstance(result)
                // The type is recorded only after its list has been applied.
                clothingType = type
            }
        }
    }

    // Makes sure the "no clothing" entry is always the first item.
    override fun setNewInstance(list: MutableList<DataBean>?) {
        // A null or empty list is passed on unchanged; for [A, B] the list is changed in place to
        // [none, A, B].
        if (list != null && list.size > 0 && (list.first().drawableRes != R.drawable.ic_no_clothing1)) {
            list.add(0, DataBean().apply {
                drawableRes = R.drawable.ic_no_clothing1
            })
        }
        super.setNewInstance(list)
    }

    init {
        // Runs after the fields above are set, so clothingType is still -1 and any other type
        // starts a load.
        setNewInstance(type)
    }

    override fun onStart(position: Int, checkPos: Boolean) {
        if (checkPos) {
            checkPosition(position)
        }
    }

    override fun onEnd(position: Int, checkPos: Boolean, extra: Boolean) {
        if (checkPos) {
            checkPosition(position)
        }
    }
}
