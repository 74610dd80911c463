/*
 * Holds a drawable resource, an optional title resource, a click listener and a type code.
 */
package album.bean

import android.view.View
import com.ralsato.album.R

data class DrawableTitleBean(
    val drawable: Int = R.drawable.ic_camera,
    val title: Int? = 0,
    val onClick: View.OnClickListener? = null,
    val type: Int = -1
)
