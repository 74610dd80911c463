/*
 * Bundles the settings for one image category view: title and album text resources, album and
 * multi-select flags, an optional image height, its ImageDataSource and click listeners.
 */
package album.bean

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralsato.album.R
import com.ralsato.album.adapter.ImageDataSource

data class ImageCateBean(
    val titleResId: Int = R.string.album,
    val isAlbum: Boolean = false,
    val isCanMultiple: Boolean = false,
    val layoutManagerProvider: () -> RecyclerView.LayoutManager? ,
    val imageViewHeight: Int? = LinearLayout.LayoutParams.WRAP_CONTENT,
    val dataSource: ImageDataSource,
    val albumRes: Int = R.string.album_all_photo,
    val moreClickListener: View.OnClickListener? = null,
    val multipleChoiceClickListener: View.OnClickListener? = null,
    val allPhotoClickListener: View.OnClickListener? = null,
    val onItemClickListener: View.OnClickListener? = null
)
