/*
 * Binds each MediaFolder to an item_album_folder row, handing the folder to the binding and using
 * Glide to load its first file's uri as the cover image.
 */
package com.ralsato.album.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ralsato.album.R
import com.ralsato.album.databinding.ItemAlbumFolderBinding
import com.ralsato.common_utils.album.entity.MediaFolder

class AlbumFolderAdapter(data: MutableList<MediaFolder>) : BaseQuickAdapter<MediaFolder, BaseDataBindingHolder<ItemAlbumFolderBinding>>(R.layout.item_album_folder, data) {
    override fun convert(holder: BaseDataBindingHolder<ItemAlbumFolderBinding>, item: MediaFolder) {
        holder.dataBinding?.apply {
            folder = item
            // A folder with files loads its first file behind a placeholder, while an empty folder
            // clears the Glide request, so a recycled row does not keep showing the previous
            // folder's cover.
            if (item.albumFiles.size > 0) {
                ivImage?.let {
                    Glide
                        .with(it.context)
                        .load(item.albumFiles[0].uri)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(it);
                }
            } else {
                ivImage?.let {
                    Glide.with(it.context).clear(it)
                }
            }


        }
    }

}
