package com.melbeno.idphoto.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

class CustomDialogFragmentKt(
    private val layoutResId: Int,
    private val setupDialog: (binding:ViewBinding) -> Unit,
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //反射获取
        val method = ViewBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        // A null receiver means only a static inflate method can be invoked.
        val invoke = method.invoke(null, inflater)
        val binding = invoke as ViewBinding
        // setupDialog runs before the root view is returned and attached.
        setupDialog(binding)
        return binding.root
    }
}
