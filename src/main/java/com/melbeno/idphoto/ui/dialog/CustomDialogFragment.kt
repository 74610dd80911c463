/*
 * Shows a full-screen dialog whose content is a ViewBinding of the class passed in. onCreate
 * applies the full-screen style, and onCreateView builds the binding by reflection, hands it to
 * the initializer and returns its root. onStart stretches the window and sets its animation, and
 * onDestroyView clears the binding.
 */
package com.melbeno.idphoto.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.melbeno.idphoto.R

class CustomDialogFragment<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val initializer: DialogBindingInitializer<T>
) : DialogFragment() {

    private var _binding: T? = null
    /**
     * Throws NullPointerException whenever _binding is null, that is before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置对话框样式为填充屏幕，这对于全屏Dialog至关重要
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 反射调用 inflate，根据传入的 bindingClass 来创建 ViewBinding 实例
        val inflateMethod = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Receiver is null because inflate is static; false leaves the view unattached, since the
        // fragment attaches the returned root itself.
        _binding = inflateMethod.invoke(null, inflater, container, false) as T

        // 初始化UI和事件
        initializer.initialize(binding)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 设置Dialog的窗口大小，使其填充屏幕
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
