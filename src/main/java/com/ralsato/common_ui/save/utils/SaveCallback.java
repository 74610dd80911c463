package com.ralsato.common_ui.save.utils;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * @param <T> 传入的参数
 * @param <E> 保存后返回的参数
 */
public interface SaveCallback<T, E> {

    /**
     * 获取保存的参数
     */
    T getSaveData();

    /**
     * 开始保存
     */
    E saveProcess(T t) throws IOException;

    /**
     * 保存完成
     */
    void saveSuccess(E e);

    /**
     * 保存失败
     */
    void saveError(@Nullable Throwable throwable);

    /**
     * Reports progress while saving, and this interface sets no range for the value.
     */
    void onProgress(int progress);

}
