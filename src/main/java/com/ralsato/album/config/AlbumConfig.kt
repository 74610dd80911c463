package com.ralsato.album.config

import album.bean.DrawableTitleBean
import album.bean.ImageCateBean
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsato.album.R
import com.ralsato.album.adapter.AlbumDataSource
import com.ralsato.album.adapter.ChoiceImageAdapter
import com.ralsato.album.adapter.OnItemResultClick
import com.ralsato.album.adapter.PaletteDataSource
import com.ralsato.common_utils.BaseApp

/**
 * What AlbumActivity shows for one enter mode: the album with its folders (images of [mediaType],
 * with a camera tile when [cameraEnabled]), or, without folders, a list of sections: the newest
 * photos and the palette with a custom colour.
 */
class AlbumConfig(
    private val folders: Boolean,
    private val mediaType: Int,
    private val cameraEnabled: Boolean,
    private val titleResId: Int,
    private val cameraType: Int,
    private val canMultiple: Boolean
) {
    fun hasFolders(): Boolean = folders
    fun getMediaType(): Int = mediaType
    fun isCameraEnabled(): Boolean = cameraEnabled
    fun getTitleResId(): Int = titleResId
    fun getCameraType(): Int = cameraType

    /** Fills the section list; picks go to [itemClick], the sections' links to [callback]. */
    fun bindAdapter(adapter: ChoiceImageAdapter, itemClick: OnItemResultClick, callback: AlbumCallback) {
        adapter.itemClick = itemClick
        val context = BaseApp.getContext()
        adapter.setNewInstance(
            arrayListOf(
                ImageCateBean(
                    isAlbum = true,
                    isCanMultiple = canMultiple,
                    layoutManagerProvider = { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) },
                    dataSource = AlbumDataSource(mediaType),
                    allPhotoClickListener = { callback.loadAlbumFragment() },
                    multipleChoiceClickListener = { callback.loadFragmentForMode(mediaType) }
                ),
                ImageCateBean(
                    titleResId = R.string.album_colors,
                    layoutManagerProvider = { GridLayoutManager(context, 4) },
                    dataSource = PaletteDataSource().addSpecialItem(
                        DrawableTitleBean(R.drawable.ic_custom_color, R.string.label_custom, { callback.onPaletteClick() }, 0)
                    )
                )
            )
        )
    }
}
