/*
 * Callbacks for moving on, returning home, saving a draft, and supplying a nullable Bitmap getter
 * for the requested quality.
 */
package com.ralsato.common_ui.save.listener;

import android.graphics.Bitmap;

import com.ralsato.common_ui.save.utils.SaveHelper;

import org.jetbrains.annotations.Nullable;

public interface OnSaveControllerListener {
    void onNext();

    @Nullable
    SaveHelper.GetCallBack<Bitmap, Integer> onGetResult(boolean isHighQuality);

    void onBackHomepage();

    void onSaveDraft();
}
