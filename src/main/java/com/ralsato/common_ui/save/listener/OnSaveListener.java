/*
 * Callbacks for moving on and saving a draft, plus async hooks that supply a nullable Bitmap
 * getter for the requested quality and a nullable SaveLoadingBean once loading ends.
 */
package com.ralsato.common_ui.save.listener;

import android.graphics.Bitmap;

import com.ralsato.common_ui.save.bean.SaveLoadingBean;
import com.ralsato.common_ui.save.utils.SaveHelper;

import org.jetbrains.annotations.Nullable;

public interface OnSaveListener {
    void onNext();

    @Nullable
    SaveHelper.GetCallBack<Bitmap, Integer> onGetResultAsync(boolean isHighQuality);

    @Nullable
    SaveLoadingBean onLoadingFinishAsync();

    void onSaveDraft();
}
