/*
 * Links a cutout tool into the same controller base that the other ID photo tools use, but none of
 * its lifecycle callbacks do anything.
 */
package com.melbeno.idphoto.controller

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.melbeno.idphoto.databinding.FragmentNewIdPhotoBinding

/**
 * Uses the generic ViewDataBinding as its type argument, so no tool-specific layout binding is
 * attached.
 */
class IDPhotoCutoutController(
    activity: AppCompatActivity,
    rootBinding: FragmentNewIdPhotoBinding,
    toolsId: Int
) : IDPhotoBaseController< ViewDataBinding>(activity, rootBinding, toolsId) {

    override fun init() {
    }


    override fun onClose(view: View) {
    }

    override fun onConfirm(view: View) {
    }

    override fun onEnd() {
    }

    override fun onBegin() {
    }

    override fun getRootLayout(): View = TODO("Not yet implemented")

    override fun isSingleStepConfirmation(): Boolean = TODO("Not yet implemented")

    override fun getViewStubId(): Int = TODO("Not yet implemented")

    override fun getInflatedId(): Int = TODO("Not yet implemented")


}
