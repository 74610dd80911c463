/*
 * Data class tying a category title and nameClass to one image.
 */
package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem

data class MaterialTopBean(var title: String,var nameClass:String,var imageBean: MediaItem)
