/*
 * Backs a dropdown of string labels and inflates a new row for every position. The row at
 * selectIndex shows a check image and text in selectColor. Every other row hides the image and
 * uses notSelectColor. Only setNewSelectIndex redraws the rows, because assigning selectIndex
 * directly sends no notification.
 */
package com.melbeno.idphoto.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.melbeno.idphoto.R

class SpinnerAdapter(
    var types: Array<String>,
    var context: Context
) : BaseAdapter() {

    var selectIndex = 0

    /**
     * The colors are parsed once for each adapter. If they are reassigned, the change only shows
     * when getView next runs.
     */
    var selectColor = Color.parseColor("#EA7A66")
    var notSelectColor = Color.parseColor("#333333")


    /**
     * A repeated index returns early without a redraw. Any exception from notifyDataSetChanged is
     * printed and swallowed.
     */
    fun setNewSelectIndex(index: Int) {
        if (selectIndex == index) {
            return
        }
        selectIndex = index
        try {
            this.notifyDataSetChanged()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun getCount(): Int {
        return types.size
    }

    override fun getItem(position: Int): Any {
        return types[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.spinner_ai_id_photo_item, null)

        view?.let {
            val tvContent = view.findViewById<TextView>(R.id.tv_spinner_content)
            val ivChose = view.findViewById<ImageView>(R.id.iv_spinner_chose)
            tvContent.text = types[position]
            if (selectIndex == position) {
                ivChose.visibility = View.VISIBLE
                tvContent.setTextColor(selectColor)
            } else {
                // INVISIBLE keeps the image's space, so selected and unselected rows keep the same
                // layout.
                ivChose.visibility = View.INVISIBLE
                tvContent.setTextColor(notSelectColor)
            }
        }
        return view
    }

}
