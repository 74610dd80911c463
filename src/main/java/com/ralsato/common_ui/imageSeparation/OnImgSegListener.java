/*
 * Receives a task's start and end signals with a flag each, a non-null Bitmap result, an empty
 * outcome, or a failure whose cause may be null.
 */
package com.ralsato.common_ui.imageSeparation;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnImgSegListener {
    void onStart(boolean show);
    void onResult(@NotNull Bitmap result);
    void onEnd(boolean hide);
    void onEmpty();
    void onFail(@Nullable Throwable throwable);
}
