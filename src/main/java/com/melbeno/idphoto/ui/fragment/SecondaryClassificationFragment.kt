/*
 * Shows a vertical, overscrollable list of ID photo types from IDPhotoUtil.geVisaTopIDTypeList in
 * an IdPhotoBottomAdapter. The header's back button pops this fragment. The fragment registers
 * itself as the adapter's item click listener.
 */
package com.melbeno.idphoto.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melbeno.idphoto.R
import com.melbeno.idphoto.adapter.IdPhotoBottomAdapter
import com.melbeno.idphoto.databinding.FragmentSecondaryClassificationBinding
import com.melbeno.idphoto.utils.IDPhotoUtil
import com.ralsato.common_base.BaseFragment
import com.ralsato.common_ui.overscroll.overScroll
import com.ralsato.common_utils.DisplayUtils
import com.ralsato.common_utils.decoration.SpaceItemPositionDecoration

class SecondaryClassificationFragment :
    BaseFragment<FragmentSecondaryClassificationBinding>(),
    OnItemClickListener {

    companion object {
        @JvmStatic
        fun newInstance(): SecondaryClassificationFragment {
            return SecondaryClassificationFragment()
        }
    }

    override fun initUi() {
        // If binding is null, none of the list or back button setup runs.
        binding?.apply {
            // The spacing is 3dp, converted to pixels for the hosting activity's screen density.
            this.idPhotoType.addItemDecoration(
                SpaceItemPositionDecoration(
                    1002,
                    DisplayUtils.dp2px(_mActivity, 3f)
                )
            )
            this.idPhotoType.setLayoutManager(LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false))
            val list = IDPhotoUtil.geVisaTopIDTypeList()
            val adapter = IdPhotoBottomAdapter(list)
            // Taps on list items are routed to this fragment's onItemClick.
            adapter.setOnItemClickListener(this@SecondaryClassificationFragment)
            this.idPhotoType.adapter = adapter

            overScroll(this.idPhotoType, 1)
            this.ivBack.setOnClickListener {
                // Leaves this screen through the fragment's pop() rather than finishing the
                // activity.
                pop()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_secondary_classification
    }

    /**
     * Returns true, so initUi reaches its views through binding; UserAgreeActivity returns false
     * and uses findViewById.
     */
    override fun openDataBind(): Boolean {
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }


}
