package com.melbeno.idphoto.ui.dialog;

import androidx.viewbinding.ViewBinding;

/**
 * Dialog ViewBinding 初始化接口.
 *
 * @param <VB> ViewBinding 视图绑定类型
 */
public interface DialogBindingInitializer<VB extends ViewBinding> {

    /**
     * 初始化 Dialog 的 ViewBinding.
     *
     * @param viewBinding Dialog 绑定的 ViewBinding
     */
    void initialize(VB viewBinding);
}
