/*
 * Inflates the layout given at construction, wraps the view in a ViewBinding whose root is that
 * view, and passes it to setupDialog before returning the same view.
 */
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
        //按布局id加载
        val view = inflater.inflate(layoutResId, container, false)
        // The inflated view is wrapped as the binding's root.
        val binding = ViewBinding { view }
        setupDialog(binding)
        return binding.root
    }
}
